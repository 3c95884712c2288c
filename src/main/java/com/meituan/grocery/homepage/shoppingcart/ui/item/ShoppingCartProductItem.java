/*
 * Shows a regular product row in the shopping cart list. Its holder builds a
 * ShoppingCartProductView in code. Each bind first logs the row key, position, view and adapter
 * identity hashes, and the product's title and quantity, then hands the data, context and adapter
 * to the view.
 */
package com.meituan.grocery.homepage.shoppingcart.ui.item;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.homepage.shoppingcart.business.core.Item;
import com.meituan.grocery.homepage.shoppingcart.entity.ProductItem;
import com.meituan.grocery.homepage.shoppingcart.ui.adapter.ItemViewHolder;
import com.meituan.grocery.homepage.shoppingcart.ui.view.ShoppingCartProductView;

/**
 * 购物车商品列表中的item
 */
public class ShoppingCartProductItem extends BaseItem<ProductItem> implements Item<ProductItem> {

    @NonNull
    @Override
    public final String getKey() {
        return "shoppingcart_product";
    }

    @Override
    public final ItemViewHolder<ShoppingCartProductItem, ProductItem> getAdapter() {
        return new ShoppingCartProductHolder();
    }

    public final static class ShoppingCartProductHolder extends ItemViewHolder<ShoppingCartProductItem, ProductItem> {

        public ShoppingCartProductView productView;

        @Override
        public final void bindData(ShoppingCartProductItem item, ProductItem data, int position) {
            // The view and adapter hash codes show which recycled view and which adapter instance
            // served this position. Because the log call comes before bind, the entry is written
            // even if binding later throws.
            BizLogger.log(item.getKey(), "", position, productView.hashCode(), item.adapter.hashCode(), data.title, data.quantity);
            productView.bind(data, item.context, item.adapter);
        }

        @Override
        public final View createView(ViewGroup parent, LayoutInflater inflater) {
            // A new view is created per holder from the parent's context; bindData relies on this
            // field being set here first.
            productView = new ShoppingCartProductView(parent.getContext());
            return productView;
        }
    }
}
