package com.meituan.android.sdkmanager;

/** The answer of /connor: which SDKs the app may start. */
public class SDKManageResult {
}
