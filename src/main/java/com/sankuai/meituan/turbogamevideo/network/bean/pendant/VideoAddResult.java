/*
 * Gson binds the keys code, msg and data onto this result; data nests an integer video count and a
 * long mgcId, both without @SerializedName.
 */
package com.sankuai.meituan.turbogamevideo.network.bean.pendant;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class VideoAddResult
{
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public VideoAdd data;

    public class VideoAdd
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int videoNum;

        public long mgcId;
    }
}
