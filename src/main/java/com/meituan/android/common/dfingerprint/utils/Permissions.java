package com.meituan.android.common.dfingerprint.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Permissions {
    public static boolean isPermissionGranted(String permission, Context context) {
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
