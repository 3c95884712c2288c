// Stand-in for the UnionPay SDK's channel check: the phone-maker pay (Huawei/Samsung/Xiaomi Pay) UnionPay can pay through; none here.
package com.meituan.android.paymentchannel.utils;

public class ChannelUtils {

    /** The phone-maker pay type UnionPay would pay through, empty when there is none. */
    public static String getUpsepayType() {
        return "";
    }
}
