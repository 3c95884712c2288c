package com.sankuai.youxuan.config;

import com.meituan.android.singleton.d_2;

/** The app's constants: its version name, read from the installed package. */
public class AppConstants {
    public static final String appVersion = versionName();

    private static String versionName() {
        try {
            String name = d_2.a.getPackageManager().getPackageInfo(d_2.a.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (Exception e) {
            return "";
        }
    }
}
