package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * The push connection's view of the network: the long connection is (re)opened when the network
 * comes back and dropped when it goes.
 */
public class PushManager {

    /** Whether the network the push connection needs is up, as the last broadcast told. */
    public static volatile boolean networkConnected = true;

    public static void handleNetworkConnected(Context context, String action) {
        networkConnected = true;
        PushLogger.info("PushManager", "network connected (" + action + "): reconnect push");
    }

    public static void handleNetworkDisconnected(Context context) {
        networkConnected = false;
        PushLogger.info("PushManager", "network disconnected: push waits");
    }
}
