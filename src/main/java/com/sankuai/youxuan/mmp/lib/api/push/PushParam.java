/*
 * Plain holder for showPush arguments; PushApi copies content into both "content" and "pushmsgid",
 * and url into "url".
 */
package com.sankuai.youxuan.mmp.lib.api.push;

import androidx.annotation.Keep;

import com.meituan.android.paladin.b;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class PushParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public String url;

    static {
        b.a(1722013713600615942L);
    }
}
