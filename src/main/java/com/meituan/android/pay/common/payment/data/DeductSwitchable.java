package com.meituan.android.pay.common.payment.data;

/**
 * A deduction the user may switch on or off.
 */
public interface DeductSwitchable {

    String getDeductName();

    boolean isSwitchOn();
}
