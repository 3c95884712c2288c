/*
 * Login reward reply with code, text from the "message" key, and a nested payload holding the
 * granted num and type, mgcId and updated assets.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class TurboLoginRewardResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public TurboLoginRewardInfo data;
    @SerializedName("message")
    public String msg;

    public static class TurboLoginRewardInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("assetsInfo")
        public TurboAssets assetsInfo;
        @SerializedName("mgcId")
        public long mgcId;
        /**
         * num is a long here, while TaskReward uses an int for its amount.
         */
        @SerializedName("num")
        public long num;
        @SerializedName("type")
        public int type;
    }
}
