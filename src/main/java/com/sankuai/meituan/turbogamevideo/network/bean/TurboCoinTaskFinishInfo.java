/*
 * Reply after finishing a coin task: taskId, status, mgcId, and the label to show next, read from
 * JSON key "buttonName" into buttonText.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class TurboCoinTaskFinishInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("buttonName")
    public String buttonText;
    @SerializedName("mgcId")
    public long mgcId;
    @SerializedName("status")
    public int status;
    @SerializedName("taskId")
    public int taskId;
}
