package com.sankuai.meituan.turbogamevideo.network.bean.pendant;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The answer of /video/newGuy/watchAddXtb. */
@Keep
public class XTBCountBean {
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    private XTBCountItem xtbCountItem;

    public XTBCountItem getXtbCountItem() {
        return xtbCountItem;
    }

    @Keep
    public static class XTBCountItem {
        @SerializedName("addNum")
        public int addNum;
        @SerializedName("addType")
        public int addType;
        @SerializedName("xtbRollNum")
        public int xtbRollNum;
    }
}
