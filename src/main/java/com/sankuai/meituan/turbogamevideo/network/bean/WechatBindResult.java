/*
 * WeChat binding check reply: a bindStatus code and mgcId, each read by field name.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class WechatBindResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int bindStatus;
    public long mgcId;
}
