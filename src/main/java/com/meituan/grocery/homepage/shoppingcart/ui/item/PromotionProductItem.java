/*
 * Shows one product belonging to the promotion block at the top. Its holder creates a ProductView
 * in code instead of inflating a layout. On each bind it passes the product data, the item's
 * context and the item's adapter into that view, which does all the rendering.
 */
package com.meituan.grocery.homepage.shoppingcart.ui.item;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.grocery.homepage.shoppingcart.business.core.Item;
import com.meituan.grocery.homepage.shoppingcart.entity.ProductItem;
import com.meituan.grocery.homepage.shoppingcart.ui.adapter.ItemViewHolder;
import com.meituan.grocery.homepage.shoppingcart.ui.view.ProductView;

/**
 * 顶部的满减满赠包含的product
 */
public class PromotionProductItem extends BaseItem<ProductItem> implements Item<ProductItem> {

    @NonNull
    @Override
    public final String getKey() {
        return "shoppingcart_global_promotion_product";
    }

    @Override
    public final ItemViewHolder<PromotionProductItem, ProductItem> getAdapter() {
        return new PromotionProductHolder();
    }

    /**
     * Unlike the holders in the sibling items, this one is public and uses the implicit default
     * constructor, so it can be created outside getAdapter.
     */
    public final static class PromotionProductHolder extends ItemViewHolder<PromotionProductItem, ProductItem> {

        public ProductView productView;

        @Override
        public final void bindData(PromotionProductItem item, ProductItem data, int position) {
            // productView exists only after createView, so createView must have run on this holder
            // before any bind.
            productView.bind(data, item.context, item.adapter);
        }

        @Override
        public final View createView(ViewGroup parent, LayoutInflater inflater) {

            // The view is built from the parent's context, and each holder owns exactly one view
            // instance.
            productView = new ProductView(parent.getContext());
            return productView;
        }
    }
}
