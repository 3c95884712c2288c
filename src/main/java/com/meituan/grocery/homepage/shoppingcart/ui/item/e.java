package com.meituan.grocery.homepage.shoppingcart.ui.item;

import android.view.View;

import com.meituan.grocery.homepage.shoppingcart.entity.PromotionInfo;
import com.meituan.grocery.homepage.shoppingcart.utils.TrackBuilder;

/** The click on a promotion header's link: opens the promotion's page. */
final class e implements View.OnClickListener {

    private final PromotionInfo data;
    private final ItemAdapter adapter;

    private e(PromotionInfo data, ItemAdapter adapter) {
        this.data = data;
        this.adapter = adapter;
    }

    public static View.OnClickListener a(PromotionHeaderItem.PromotionHeaderHolder holder, PromotionInfo data, ItemAdapter adapter) {
        return new e(data, adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.context.trackClick("b_group_shoppingcart_promotion_mc",
                TrackBuilder.create().put("promotion_type", data.promotionTag).params);
        adapter.context.openUrl(data.promotionDestUrl);
    }
}
