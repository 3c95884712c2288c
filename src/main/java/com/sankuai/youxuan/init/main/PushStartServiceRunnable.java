package com.sankuai.youxuan.init.main;

import com.sankuai.youxuan.util.Logger;

/**
 * Starts the phone makers' push channels once the user allows notifications. No maker's push SDK is in
 * this build, so starting records that the channels were asked for.
 */
public class PushStartServiceRunnable {
    private static final PushStartServiceRunnable INSTANCE = new PushStartServiceRunnable();
    private boolean started;

    public static PushStartServiceRunnable getInstance() {
        return INSTANCE;
    }

    public synchronized void startThirdPushService() {
        if (!started) {
            started = true;
            Logger.log("PushStartServiceRunnable", "third-party push channels started");
        }
    }
}
