package com.meituan.android.common.unionid.oneid.util;

import android.content.Context;
import android.provider.Settings;

/** Device facts the OneId SDK reads. */
public class AppUtil {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
