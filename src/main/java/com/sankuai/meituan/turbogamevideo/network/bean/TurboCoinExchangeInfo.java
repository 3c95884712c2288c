/*
 * Reply to a coin exchange: exchangeNum, shortNum, status, mgcId and the updated assets read from
 * "assetsInfo". getExchangeNumYuan renders exchangeNum as a two-decimal string, the same way
 * TurboAssets renders its balance.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;

@Keep
public class TurboCoinExchangeInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("exchangeNum")
    public int exchangeNum;
    @SerializedName("mgcId")
    public long mgcId;
    @SerializedName("shortNum")
    public int shortNum;
    @SerializedName("status")
    public int status;
    @SerializedName("assetsInfo")
    public TurboAssets turboAssets;

    public String getExchangeNumYuan() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a hot patch is registered for this method, it takes over and its string is returned
        // as is.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "88b27170e14d7543d70d5bd1cba23f79", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "88b27170e14d7543d70d5bd1cba23f79");
        }
        // Float division followed by the "0.00" pattern: 5 becomes "0.05" and 100 becomes "1.00";
        // 0 short-circuits to "0.00".
        return this.exchangeNum == 0 ? "0.00" : new DecimalFormat("0.00").format(((float) this.exchangeNum) / 100.0f);
    }
}
