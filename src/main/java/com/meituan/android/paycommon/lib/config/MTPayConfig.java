package com.meituan.android.paycommon.lib.config;

import android.content.Context;

import com.meituan.android.paybase.config.PayBaseConfig;

/**
 * Meituan Pay's set-up: the app configures it once at start with its provider.
 */
public class MTPayConfig {

    private static MTPayProvider provider;

    public static void config(Context context) {
        provider = new MTPayProvider(context);
        PayBaseConfig.setProvider(provider);
    }

    public static MTPayProvider getProvider() {
        return provider;
    }
}
