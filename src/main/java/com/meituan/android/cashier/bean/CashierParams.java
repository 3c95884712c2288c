package com.meituan.android.cashier.bean;

import android.net.Uri;

/**
 * What the cashier host hands each cashier: the order (trade number, pay token), the business's
 * extra data and statistics, the URI it was opened with, the router's answer and the earlier
 * cashier's downgrade info.
 */
public class CashierParams {
    public Uri uri;
    public String tradeNo;
    public String payToken;
    public String extraData;
    public String extraStatics;
    public String downgradeInfo;
    public CashierRouterInfo cashierRouterInfo;

    public Uri getUri() {
        return uri;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getExtraStatics() {
        return extraStatics;
    }

    public String getDowngradeInfo() {
        return downgradeInfo;
    }

    public CashierRouterInfo getCashierRouterInfo() {
        return cashierRouterInfo;
    }
}
