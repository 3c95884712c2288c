package com.meituan.msi;

import android.content.Context;

import com.meituan.msi.dispatcher.ApiDispatcher;
import com.meituan.msi.provider.c;

/** MSI's start: keeps the application context and the app's info provider, and registers the API classes. */
public final class b {
    private b() {
    }

    public static void a(Context context, c appInfo) {
        MsiEnvironment.context = context.getApplicationContext();
        MsiEnvironment.appInfo = appInfo;
        ApiDispatcher.load();
    }
}
