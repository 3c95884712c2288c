package com.meituan.grocery.homepage.shoppingcart.shadow;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.shoppingcart.shadow.data.ShoppingCartData;
import com.meituan.grocery.homepage.shoppingcart.ui.item.BottomLogoItem;

/** The page's foot: the logo. */
public class CartFooterFragmentShadow extends FragmentShadow<ShoppingCartData> {

    @Override
    public void onFirstUserVisible() {
        bizData.sections[ShoppingCartData.SECTION_FOOTER] = (data, cart, items) ->
                items.add(data.item(new BottomLogoItem(), null, null));
    }
}
