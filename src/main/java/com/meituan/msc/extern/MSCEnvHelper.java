package com.meituan.msc.extern;

import android.content.Context;

import com.meituan.android.singleton.AppContext;

/** What MSC knows of its host app: its context. */
public class MSCEnvHelper {
    public static Context getContext() {
        return AppContext.context;
    }
}
