package com.meituan.grocery.homepage.core.tab.model;

import androidx.annotation.Keep;

/** The envelope of the home APIs' answers. */
@Keep
public class ApiResponse<T> {

    public int code;
    public String message;
    public T data;
}
