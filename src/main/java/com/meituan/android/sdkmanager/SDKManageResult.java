package com.meituan.android.sdkmanager;

import java.util.Map;

/** The answer of /connor: which SDKs the app may start, by name. */
public class SDKManageResult {
    public int code;
    public Map<String, Boolean> data;
}
