package com.sankuai.youxuan.util;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

/** The permissions the user has granted the app, by name. */
public class PermissionStore {
    public static void setGranted(Context context, String permission, Boolean granted) {
        CIPStorageCenter.instance(context, "youxuan_permission").setBoolean(permission, granted);
    }

    public static boolean isGranted(Context context, String permission) {
        return CIPStorageCenter.instance(context, "youxuan_permission").getBoolean(permission, false);
    }
}
