package com.meituan.android.pay.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.utils.PayTypeUtils;

/**
 * Credit pay (月付) opening: whether a payment needs it, its page's URL, and whether it was opened.
 */
public class CreditPayUtils {

    public static boolean creditOpened;

    /** Whether the payment is credit pay that must be opened first. */
    public static boolean needOpenCreditPay(MTPayment payment) {
        return payment != null && PayTypeUtils.isCreditPay(payment.getPayType()) && !creditOpened
                && payment.getCreditPayOpenInfo() != null && !TextUtils.isEmpty(payment.getCreditPayOpenInfo().getUrl());
    }

    public static boolean hasCreditOpen(MTPayment payment) {
        return needOpenCreditPay(payment);
    }

    public static boolean isCreditPayDisabled() {
        return false;
    }

    public static void setCreditOpened(boolean opened) {
        creditOpened = opened;
    }

    public static void setCreditPayOpened(boolean opened) {
        creditOpened = opened;
    }

    /** The opening page's URL with the scene it is opened from and the cashier's extra. */
    public static String buildOpenUrl(Activity activity, String url, String scene, String extra) {
        return Uri.parse(url).buildUpon().appendQueryParameter("scene", scene).appendQueryParameter("extra", extra).toString();
    }

    public static String buildCreditOpenUrl(Activity activity, String url, String scene, String extra) {
        return buildOpenUrl(activity, url, scene, extra);
    }

    /** The extra of the opening page: the app it opens in. */
    public static String getUrlExtra(Activity activity) {
        return activity == null ? "" : activity.getPackageName();
    }

    public static String getCashierIndex(Activity activity) {
        return getUrlExtra(activity);
    }
}
