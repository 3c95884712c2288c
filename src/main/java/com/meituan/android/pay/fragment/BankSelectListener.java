package com.meituan.android.pay.fragment;

import com.meituan.android.pay.common.payment.bean.installment.Period;
import com.meituan.android.pay.common.payment.data.IBankcardData;
import com.meituan.android.pay.halfpage.component.bankselect.MTHalfPagePaymentChangeCommonItemView;

/**
 * A payment chosen on the bank select page.
 */
public final class BankSelectListener implements MTHalfPagePaymentChangeCommonItemView.PaymentClickListener {

    private final MTHalfPageBankSelectFragment fragment;

    public BankSelectListener(MTHalfPageBankSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaymentClick(IBankcardData bankcardData, Period period) {
        MTHalfPageBankSelectFragment.onBankcardSelected(fragment, bankcardData, period);
    }
}
