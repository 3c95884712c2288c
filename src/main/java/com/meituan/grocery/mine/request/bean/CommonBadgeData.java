/*
 * Bean for service badges: serviceList holds entries with number, subtitle, service id and corner
 * text, all strings, so counts arrive as text and missing keys stay null.
 */
package com.meituan.grocery.mine.request.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class CommonBadgeData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<BadgeData> serviceList;

    @Keep
    public static class BadgeData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String number;
        public String subtitle;
        public String serviceId;
        public String corner;
    }
}
