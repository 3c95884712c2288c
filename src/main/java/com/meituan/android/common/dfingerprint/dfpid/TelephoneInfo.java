package com.meituan.android.common.dfingerprint.dfpid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.meituan.android.common.dfingerprint.utils.Permissions;

/** The phone's hardware ids; Android 10 and later keep them from ordinary apps, so those get "". */
@SuppressLint("MissingPermission")
public class TelephoneInfo {
    private static TelephonyManager manager(Context context) {
        if (Build.VERSION.SDK_INT >= 29 || !Permissions.isPermissionGranted(Manifest.permission.READ_PHONE_STATE, context)) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getMeid(Context context) {
        TelephonyManager tm = manager(context);
        return tm == null ? "" : String.valueOf(tm.getMeid());
    }

    public static String getImei1(Context context) {
        TelephonyManager tm = manager(context);
        return tm == null ? "" : String.valueOf(tm.getImei(0));
    }

    public static String getImei2(Context context) {
        TelephonyManager tm = manager(context);
        return tm == null ? "" : String.valueOf(tm.getImei(1));
    }
}
