package com.meituan.grocery.homepage.shoppingcart.shadow;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.shoppingcart.shadow.data.ShoppingCartData;
import com.meituan.grocery.homepage.shoppingcart.ui.item.EmptyItem;

/** The empty cart: shown when no business's cart holds a product (and when signed out). */
public class CartEmptyFragmentShadow extends FragmentShadow<ShoppingCartData> {

    @Override
    public void onFirstUserVisible() {
        bizData.sections[ShoppingCartData.SECTION_EMPTY] = (data, cart, items) -> {
            if (!data.hasProducts()) {
                items.add(data.item(new EmptyItem(), null, null));
            }
        };
    }
}
