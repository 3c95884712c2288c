package com.meituan.grocery.homepage.shoppingcart.shadow;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.shoppingcart.entity.ProductCollection;
import com.meituan.grocery.homepage.shoppingcart.entity.ProductItem;
import com.meituan.grocery.homepage.shoppingcart.entity.PromotionInfo;
import com.meituan.grocery.homepage.shoppingcart.shadow.data.ShoppingCartData;
import com.meituan.grocery.homepage.shoppingcart.ui.item.PromotionHeaderItem;
import com.meituan.grocery.homepage.shoppingcart.ui.item.ShoppingCartProductItem;

/**
 * The products of a business's cart, group by group, each group under the promotions it takes part in;
 * each product with its check box and stepper.
 */
public class CartItemFragmentShadow extends FragmentShadow<ShoppingCartData> {

    @Override
    public void onFirstUserVisible() {
        bizData.sections[ShoppingCartData.SECTION_PRODUCTS] = (data, cart, items) -> {
            if (ShoppingCartData.folded(cart) || cart.productCollectionList == null) {
                return;
            }
            int globalIndex = 0;
            for (int i = 0; i < cart.productCollectionList.size(); i++) {
                ProductCollection collection = cart.productCollectionList.get(i);
                collection.index = i;
                collection.belongCart = cart;
                if (collection.promotionInfoList != null) {
                    for (PromotionInfo promotion : collection.promotionInfoList) {
                        promotion.belongCart = cart;
                        promotion.belongProductCollection = collection;
                        items.add(data.item(new PromotionHeaderItem(), promotion, cart));
                    }
                }
                if (collection.productList == null) {
                    continue;
                }
                for (int j = 0; j < collection.productList.size(); j++) {
                    ProductItem product = collection.productList.get(j);
                    product.collectionIndex = j;
                    product.globalIndex = globalIndex++;
                    product.belongCollection = collection;
                    if (product.bizInfo == null) {
                        product.bizInfo = cart.bizInfo;
                    }
                    if (product.poiInfo == null) {
                        product.poiInfo = collection.poiInfo != null || cart.bizInfo == null ? collection.poiInfo : cart.bizInfo.poiInfo;
                    }
                    items.add(data.item(new ShoppingCartProductItem(), product, cart));
                }
            }
        };
    }
}
