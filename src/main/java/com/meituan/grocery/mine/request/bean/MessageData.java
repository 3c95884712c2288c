/*
 * Bean for unread messages: msgUnreadCount carries an icon string and an int count that stays 0
 * when its key is absent.
 */
package com.meituan.grocery.mine.request.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class MessageData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UnReadCountData msgUnreadCount;

    @Keep
    public static class UnReadCountData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int unreadCount;
        public String icon;
    }
}
