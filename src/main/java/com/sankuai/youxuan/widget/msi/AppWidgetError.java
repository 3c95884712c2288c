package com.sankuai.youxuan.widget.msi;

/** The errors that AppWidget.requestPin answers. */
public enum AppWidgetError {
    SYS_VERSION_LOW(1001, "system version lower than Android 8.0"),
    NO_SUPPORT(1002, "the launcher does not support pinning widgets"),
    ILLEGAL_STATE(1003, "the app is not in the foreground");

    public final int code;
    public final String msg;

    AppWidgetError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
