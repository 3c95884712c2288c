package com.meituan.android.cashier.common;

import com.meituan.android.paycommon.lib.coupon.model.Promotion;

/**
 * Told how a cashier's payment goes: the cashier's loading, then the pay result.
 */
public interface CashierPayListener {

    default void onCashierLoadStart(String cashierName) {
    }

    default void onCashierLoadSuccess(String cashierName) {
    }

    default void onCashierLoadFail(String code, String message) {
    }

    /** The pay SDK hands the order back to the business's own page. */
    default void onDowngradeToBusiness() {
    }

    default void onCashierCancel(String reason) {
    }

    void onPaySuccess(Promotion promotion);

    void onPayFailure(String result);

    void onPayError(String result);

    void onPayCancel();

    void onThirdPayResult(String thirdPayType, String result);

    void onPayFinish(String result);

    void onPayFailDetail(String cashTotal, String failType, String failCode);
}
