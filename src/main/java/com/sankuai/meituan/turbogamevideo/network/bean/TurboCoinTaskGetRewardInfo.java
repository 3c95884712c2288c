/*
 * Reply to a coin task reward claim: taskId, status, mgcId, the button label from key
 * "buttonName", the granted TaskReward list and updated assets from "assetsInfo". Each TaskReward
 * can render its num as a two-decimal string.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class TurboCoinTaskGetRewardInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("buttonName")
    public String buttonText;
    @SerializedName("mgcId")
    public long mgcId;
    @SerializedName("rewardList")
    public List<TaskReward> rewardList;
    @SerializedName("status")
    public int status;
    @SerializedName("taskId")
    public int taskId;
    @SerializedName("assetsInfo")
    public TurboAssets turboAssets;
}
