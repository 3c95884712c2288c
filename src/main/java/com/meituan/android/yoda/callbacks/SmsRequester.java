package com.meituan.android.yoda.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.yoda.YodaConfirmActivity;

/**
 * When sending a code answers with a new request code, the server wants the user to pass a captcha
 * first: this starts that verification, whose end goes to the holder's listener.
 */
public class SmsRequester {

    /** The captcha put before sending a code: the slider. */
    public static final int CAPTCHA_TYPE = 71;

    private final Activity activity;
    private final SmsCallbackHolder holder;

    public SmsRequester(Activity activity, SmsCallbackHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    public void request(String requestCode) {
        YodaConfirmActivity.registerListener(requestCode, holder.listener);
        activity.startActivity(new Intent(activity, YodaConfirmActivity.class)
                .putExtra("request_code", requestCode).putExtra("type", CAPTCHA_TYPE));
    }
}
