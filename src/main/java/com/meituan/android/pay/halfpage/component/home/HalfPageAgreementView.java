package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.promotion.bean.Agreement;

/**
 * A payment's agreement, with its box to agree.
 */
public class HalfPageAgreementView extends CheckBox {

    public Agreement agreement;
    public CompoundButton.OnCheckedChangeListener listener;

    public HalfPageAgreementView(Context context) {
        super(context);
        super.setOnCheckedChangeListener((button, checked) -> {
            if (agreement != null) {
                agreement.checked = checked;
            }
            if (listener != null) {
                listener.onCheckedChanged(button, checked);
            }
        });
    }

    public static boolean shouldShow(MTPayment payment) {
        return payment != null && payment.getAgreement() != null;
    }

    public void setMTPayment(MTPayment payment) {
        agreement = null;
        setText(payment.getAgreement().getName());
        setEnabled(payment.getAgreement().canCheck());
        setChecked(payment.getAgreement().isChecked());
        agreement = payment.getAgreement();
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void release() {
        agreement = null;
        listener = null;
    }
}
