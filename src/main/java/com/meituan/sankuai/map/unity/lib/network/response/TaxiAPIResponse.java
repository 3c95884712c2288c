/*
 * Generic response envelope holding a status code, a message and a typed data payload.
 */
package com.meituan.sankuai.map.unity.lib.network.response;

import androidx.annotation.Keep;

@Keep
public class TaxiAPIResponse<T> {
    public int status;
    public String msg;
    public T data;
}
