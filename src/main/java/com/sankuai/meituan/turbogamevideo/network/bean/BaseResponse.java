/*
 * Generic envelope for most earn API replies: a numeric code, message text in msg, and a payload
 * whose type is T.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class BaseResponse<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T data;
    public int code;
    public String msg;
}
