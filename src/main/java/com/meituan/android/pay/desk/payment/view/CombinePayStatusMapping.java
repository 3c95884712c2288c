/*
 * Maps each CombinePayStatus constant's ordinal to a fixed case number, with NORMAL_COMBINE as 1,
 * NORMAL_NO_COMBINE as 2 and ABNORMAL as 3. The table is built once during class initialization.
 */
package com.meituan.android.pay.desk.payment.view;

import com.meituan.robust.ChangeQuickRedirect;

// Switch case indexes for ValueCardPaymentView.CombinePayStatus constants.
public final class CombinePayStatusMapping {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Indexed by ordinal, for example the slot at ABNORMAL.ordinal() holds 3; slots for constants
     * not assigned below hold 0.
     */
    public static final int[] $SwitchMap$com$meituan$android$pay$desk$payment$view$ValueCardPaymentView$CombinePayStatus = new int[ValueCardPaymentView.CombinePayStatus.values().length];

    static {
        // Each try guards a single constant so one missing at run time does not stop the others.
        try {
            $SwitchMap$com$meituan$android$pay$desk$payment$view$ValueCardPaymentView$CombinePayStatus[ValueCardPaymentView.CombinePayStatus.NORMAL_COMBINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$pay$desk$payment$view$ValueCardPaymentView$CombinePayStatus[ValueCardPaymentView.CombinePayStatus.NORMAL_NO_COMBINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$pay$desk$payment$view$ValueCardPaymentView$CombinePayStatus[ValueCardPaymentView.CombinePayStatus.ABNORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
