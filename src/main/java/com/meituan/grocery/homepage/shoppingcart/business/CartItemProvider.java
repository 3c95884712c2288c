package com.meituan.grocery.homepage.shoppingcart.business;

import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.grocery.homepage.shoppingcart.entity.CartResult;
import com.meituan.grocery.homepage.shoppingcart.entity.QuantityProductsData;
import com.meituan.grocery.homepage.shoppingcart.utils.CartProductMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What each POI's cart holds (product ids and quantities), as its last cart answer gave it. */
public class CartItemProvider {

    private static final Map<String, CartItemProvider> PROVIDERS = new HashMap<>();

    public List<BaseProductItem> products = new ArrayList<>();

    public static synchronized CartItemProvider forPoi(String poiIdStr) {
        CartItemProvider provider = PROVIDERS.get(poiIdStr);
        if (provider == null) {
            provider = new CartItemProvider();
            PROVIDERS.put(poiIdStr, provider);
        }
        return provider;
    }

    public void update(CartResult cartResult) {
        if (cartResult != null) {
            products = new ArrayList<>(CartProductMapper.products(cartResult));
        }
    }

    public void update(QuantityProductsData data) {
        products = data == null || data.qtyList == null ? new ArrayList<>() : new ArrayList<>(data.qtyList);
    }
}
