package com.meituan.grocery.homepage.shoppingcart.business.mmp;

import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.grocery.homepage.shoppingcart.entity.CartResult;
import com.meituan.grocery.shoppingcart.entity.AccountData;
import com.sankuai.common.utils.JsonUtils;

import java.util.List;

/**
 * Keeps the native cart's latest products and settlement, as JSON, for the mini-program pages that
 * show the same cart.
 */
public class MmpCartDataConverter {

    public static String cartJson;
    public static String accountJson;

    public static void notifyCartUpdate(boolean success, CartResult cartResult) {
        if (success && cartResult != null) {
            cartJson = JsonUtils.toJson(cartResult);
        }
    }

    public static void notifyCartUpdate(boolean success, List<BaseProductItem> products) {
        if (success && products != null) {
            cartJson = JsonUtils.toJson(products);
        }
    }

    public static void notifyAccountUpdate(boolean success, AccountData accountData) {
        if (success && accountData != null) {
            accountJson = JsonUtils.toJson(accountData);
        }
    }
}
