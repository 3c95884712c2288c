package com.meituan.android.singleton;

import android.content.Context;

import com.meituan.android.common.fingerprint.FingerprintManager;

/** The app's one device-fingerprint manager (a new one for a new application, as each test's). */
public class FingerprintManagerSingleton {

    private static FingerprintManager instance;
    private static Context owner;

    public static synchronized FingerprintManager getInstance() {
        if (AppContext.context != null && owner != AppContext.context) {
            instance = new FingerprintManager(AppContext.context);
            owner = AppContext.context;
        }
        return instance;
    }
}
