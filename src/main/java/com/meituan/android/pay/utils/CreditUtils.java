package com.meituan.android.pay.utils;

import android.app.Activity;

import com.meituan.android.pay.common.payment.bean.MTPayment;

public class CreditUtils {

    public static boolean needRefresh;

    public static boolean needsCreditOpen(MTPayment payment) {
        return CreditPayUtils.needOpenCreditPay(payment);
    }

    public static String buildCreditUrl(Activity activity, String url, String scene, String extra) {
        return CreditPayUtils.buildOpenUrl(activity, url, scene, extra);
    }

    public static String buildCreditExtra(Activity activity) {
        return CreditPayUtils.getUrlExtra(activity);
    }

    /** Credit pay was opened: the cashier's payments are asked again. */
    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
        CreditPayUtils.setCreditOpened(refresh);
    }
}
