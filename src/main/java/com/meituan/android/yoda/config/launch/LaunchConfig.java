package com.meituan.android.yoda.config.launch;

import android.os.Bundle;

/**
 * How verifications are started: the app sets no options of its own, so the config is empty.
 */
public final class LaunchConfig {

    private static final LaunchConfig INSTANCE = new LaunchConfig();
    private final Bundle config = new Bundle();

    public static LaunchConfig getInstance() {
        return INSTANCE;
    }

    public Bundle getConfig() {
        return config;
    }
}
