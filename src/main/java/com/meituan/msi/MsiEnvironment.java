package com.meituan.msi;

import android.content.Context;

import com.meituan.msi.provider.c;

/** What MSI's start sets and its APIs read: the application context and the app's info provider. */
public final class MsiEnvironment {
    static Context context;
    static c appInfo;

    private MsiEnvironment() {
    }

    public static Context getContext() {
        return context;
    }

    /** The app's info (version, uuid, name, channel, user), as the app's MSI start hands it in. */
    public static c getAppInfo() {
        return appInfo;
    }
}
