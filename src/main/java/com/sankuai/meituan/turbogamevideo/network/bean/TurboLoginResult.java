/*
 * Top-level login reply: code, a TurboLoginInfo payload, and text read from the "message" key into
 * msg, unlike BaseResponse, which reads "msg".
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class TurboLoginResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public TurboLoginInfo data;
    @SerializedName("message")
    public String msg;
}
