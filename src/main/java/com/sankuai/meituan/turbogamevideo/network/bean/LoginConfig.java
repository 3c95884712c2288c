/*
 * One entry of the login configuration lists: id, icon, num, and the type, tableType and
 * windowType codes. Each field reads the JSON key of the same name.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class LoginConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("icon")
    public String icon;
    @SerializedName("id")
    public int id;
    @SerializedName("num")
    public int num;
    @SerializedName("tableType")
    public int tableType;
    @SerializedName("type")
    public int type;
    @SerializedName("windowType")
    public int windowType;
}
