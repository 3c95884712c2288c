package com.meituan.android.pay.halfpage.component.home;

/**
 * Helper the payment area keeps for its payment; it holds no state of its own here.
 */
public final class PaymentHelper {
}
