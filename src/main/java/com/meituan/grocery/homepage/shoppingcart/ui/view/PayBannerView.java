package com.meituan.grocery.homepage.shoppingcart.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.grocery.homepage.shoppingcart.business.ItemContext;
import com.meituan.grocery.homepage.shoppingcart.entity.CartData;
import com.meituan.grocery.homepage.shoppingcart.entity.PriceCalcInfo;
import com.meituan.grocery.homepage.shoppingcart.utils.TrackBuilder;
import com.sankuai.youxuan.R;

/** The foot of a business's cart: the total of the selected products, the discount and the way to pay. */
public class PayBannerView extends LinearLayout {

    public TextView totalView;
    public TextView discountView;
    public TextView payButton;

    public PayBannerView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.shoppingcart_pay_banner, this, true);
        totalView = findViewById(R.id.pay_banner_total);
        discountView = findViewById(R.id.pay_banner_discount);
        payButton = findViewById(R.id.pay_banner_button);
    }

    public void bindData(final PriceCalcInfo calcInfo, CartData cartData, final ItemContext tracker) {
        totalView.setText(getResources().getString(R.string.shoppingcart_price, ProductView.price(Math.max(calcInfo.finalPrice, 0d))));
        if (calcInfo.totalDiscount > 0) {
            discountView.setText(getResources().getString(R.string.shoppingcart_pay_banner_discount, ProductView.price(calcInfo.totalDiscount)));
            discountView.setVisibility(View.VISIBLE);
        } else {
            discountView.setVisibility(View.GONE);
        }
        payButton.setText(TextUtils.isEmpty(calcInfo.orderUrlContent)
                ? getResources().getString(R.string.shoppingcart_pay_banner_button, calcInfo.selectedCount) : calcInfo.orderUrlContent);
        payButton.setEnabled(calcInfo.selectedCount > 0 && !TextUtils.isEmpty(calcInfo.orderUrl));
        final String biz = cartData != null && cartData.bizInfo != null ? cartData.bizInfo.biz : null;
        payButton.setOnClickListener(v -> {
            tracker.trackClick("b_group_shoppingcart_pay_mc", TrackBuilder.create().put("bu_type", biz).params);
            tracker.openUrl(calcInfo.orderUrl);
        });
    }
}
