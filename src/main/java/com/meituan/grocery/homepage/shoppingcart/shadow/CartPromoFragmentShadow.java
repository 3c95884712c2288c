package com.meituan.grocery.homepage.shoppingcart.shadow;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.shoppingcart.business.core.Item;
import com.meituan.grocery.homepage.shoppingcart.entity.CartData;
import com.meituan.grocery.homepage.shoppingcart.entity.ProductItem;
import com.meituan.grocery.homepage.shoppingcart.entity.PromotionInfo;
import com.meituan.grocery.homepage.shoppingcart.shadow.data.ShoppingCartData;
import com.meituan.grocery.homepage.shoppingcart.ui.item.PromotionHeaderItem;
import com.meituan.grocery.homepage.shoppingcart.ui.item.PromotionProductItem;

import java.util.List;

/** The promotions of a business's whole cart, above its products, each with the products it gives or adds. */
public class CartPromoFragmentShadow extends FragmentShadow<ShoppingCartData> {

    @Override
    public void onFirstUserVisible() {
        bizData.sections[ShoppingCartData.SECTION_PROMOTION] = (data, cart, items) -> {
            if (ShoppingCartData.folded(cart) || cart.businessPromotionList == null) {
                return;
            }
            for (PromotionInfo promotion : cart.businessPromotionList) {
                promotion.belongCart = cart;
                items.add(data.item(new PromotionHeaderItem(), promotion, cart));
                addProducts(data, cart, promotion.promotionProductList, items);
                addProducts(data, cart, promotion.attachedPromotionProductList, items);
            }
        };
    }

    private static void addProducts(ShoppingCartData data, CartData cart,
                                    List<ProductItem> products, List<Item<?>> items) {
        if (products == null) {
            return;
        }
        for (ProductItem product : products) {
            items.add(data.item(new PromotionProductItem(), product, cart));
        }
    }
}
