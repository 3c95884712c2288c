/*
 * Assets query reply: mgcId and the current TurboAssets, read from JSON key "assetsInfo" into
 * turboAssets.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class TurboUserAssetsInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("mgcId")
    public long mgcId;
    @SerializedName("assetsInfo")
    public TurboAssets turboAssets;
}
