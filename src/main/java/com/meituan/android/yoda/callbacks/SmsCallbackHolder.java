package com.meituan.android.yoda.callbacks;

import android.app.Activity;

import com.meituan.android.yoda.YodaResponseListener;

/**
 * The code page waiting for the check that the server put before sending a code.
 */
public class SmsCallbackHolder {

    public final Activity activity;
    public final YodaResponseListener listener;

    public SmsCallbackHolder(Activity activity, YodaResponseListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
