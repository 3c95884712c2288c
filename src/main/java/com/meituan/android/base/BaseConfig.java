package com.meituan.android.base;

/** The app's base settings that the SDKs read: the distribution channel and the device uuid (empty until set). */
public class BaseConfig {
    public static String channel = "";
    public static String uuid = "";
}
