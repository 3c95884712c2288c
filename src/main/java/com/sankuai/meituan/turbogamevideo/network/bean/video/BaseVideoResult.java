/*
 * Holds just a status string and an error object under the keys status and error, reusing the
 * ErrorCode type nested in TurboVideoResult.
 */
package com.sankuai.meituan.turbogamevideo.network.bean.video;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class BaseVideoResult
{
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("status")
    public String status;

    @SerializedName("error")
    public TurboVideoResult.ErrorCode error;
}
