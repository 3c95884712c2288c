package com.meituan.grocery.homepage.shoppingcart.ui.item;

import android.view.View;

import com.meituan.grocery.homepage.shoppingcart.entity.BizInfo;

import java.util.Map;

/** The click on a business's entry: opens the business's own cart page. */
public final class EntryClickListener implements View.OnClickListener {

    private final BizInfo data;
    private final BusinessEntryItem item;
    private final Map<String, Object> lab;

    private EntryClickListener(BizInfo data, BusinessEntryItem item, Map<String, Object> lab) {
        this.data = data;
        this.item = item;
        this.lab = lab;
    }

    public static View.OnClickListener create(BusinessEntryItem.EntryViewHolder holder, BizInfo data,
                                              BusinessEntryItem item, Map<String, Object> lab) {
        return new EntryClickListener(data, item, lab);
    }

    @Override
    public void onClick(View v) {
        item.tracker.trackClick("b_group_sinking_iacmiccn_mc", lab);
        item.context.openUrl(data.bizDestUrl);
    }
}
