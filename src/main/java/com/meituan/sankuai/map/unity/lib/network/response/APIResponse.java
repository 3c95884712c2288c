/*
 * Generic response envelope holding a status code, a message, a typed result payload and a source
 * string.
 */
package com.meituan.sankuai.map.unity.lib.network.response;

import androidx.annotation.Keep;

@Keep
public class APIResponse<T> {
    public int status;
    public String msg;
    public T result;
    public String source;
}
