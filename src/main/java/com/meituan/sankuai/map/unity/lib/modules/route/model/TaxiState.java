/*
 * Turns a raw numeric cost into display text once, at construction: the value is divided by 100
 * and formatted with no decimal places, and the flag and text are then only read through getters.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

import java.text.DecimalFormat;

@Keep
public class TaxiState extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The "#" pattern keeps no fraction digits and rounds with DecimalFormat's default half-even
     * mode; this one static instance is shared by every TaxiState.
     */
    public static DecimalFormat distanceMDecimalFormat = new DecimalFormat("#");

    public boolean isValid;
    public String cost;

    public TaxiState(boolean isValid, float cost) {
        if (PatchProxy.isSupport(new Object[]{isValid ? (byte) 1 : (byte) 0, cost}, this, changeQuickRedirect, false, "1b995d251908fa2f479d30447f54da97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isValid ? (byte) 1 : (byte) 0, cost}, this, changeQuickRedirect, false, "1b995d251908fa2f479d30447f54da97");
            return;
        }

        this.isValid = isValid;
        // For example, cost 1260 gives 12.6 and the text "13", while cost 1250 gives 12.5, which
        // half-even rounding turns into "12".
        this.cost = distanceMDecimalFormat.format(cost / 100f);
    }

    public String getCost() {
        return cost;
    }

    public boolean isValid() {
        return isValid;
    }
}
