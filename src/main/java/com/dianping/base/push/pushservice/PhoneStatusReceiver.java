/*
 * Broadcast receiver that logs the incoming action and checks whether the device has a connected
 * active network. Only below Android O does it pass that result to PushManager as a connect or a
 * disconnect.
 */
package com.dianping.base.push.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * this class is deprecated.
 */
@Deprecated
public class PhoneStatusReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String tag = PhoneStatusReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        PushLogger.info(tag, "PhoneStatusReceiver:onReceive " + (intent == null ? "" : intent.getAction()));
        boolean active = false;
        // If reading network state throws, the error is logged and active stays false, so the
        // receiver reports a disconnect.
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            active = networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            PushLogger.error(tag, e.toString());
        }
        // On Android O and above the receiver only logs; PushManager is not called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (active) {
                PushManager.handleNetworkConnected(context, intent.getAction());
            } else {
                PushManager.handleNetworkDisconnected(context);
            }
        }
    }

}
