/*
 * A status and type pair for one entry. The class has no @Keep, so its JSON keys come from the
 * @SerializedName annotations.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class EntranceConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("status")
    public int status;
    @SerializedName("type")
    public int type;
}
