package com.sankuai.youxuan.util;

import com.sankuai.youxuan.MainMPActivity;

public class LaunchUtil {
    /** Whether the home mini program has rendered its first page. */
    public static boolean isHomeReady() {
        return MainMPActivity.firstRenderReported;
    }
}
