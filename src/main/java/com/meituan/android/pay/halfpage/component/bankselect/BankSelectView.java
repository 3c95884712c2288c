package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.android.pay.common.payment.data.IBankcardData;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of payments to choose from, the chosen one marked.
 */
public class BankSelectView extends ScrollView {

    public final LinearLayout listView;
    public final TextView subTitleView;
    public final List<MTHalfPagePaymentChangeCommonItemView> itemViews = new ArrayList<>();
    public MTHalfPagePaymentChangeCommonItemView.PaymentClickListener listener;

    public BankSelectView(Context context) {
        super(context);
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        subTitleView = new TextView(context);
        listView.addView(subTitleView);
        addView(listView);
    }

    public void setPaymentList(List<? extends IBankcardData> payments, String selectedKey) {
        for (View item : itemViews) {
            listView.removeView(item);
        }
        itemViews.clear();
        if (payments == null) {
            return;
        }
        for (IBankcardData payment : payments) {
            MTHalfPagePaymentChangeCommonItemView item = new MTHalfPagePaymentChangeCommonItemView(getContext());
            item.bind(payment, selectedKey);
            item.setOnPaymentClickListener(listener);
            itemViews.add(item);
            listView.addView(item);
        }
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }

    public void setOnSelectedListener(MTHalfPagePaymentChangeCommonItemView.PaymentClickListener listener) {
        this.listener = listener;
        for (MTHalfPagePaymentChangeCommonItemView item : itemViews) {
            item.setOnPaymentClickListener(listener);
        }
    }
}
