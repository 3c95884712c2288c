package com.meituan.android.paybase.config;

/**
 * The pay SDK's settings read by its screens.
 */
public class PayConfig {

    private static final PayConfig INSTANCE = new PayConfig();

    public static PayConfig getConfig() {
        return INSTANCE;
    }

    public static PayConfig getInstance() {
        return INSTANCE;
    }

    public String getPayVersion() {
        return PayBaseConfig.getProvider().getPayVersion();
    }
}
