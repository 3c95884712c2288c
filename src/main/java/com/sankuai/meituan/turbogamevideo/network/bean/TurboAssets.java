/*
 * Balance, coin and red packet counts from the server's assets block, mapped from the keys
 * balanceNum, coinNum and redPaketNum.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.text.DecimalFormat;

@Keep
public class TurboAssets {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("balanceNum")
    public int balance;
    @SerializedName("coinNum")
    public int coin;
    @SerializedName("redPaketNum")
    public int redPacket;

    public String getBalanceYuan() {
        // Divides balance by 100 in float and applies the "0.00" pattern, so 2345 becomes "23.45".
        return this.balance == 0 ? "0.00" : new DecimalFormat("0.00").format(((float) this.balance) / 100.0f);
    }
}
