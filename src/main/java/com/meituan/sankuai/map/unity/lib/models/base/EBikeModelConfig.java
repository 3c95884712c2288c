/*
 * Carries e-bike settings: an integer flag for showing bike tabs and two parking tip format
 * strings. The tip getters fill in a built-in default when the value is null or empty, and store
 * that default back in the field.
 */
package com.meituan.sankuai.map.unity.lib.models.base;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

public class EBikeModelConfig extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until it is assigned.
     */
    public int showBikeTabs = 0;
    public String parkEndTip;
    public String parkStartTip;

    public int getShowBikeTabs() {
        return showBikeTabs;
    }


    /**
     * @return 默认"停车点距终点%s米"
     */
    public String getParkEndTip() {
        // When PatchProxy.isSupport reports a replacement for this method, accessDispatch runs it
        // and its result is returned, so the default logic below is skipped.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "63c7e6fa5c39209eedc706f88a5ee9ed", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "63c7e6fa5c39209eedc706f88a5ee9ed");
        }

        // TextUtils.isEmpty covers both null and "". The default is written into the field, so
        // later calls return it directly. The pattern has one %s, so String.format(tip, 120) puts
        // 120 in place of the placeholder.
        if (TextUtils.isEmpty(parkEndTip)) {
            parkEndTip = "停车点距终点%s米";
        }

        return parkEndTip;
    }

    /**
     * @return 默认"停车点距起点%s米"
     */
    public String getParkStartTip() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "c12e2adeeb43fbe8a7ffcceea09f361d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "c12e2adeeb43fbe8a7ffcceea09f361d");
        }
        // Same null-or-empty fallback as the end tip, using the start-point default and storing it
        // in the field.
        if (TextUtils.isEmpty(parkStartTip)) {
            parkStartTip = "停车点距起点%s米";
        }
        return parkStartTip;
    }
}
