/*
 * Bean for a membership card: resource holds a jump URL and an Extra with title and button text;
 * each field maps from the JSON key of the same name.
 */
package com.meituan.grocery.mine.request.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class MemberShipData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ResourceData resource;

    @Keep
    public static class ResourceData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String jumpUrl;
        public Extra extra;
    }

    @Keep
    public static class Extra {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String btnText;
    }
}
