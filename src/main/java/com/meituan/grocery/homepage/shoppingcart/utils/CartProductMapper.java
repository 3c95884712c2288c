package com.meituan.grocery.homepage.shoppingcart.utils;

import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartProductItem;
import com.meituan.grocery.homepage.shoppingcart.entity.CartData;
import com.meituan.grocery.homepage.shoppingcart.entity.CartResult;
import com.meituan.grocery.homepage.shoppingcart.entity.ProductCollection;
import com.meituan.grocery.homepage.shoppingcart.entity.ProductItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The cart's products by product id, as the callers of the cart service read them. */
public class CartProductMapper {

    /** Every product of every business of the cart. */
    public static List<ProductItem> products(CartResult cartResult) {
        List<ProductItem> products = new ArrayList<>();
        if (cartResult == null || cartResult.cartDatas == null) {
            return products;
        }
        for (CartData cartData : cartResult.cartDatas) {
            if (cartData == null || cartData.productCollectionList == null) {
                continue;
            }
            for (ProductCollection collection : cartData.productCollectionList) {
                if (collection != null && collection.productList != null) {
                    products.addAll(collection.productList);
                }
            }
        }
        return products;
    }

    public static Map<Long, CartProductItem> toProductMap(CartResult cartResult) {
        Map<Long, CartProductItem> map = new HashMap<>();
        for (ProductItem product : products(cartResult)) {
            CartProductItem item = new CartProductItem();
            item.productId = product.productId;
            item.quantity = product.quantity;
            map.put(product.productId, item);
        }
        return map;
    }

    public static Map<Long, BaseProductItem> toProductMap(List<BaseProductItem> products) {
        Map<Long, BaseProductItem> map = new HashMap<>();
        if (products != null) {
            for (BaseProductItem product : products) {
                if (product != null) {
                    map.put(product.productId, product);
                }
            }
        }
        return map;
    }
}
