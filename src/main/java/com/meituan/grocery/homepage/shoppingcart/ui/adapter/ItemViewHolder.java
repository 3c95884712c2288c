package com.meituan.grocery.homepage.shoppingcart.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.grocery.homepage.shoppingcart.business.core.Item;

/**
 * The view part of a cart {@link Item}: makes the item's view and binds its data to it. A holder
 * overrides either {@link #onCreateView}/{@link #bind} or their typed forms
 * {@link #createView}/{@link #bindData}; the first pair hands on to the second.
 */
public abstract class ItemViewHolder<I extends Item<T>, T> {

    public View onCreateView(ViewGroup parent, LayoutInflater inflater) {
        return createView(parent, inflater);
    }

    public View createView(ViewGroup parent, LayoutInflater inflater) {
        return null;
    }

    @SuppressWarnings("unchecked")
    public void bind(Item item, Object data, int position) {
        bindData((I) item, (T) data, position);
    }

    public void bindData(I item, T data, int position) {
    }
}
