package com.meituan.android.mrn.common;

import android.content.Context;

import com.meituan.android.singleton.AppContext;

/** MRN's access to the app's context (the Application the app sets at start). */
public final class AppContextProvider {
    private AppContextProvider() {
    }

    public static Context getContext() {
        return AppContext.context;
    }
}
