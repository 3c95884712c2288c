package com.meituan.android.paybase.common.utils;

public class LoadingUtils {

    public static String getDefaultMessage() {
        return "加载中";
    }
}
