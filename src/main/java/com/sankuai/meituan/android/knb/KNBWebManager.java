package com.sankuai.meituan.android.knb;

import android.content.Context;

/**
 * KNB app-wide: the app context, the app's environment and the debug URL replacer.
 */
public class KNBWebManager {

    /** What the app tells the container about itself. */
    public interface IEnvironment {
        String getUUID();
    }

    private static Context context;
    private static IEnvironment environment;
    private static EnvURLReplacer envURLReplacer;

    public static void init(Context appContext, IEnvironment env) {
        context = appContext.getApplicationContext();
        environment = env;
    }

    public static Context getContext() {
        return context;
    }

    public static IEnvironment getEnvironment() {
        return environment;
    }

    public static EnvURLReplacer getEnvURLReplacer() {
        return envURLReplacer;
    }

    public static void setEnvURLReplacer(EnvURLReplacer replacer) {
        envURLReplacer = replacer;
    }
}
