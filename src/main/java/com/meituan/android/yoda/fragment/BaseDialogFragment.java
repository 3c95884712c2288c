package com.meituan.android.yoda.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.retrofit.Error;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Yoda captcha shown as a dialog: its verify answer goes to the page's hooks, and a second later
 * the dialog closes and the verification's listeners (the host among them) hear the end.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public String listenerKey;
    public String action;
    public String requestCode;
    public HashMap<String, String> extraParams = new HashMap<>();
    public final List<WeakReference<YodaResponseListener>> responseListeners = new ArrayList<>();
    /** Who hears the end of a verification that this captcha hands on to. */
    public YodaResponseListener launchListener;
    public Bundle launchExtras;
    public String originalRequestCode;
    public Handler handler = new Handler(Looper.getMainLooper());
    private final Handler endHandler = handler;

    public final ResponseCallback verifyListener = new ResponseCallback() {
        @Override
        public void onSuccess(String requestCode, @NonNull Object result) {
            Map<String, Object> data = ((YodaResult) result).data;
            String responseCode = data == null || data.get("response_code") == null ? "" : String.valueOf(data.get("response_code"));
            onTriggerVerify(requestCode, responseCode);
            endHandler.postDelayed(() -> {
                dismissDialog();
                for (WeakReference<YodaResponseListener> reference : responseListeners) {
                    if (reference.get() != null) {
                        reference.get().onYodaResponse(BaseDialogFragment.this.requestCode, responseCode);
                    }
                }
            }, 1000);
        }

        @Override
        public void onError(String requestCode, @NonNull Error error) {
            onVerifyFailure(requestCode, error);
        }
    };

    /** The server passed the answer: {@code responseCode} ends the verification. */
    public abstract void onTriggerVerify(String requestCode, String responseCode);

    public abstract void onVerifyFailure(String requestCode, Error error);

    public abstract void onDismissed();

    /** The captcha type. */
    public abstract int getRequestCode();

    /** The statistics page id. */
    public abstract String getPageName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof YodaResponseListener) {
            responseListeners.add(new WeakReference<>((YodaResponseListener) context));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestCode = getArguments().getString("request_code");
            action = getArguments().getString("action");
            originalRequestCode = getArguments().getString("original_request_code");
        }
        listenerKey = requestCode;
        setCancelable(false);
    }

    public String getAction() {
        return action;
    }

    public Map<String, Object> getStatisticsParams(String bid) {
        Map<String, Object> params = new HashMap<>();
        params.put("bid", bid);
        params.put("cid", getPageName());
        params.put("pageInfoKey", AppUtil.generatePageInfoKey(this));
        return params;
    }

    public void dismissDialog() {
        endHandler.removeCallbacksAndMessages(null);
        if (isAdded()) {
            dismissAllowingStateLoss();
            onDismissed();
        }
    }

    /** The user closes the captcha: the verification is canceled. */
    public void cancelVerify() {
        dismissDialog();
        for (WeakReference<YodaResponseListener> reference : responseListeners) {
            if (reference.get() != null) {
                reference.get().onCancel(requestCode);
            }
        }
    }
}
