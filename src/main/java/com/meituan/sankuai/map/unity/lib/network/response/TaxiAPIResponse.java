package com.meituan.sankuai.map.unity.lib.network.response;

import android.support.annotation.Keep;

@Keep
public class TaxiAPIResponse<T> {
    public int status;
    public String msg;
    public T data;
}
