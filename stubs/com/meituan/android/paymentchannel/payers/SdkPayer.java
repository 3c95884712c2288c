// Stand-in for a payment channel that pays through an app SDK (WeChat, Alipay, UnionPay, Meituan Pay core).
package com.meituan.android.paymentchannel.payers;

public class SdkPayer {

    public final String payType;

    public SdkPayer(String payType) {
        this.payType = payType;
    }
}
