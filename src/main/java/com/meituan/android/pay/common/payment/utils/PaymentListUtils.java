package com.meituan.android.pay.common.payment.utils;

import android.text.TextUtils;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.common.payment.data.IBankcardData;
import com.meituan.android.pay.common.payment.data.PayTypeConstants;
import com.meituan.android.paybase.utils.CollectionUtils;

import java.util.List;

/**
 * Reads payment lists: a payment's state, the payment of a key, the payment that pays a combined payment's rest.
 */
public class PaymentListUtils {

    public static final int STATUS_UNAVAILABLE = 1;
    public static final int STATUS_OVER_LIMIT = 4;

    public static boolean isUnavailable(int status) {
        return status == STATUS_UNAVAILABLE || status == STATUS_OVER_LIMIT;
    }

    public static boolean isUnavailable(IBankcardData payment) {
        return payment == null || isUnavailable(payment.getStatus());
    }

    /** Whether choosing the payment means adding a card (a new card, or a card type not bound yet). */
    public static boolean canAddCard(IBankcardData payment) {
        return payment != null && TextUtils.equals(payment.getPayType(), PayTypeConstants.NEW_CARD_PAY);
    }

    /** The payment of the key, or the first usable one when the key names none. */
    public static <T extends IBankcardData> T findPayment(List<T> payments, String key) {
        if (CollectionUtils.isEmpty(payments)) {
            return null;
        }
        if (!TextUtils.isEmpty(key)) {
            for (T payment : payments) {
                if (TextUtils.equals(key, payment.getPayTypeUniqueKey())) {
                    return payment;
                }
            }
        }
        for (T payment : payments) {
            if (!isUnavailable(payment)) {
                return payment;
            }
        }
        return null;
    }

    /** The first usable payment of a combined payment's list, which pays what the payment leaves. */
    public static Payment getPaymentList(MTPayment payment) {
        return payment.getMtPaymentListPage() == null ? null
                : findPayment(payment.getMtPaymentListPage().getMtPaymentList(), null);
    }
}
