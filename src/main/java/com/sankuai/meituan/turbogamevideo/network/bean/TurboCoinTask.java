/*
 * Coin task query reply: mgcId, the task list read from JSON key taskInfoList into taskList, and
 * current assets read from assetsInfo into turboAssets.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class TurboCoinTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("mgcId")
    public long mgcId;
    @SerializedName("taskInfoList")
    public List<CoinTaskItem> taskList;
    @SerializedName("assetsInfo")
    public TurboAssets turboAssets;
}
