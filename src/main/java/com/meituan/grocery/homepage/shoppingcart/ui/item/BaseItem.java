package com.meituan.grocery.homepage.shoppingcart.ui.item;

import androidx.annotation.NonNull;

import com.meituan.grocery.homepage.shoppingcart.business.ItemContext;
import com.meituan.grocery.homepage.shoppingcart.business.core.Item;
import com.meituan.grocery.homepage.shoppingcart.entity.CartData;
import com.meituan.grocery.homepage.shoppingcart.shadow.data.ShoppingCartData;

/** The common part of the cart's items: their data, the cart it belongs to, the page and the list. */
public abstract class BaseItem<T> implements Item<T> {

    public T data;
    /** The business cart the item shows a part of. */
    public CartData cartData;
    public ShoppingCartData shoppingCartData;
    public ItemContext context;
    /** The page's reports. */
    public ItemContext tracker;
    public ItemAdapter adapter;

    @Override
    public void setContext(ItemContext context) {
        this.context = context;
        this.tracker = context;
    }

    @Override
    public void setData(T data) {
        this.data = data;
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            adapter.refresh(this);
        }
    }

    @NonNull
    @Override
    public T getData() {
        return data;
    }

    @NonNull
    @Override
    public ItemContext getContext() {
        return context;
    }
}
