package com.meituan.android.pay.desk.payment.view;

/**
 * The stored-value card's payment row; here only its combine states, which {@link CombinePayStatusMapping} maps.
 */
public class ValueCardPaymentView {

    public enum CombinePayStatus {
        NORMAL_COMBINE, NORMAL_NO_COMBINE, ABNORMAL
    }
}
