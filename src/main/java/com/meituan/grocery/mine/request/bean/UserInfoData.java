/*
 * Bean for username, nickname and avatarurl, each null when its JSON key is absent.
 */
package com.meituan.grocery.mine.request.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class UserInfoData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String username;
    public String nickname;
    public String avatarurl;
}
