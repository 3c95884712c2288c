package com.meituan.android.cashier.base.view.revision;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cashier.model.bean.CashierPayment;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.desk.payment.PaymentItem;
import com.sankuai.youxuan.R;

/**
 * A payment's row in the standard cashier: its name, the line shown when it has no promotion, and a divider;
 * it is selected while its payment is the chosen one.
 */
public class RevisionPaymentView extends LinearLayout implements PaymentItem {

    private final TextView nameView;
    private final TextView promoView;
    private final View divider;
    private String noPromoInfo;
    private CashierPayment payment;

    public RevisionPaymentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        promoView = new TextView(context);
        divider = new View(context);
        divider.setId(R.id.mpay__payment_divider);
        addView(nameView);
        addView(promoView);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setNoPromoInfo(String noPromoInfo) {
        this.noPromoInfo = noPromoInfo;
    }

    public void setShowDivider(boolean showDivider) {
        divider.setVisibility(showDivider ? VISIBLE : GONE);
    }

    public void bindPayment(CashierPayment payment) {
        this.payment = payment;
        nameView.setText(payment.getName());
        promoView.setText(noPromoInfo);
        promoView.setVisibility(TextUtils.isEmpty(noPromoInfo) ? GONE : VISIBLE);
    }

    @Override
    public void bindPaymentData(PaymentData paymentData) {
        setSelected(payment != null && paymentData != null && TextUtils.equals(payment.getPayType(), paymentData.getPayType()));
    }
}
