package com.meituan.android.cashier.mtpay;

import com.meituan.android.cashier.model.bean.OverLoadInfo;

/**
 * Lets the pay result manager suspend a third-party payment when the server is overloaded.
 */
public class ThirdPayCallback {

    private final ThirdPayImpl thirdPay;

    public ThirdPayCallback(ThirdPayImpl thirdPay) {
        this.thirdPay = thirdPay;
    }

    public void onOverLoad(OverLoadInfo overLoadInfo) {
        ThirdPayImpl.handleOverLoadInfo(thirdPay, overLoadInfo);
    }
}
