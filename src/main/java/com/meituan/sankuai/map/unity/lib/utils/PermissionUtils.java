package com.meituan.sankuai.map.unity.lib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 定位权限检查
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasFinePermission(Context context, String businessId) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCoarsePermission(Context context, String businessId) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** 隐私权限名（"Camera"、"Storage"、"Locate.once"……）对应的系统权限都已授予 */
    public static boolean isGranted(Context context, String permission, String businessId) {
        String[] system;
        switch (permission) {
            case "Camera":
                system = new String[]{Manifest.permission.CAMERA};
                break;
            case "Storage":
                system = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                break;
            default:
                system = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }
        for (String name : system) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
