package com.meituan.android.common.mtguard.utils;

import android.app.Application;
import android.content.Context;

public class MTGUtils {
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
