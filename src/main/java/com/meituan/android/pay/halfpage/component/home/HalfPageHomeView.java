package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.common.payment.utils.PaymentListUtils;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.pay.halfpage.component.bankselect.MTHalfPagePaymentChangeCommonItemView;
import com.meituan.android.paycommon.lib.utils.CountDownHelper;
import com.meituan.android.paycommon.lib.widgets.NavigationBar;

import java.util.List;

/**
 * The half-page cashier's home: the order's price and countdown, the order, the payment it pays with,
 * its discount, the recommended payment, more payments and the confirm area.
 */
public class HalfPageHomeView extends LinearLayout {

    public interface OnSelectPaymentListener {
        void onMTPaymentSelected(MTPayment mtPayment);

        void onPaymentSelected(Payment payment);
    }

    public final NavigationBar navigationBar;
    public final MTHalfPageOrderInfoAreaView orderInfoAreaView;
    public final MTHalfPageOrderDetailCellView orderDetailCellView;
    public final MTHalfPagePaymentWrapperView paymentWrapperView;
    public final MTHalfPagePaymentChangeCommonItemView paymentItemView;
    public final MTHalfPageDiscountView discountView;
    public final MTHalfPageHomeGuideView guideView;
    public final TextView payMoreView;
    public final MTHalfPageConfirmAreaView confirmAreaView;

    public PreCashDesk preCashDesk;
    public MTPayment currentPayment;
    /** The payment that pays what a combined payment leaves. */
    public Payment cashPayment;
    public OnSelectPaymentListener selectPaymentListener;

    public HalfPageHomeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        navigationBar = new NavigationBar.Builder(context).setTitle("美团支付").attachTo(this).build();
        orderInfoAreaView = new MTHalfPageOrderInfoAreaView(context);
        addView(orderInfoAreaView);
        orderDetailCellView = new MTHalfPageOrderDetailCellView(context);
        addView(orderDetailCellView);
        paymentWrapperView = new MTHalfPagePaymentWrapperView(context);
        paymentItemView = new MTHalfPagePaymentChangeCommonItemView(context);
        paymentItemView.setOnPaymentClickListener((bankcardData, period) -> MTHalfPagePaymentWrapperView.onViewClick(paymentWrapperView, paymentItemView));
        paymentWrapperView.addView(paymentItemView);
        paymentWrapperView.setPaymentListener(new MTHalfPagePaymentWrapperView.PaymentListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onPaymentSelected(Payment payment) {
                if (selectPaymentListener != null) {
                    selectPaymentListener.onPaymentSelected(payment);
                }
            }

            @Override
            public void onMTPaymentSelected(MTPayment payment) {
                if (selectPaymentListener != null) {
                    selectPaymentListener.onMTPaymentSelected(payment);
                }
            }
        });
        addView(paymentWrapperView);
        discountView = new MTHalfPageDiscountView(context);
        addView(discountView);
        guideView = new MTHalfPageHomeGuideView(context);
        guideView.setOnClickRecommendMTPaymentListener(this::updateCurrentPayment);
        addView(guideView);
        payMoreView = new TextView(context);
        payMoreView.setText("使用其他支付方式");
        addView(payMoreView);
        confirmAreaView = new MTHalfPageConfirmAreaView(context);
        addView(confirmAreaView);
    }

    /** Shows the desk with the payment of the key, or its first usable payment. */
    public void bindCashDesk(PreCashDesk desk, String payTypeUniqueKey) {
        preCashDesk = desk;
        List<MTPayment> payments = desk == null || desk.getWalletPaymentListPage() == null ? null
                : desk.getWalletPaymentListPage().getMtPaymentList();
        currentPayment = PaymentListUtils.findPayment(payments, payTypeUniqueKey);
        if (currentPayment == null) {
            return;
        }
        if (desk.getTransInfo() != null) {
            orderDetailCellView.setPreTransInfo(desk.getTransInfo());
        }
        guideView.bindGuide(desk.getWalletPaymentListPage().getRecommendArea(), payments);
        bindPayment();
    }

    private void bindPayment() {
        if (preCashDesk.getTransInfo() != null) {
            orderInfoAreaView.bindOrderInfo(preCashDesk.getTransInfo(), currentPayment);
        }
        paymentWrapperView.payment = currentPayment;
        paymentItemView.bind(currentPayment, currentPayment.getPayTypeUniqueKey());
        discountView.bindDiscount(currentPayment, Color.RED);
        confirmAreaView.setMTPayment(currentPayment);
    }

    public MTPayment getCurrentMTPayment() {
        return currentPayment;
    }

    public void updateCurrentPayment(MTPayment payment) {
        if (payment == null || preCashDesk == null) {
            return;
        }
        currentPayment = payment;
        cashPayment = null;
        if (guideView.payment != null) {
            guideView.setMTPayment(payment);
        }
        bindPayment();
    }

    public void selectPayment(Payment payment) {
        cashPayment = payment;
    }

    public void refresh() {
        if (preCashDesk != null && currentPayment != null) {
            bindCashDesk(preCashDesk, currentPayment.getPayTypeUniqueKey());
        }
    }

    public void refresh(String tradeNo, String payToken) {
        refresh();
    }

    public void setINavigationCallback(NavigationBar.NavigationCallback callback) {
        navigationBar.callback = callback;
    }

    public void setOnPayMoreClickListener(View.OnClickListener listener) {
        payMoreView.setOnClickListener(listener);
    }

    public void setOnSelectPaymentListener(OnSelectPaymentListener listener) {
        selectPaymentListener = listener;
    }

    public void setMTHalfPageOrderDetailCellViewClickListener(View.OnClickListener listener) {
        orderDetailCellView.setOnClickListener(listener);
    }

    public void setMTHalfPageDiscountViewClickListener(View.OnClickListener listener) {
        discountView.setOnClickListener(listener);
    }

    public void setOnConfirmButtonClickListener(MTHalfPageConfirmAreaView.OnConfirmButtonClickListener listener) {
        confirmAreaView.setOnConfirmButtonClickListener(listener);
    }

    public void onDestroy() {
        CountDownHelper.getInstance().unregister(orderInfoAreaView.countDownListener);
    }
}
