/*
 * Bean with a single int total, left at 0 when the JSON omits it.
 */
package com.meituan.grocery.mine.request.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class AssetsBadgeData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int total;
}
