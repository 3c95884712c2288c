/*
 * Outcome of a cart call: raw cart JSON, a message, and CartProductItem values keyed by Long.
 */
package com.meituan.android.pt.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

@Keep
public class CartOperationResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JsonObject cartData;
    public String msg;
    public Map<Long, CartProductItem> productMap;
}
