package com.meituan.android.paybase.config;

/**
 * Holds the provider that the app hands the pay SDK at start.
 */
public class PayBaseConfig {

    private static PayBaseProvider provider;

    public static void setProvider(PayBaseProvider payBaseProvider) {
        provider = payBaseProvider;
    }

    public static PayBaseProvider getProvider() {
        return provider;
    }
}
