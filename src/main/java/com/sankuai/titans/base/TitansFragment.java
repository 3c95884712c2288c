package com.sankuai.titans.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sankuai.meituan.android.knb.KNBWebCompat;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.services.IContainerAdapter;

/**
 * A Titans container as a fragment: the page named by the adapter's URL argument, in a
 * {@link KNBWebCompat}, with the adapter's business plugin.
 */
public class TitansFragment extends Fragment {

    private IContainerAdapter adapter;
    private KNBWebCompat webCompat;

    public static TitansFragment newInstance(Bundle args, IContainerAdapter adapter) {
        TitansFragment fragment = new TitansFragment();
        fragment.setArguments(args);
        fragment.adapter = adapter;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        args.putString("url", args.getString(adapter.h5UrlParameterName()));
        if (!adapter.showTitleBar()) {
            args.putString("notitlebar", "1");
        }
        webCompat = new KNBWebCompat();
        webCompat.onCreate(requireActivity(), args);
        View view = webCompat.onCreateView(inflater, container);
        ITitansPlugin plugin = adapter.getBusinessPlugin();
        if (plugin != null) {
            webCompat.addPlugin(plugin);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webCompat.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        webCompat.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webCompat.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webCompat.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webCompat.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        webCompat.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public KNBWebCompat getKnbWebCompat() {
        return webCompat;
    }

    /** Goes back in the page's history; false when there is none. */
    public boolean onBackPressed() {
        if (webCompat != null && webCompat.getWebView().canGoBack()) {
            webCompat.getWebView().goBack();
            return true;
        }
        return false;
    }
}
