package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.widget.CheckBox;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.utils.PayTypeUtils;
import com.meituan.android.pay.common.promotion.bean.Agreement;

/**
 * Credit pay's offer to pay without password from now on: its agreement, with its box.
 */
public class HalfPageCreditPayView extends CheckBox {

    public Agreement agreement;

    public HalfPageCreditPayView(Context context) {
        super(context);
        setOnCheckedChangeListener((button, checked) -> {
            if (agreement != null) {
                agreement.checked = checked;
            }
        });
    }

    public static boolean shouldShow(MTPayment payment) {
        return payment != null && PayTypeUtils.isCreditPay(payment.getPayType()) && payment.getUpdateAgreement() != null;
    }

    public void setMTPayment(MTPayment payment) {
        agreement = null;
        setText(payment.getUpdateAgreement().getName());
        setChecked(payment.getUpdateAgreement().isChecked());
        agreement = payment.getUpdateAgreement();
    }

    public void release() {
        agreement = null;
    }
}
