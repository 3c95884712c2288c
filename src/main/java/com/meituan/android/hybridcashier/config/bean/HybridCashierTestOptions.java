/*
 * Carries three test switches parsed from JSON, each field bound by Gson's SerializedName to a
 * snake_case key and read back through a plain getter.
 */
package com.meituan.android.hybridcashier.config.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

@JsonBean
public class HybridCashierTestOptions {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A key missing from the JSON leaves its flag false, the Java default.
     */
    @SerializedName("disable_over_scroll")
    public boolean disableOverScroll;

    @SerializedName("disable_hook_feature")
    public boolean disableHookFeature;

    @SerializedName("disable_downgrade_reload")
    public boolean disableDowngradeReLoad;

    public boolean isDisableOverScroll() {
        return disableOverScroll;
    }

    public boolean isDisableHookFeature() {
        return disableHookFeature;
    }

    public boolean isDisableDowngradeReLoad() {
        return disableDowngradeReLoad;
    }
}
