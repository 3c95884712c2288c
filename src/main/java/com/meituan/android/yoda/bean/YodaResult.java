package com.meituan.android.yoda.bean;

import com.meituan.android.yoda.retrofit.Error;

import java.util.Map;

/**
 * The Yoda server's answer: {@code status} 1 with {@code data}, or 0 with {@code error}.
 */
public class YodaResult {
    public int status;
    public Map<String, Object> data;
    public Error error;
}
