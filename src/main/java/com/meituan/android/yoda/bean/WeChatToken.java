package com.meituan.android.yoda.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's OAuth answer to {@code access_token}.
 */
@Keep
public class WeChatToken {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("openid")
    public String openId;
}
