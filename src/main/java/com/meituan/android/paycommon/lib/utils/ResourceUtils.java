package com.meituan.android.paycommon.lib.utils;

import com.meituan.android.paybase.config.PayBaseConfig;

/**
 * The app's own resource that restyles a pay screen's part, by its name.
 */
public class ResourceUtils {

    /** The id of the app's colour of that name, or -1 when the app has none. */
    public static int getResourceId(String name) {
        android.content.Context context = PayBaseConfig.getProvider().getApplicationContext();
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return id == 0 ? -1 : id;
    }
}
