package com.meituan.android.singleton;

import com.meituan.android.common.fingerprint.FingerprintManager;

/** The app's one device-fingerprint manager. */
public class FingerprintManagerSingleton {

    private static FingerprintManager instance;

    public static synchronized FingerprintManager getInstance() {
        if (instance == null && AppContext.context != null) {
            instance = new FingerprintManager(AppContext.context);
        }
        return instance;
    }
}
