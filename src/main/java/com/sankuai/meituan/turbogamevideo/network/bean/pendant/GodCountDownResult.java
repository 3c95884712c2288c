package com.sankuai.meituan.turbogamevideo.network.bean.pendant;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboAssets;

/** The answer of /video/resource/rollAdd. */
@Keep
public class GodCountDownResult {
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    private GodCountDownItem godCountDownItem;

    public GodCountDownItem getGodCountDownItem() {
        return godCountDownItem;
    }

    @Keep
    public static class GodCountDownItem {
        @SerializedName("addNum")
        public int addNum;
        @SerializedName("addType")
        public int addType;
        @SerializedName("rollNum")
        public int rollNum;
        @SerializedName("assetsInfo")
        public TurboAssets assetsInfo;
    }
}
