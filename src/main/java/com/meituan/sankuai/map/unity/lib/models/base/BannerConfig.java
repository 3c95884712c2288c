/*
 * Model holding two integer banner settings, one for the transit list and one for transit detail,
 * each read through a plain getter; both are 0 until assigned.
 */
package com.meituan.sankuai.map.unity.lib.models.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

public class BannerConfig extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int transitlist;
    public int transitdetail;

    public int getTransitlist() {
        return transitlist;
    }

    public int getTransitdetail() {
        return transitdetail;
    }
}
