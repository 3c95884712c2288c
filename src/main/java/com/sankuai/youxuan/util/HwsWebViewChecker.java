package com.sankuai.youxuan.util;

/** Tells whether Huawei's HWS WebView kernel is in this process, which keeps its own data directory. */
public class HwsWebViewChecker {

    private static final String HWS_WEBVIEW_CLASS = "com.huawei.webkit.WebView";

    public static boolean isAvailable() {
        try {
            Class.forName(HWS_WEBVIEW_CLASS);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
