package com.meituan.grocery.homepage.shoppingcart.shadow;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.shoppingcart.shadow.data.ShoppingCartData;
import com.meituan.grocery.homepage.shoppingcart.ui.item.BottomPayBannerItem;

/** The foot of a business's cart: the pay banner with the total of its selected products. */
public class CartSummaryFragmentShadow extends FragmentShadow<ShoppingCartData> {

    @Override
    public void onFirstUserVisible() {
        bizData.sections[ShoppingCartData.SECTION_SUMMARY] = (data, cart, items) -> {
            if (!ShoppingCartData.folded(cart) && cart.priceCalcInfo != null) {
                cart.priceCalcInfo.belongCart = cart;
                items.add(data.item(new BottomPayBannerItem(), cart.priceCalcInfo, cart));
            }
        };
    }
}
