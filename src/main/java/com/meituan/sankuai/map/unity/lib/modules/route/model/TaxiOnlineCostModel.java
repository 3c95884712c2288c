/*
 * Pairs a city id with an integer fee through plain getters and setters; the fee is stored exactly
 * as given, with none of the division by 100 that TaxiState applies.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

@Keep
public class TaxiOnlineCostModel extends BaseModel{

    public static ChangeQuickRedirect changeQuickRedirect;
    public int cityId;
    public int fee;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }
}
