// Stand-in for Meituan's payment channel factory: names the channels that pay through an app SDK.
package com.meituan.android.paymentchannel;

import com.meituan.android.paymentchannel.payers.SdkPayer;

import java.util.Arrays;
import java.util.List;

public class PayerFactory {

    private static final List<String> SDK_CHANNELS = Arrays.asList("wxpay", "alipaysimple", "upsepay", "quickbank");

    /** The channel's payer when it pays through an app SDK, else null. */
    public static SdkPayer getPayer(String payType) {
        return SDK_CHANNELS.contains(payType) ? new SdkPayer(payType) : null;
    }
}
