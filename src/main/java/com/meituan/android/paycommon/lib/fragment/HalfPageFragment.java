package com.meituan.android.paycommon.lib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.android.paycommon.lib.utils.FragmentUtils;

/**
 * A web page over the lower part of a pay screen (credit pay opening and the like). Its target fragment
 * hears the page's end with the page's request code: a result (a JSON string) or an error.
 */
public class HalfPageFragment extends Fragment {

    public static class HalfPageParams {
        public final String name;
        public final String url;
        public final String data;
        public final int requestCode;
        public int loadingType;
        public String backgroundColor;
        public String statusBarColor;
        public int height;

        public HalfPageParams(String name, String url, String data, int requestCode) {
            this.name = name;
            this.url = url;
            this.data = data;
            this.requestCode = requestCode;
        }
    }

    public static class Builder extends HalfPageParams {
        public Builder(String name, String url, String data, int requestCode) {
            super(name, url, data, requestCode);
        }
    }

    public interface Callback {
        void onResult(String result);

        void onError(int errorCode, String errorMessage);
    }

    public interface HalfPageCallback extends Callback {
    }

    public interface ResultCallback {
        void onCreditOpenResult(String openResult);

        void onCreditOpenError(int errorCode, String errorMessage);
    }

    public HalfPageParams params;

    public static void show(Fragment target, HalfPageParams params) {
        HalfPageFragment page = new HalfPageFragment();
        page.params = params;
        Bundle args = new Bundle();
        args.putString("name", params.name);
        args.putString("url", params.url);
        args.putString("data", params.data);
        args.putInt("requestCode", params.requestCode);
        args.putInt("loadingType", params.loadingType);
        args.putString("backgroundColor", params.backgroundColor);
        args.putString("statusBarColor", params.statusBarColor);
        args.putInt("height", params.height);
        page.setArguments(args);
        page.setTargetFragment(target, params.requestCode);
        FragmentUtils.show(target.getActivity(), page);
    }

    public static void showHalfPage(Fragment target, HalfPageParams params) {
        show(target, params);
    }

    public static void handleResult(int resultCode, Intent data, Callback callback) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            callback.onResult(data.getStringExtra("result"));
        } else {
            callback.onError(data == null ? -1 : data.getIntExtra("errorCode", -1), data == null ? null : data.getStringExtra("errorMessage"));
        }
    }

    public static void handleResult(int resultCode, Intent data, ResultCallback callback) {
        handleResult(resultCode, data, new Callback() {
            @Override
            public void onResult(String result) {
                callback.onCreditOpenResult(result);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onCreditOpenError(errorCode, errorMessage);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        Bundle args = getArguments();
        if (params == null && args != null) {
            params = new HalfPageParams(args.getString("name"), args.getString("url"),
                    args.getString("data"), args.getInt("requestCode"));
            params.loadingType = args.getInt("loadingType");
            params.backgroundColor = args.getString("backgroundColor");
            params.statusBarColor = args.getString("statusBarColor");
            params.height = args.getInt("height");
        }
        if (params != null) {
            if (params.backgroundColor != null) {
                webView.setBackgroundColor(Color.parseColor(params.backgroundColor));
            }
            webView.loadUrl(params.url);
        }
        return webView;
    }
}
