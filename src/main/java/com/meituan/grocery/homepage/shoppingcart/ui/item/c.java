package com.meituan.grocery.homepage.shoppingcart.ui.item;

import android.view.View;

/** The click on the empty cart's button: back to the home tab to shop. */
final class c implements View.OnClickListener {

    public static final String HOME_TAB = "igrocery://www.grocery.com/tabs/homepage";

    private final EmptyItem item;

    private c(EmptyItem item) {
        this.item = item;
    }

    public static View.OnClickListener a(EmptyItem.EmptyHolder holder, EmptyItem item) {
        return new c(item);
    }

    @Override
    public void onClick(View v) {
        item.context.trackClick("b_group_shoppingcart_empty_mc", null);
        item.context.openUrl(HOME_TAB);
    }
}
