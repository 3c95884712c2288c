/*
 * Three page URLs that MineDisplayData copies by hand from top-level keys, each null when its key
 * is missing.
 */
package com.meituan.grocery.mine.request.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class UserInfoNavigationData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String userInfoUrl;
    public String messageUrl;
    public String settingUrl;
}
