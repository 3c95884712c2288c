package com.meituan.android.yoda.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.yoda.YodaConfirmActivity;
import com.meituan.android.yoda.YodaResponseListener;

/**
 * Starts the verification of a request code in {@link YodaConfirmActivity}; its end goes to the listener.
 */
public class ActionLauncher {

    private final int source;

    private ActionLauncher(int source) {
        this.source = source;
    }

    /** The launcher for verifications started from {@code source} (1: handed on by a page). */
    public static ActionLauncher get(int source) {
        return new ActionLauncher(source);
    }

    public void launch(Bundle config, String originalRequestCode, String requestCode, Activity activity, int type,
                       YodaResponseListener listener, Bundle extras) {
        if (listener != null) {
            YodaConfirmActivity.registerListener(requestCode, listener);
        }
        Intent intent = new Intent(activity, YodaConfirmActivity.class)
                .putExtras(config)
                .putExtra("request_code", requestCode)
                .putExtra("original_request_code", originalRequestCode)
                .putExtra("source", source)
                .putExtra("type", type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
