/*
 * Supplies the list row shown when the shopping cart has nothing in it. Every instance reports the
 * same constant key, and each getAdapter call hands out a new holder that inflates the empty
 * layout and wires its button when bound.
 */
package com.meituan.grocery.homepage.shoppingcart.ui.item;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.grocery.homepage.shoppingcart.business.core.Item;
import com.meituan.grocery.homepage.shoppingcart.ui.adapter.ItemViewHolder;
import com.sankuai.youxuan.R;

/**
 * 购物车页为空时展示的item
 */
public class EmptyItem extends BaseItem<Void> implements Item<Void> {

    @NonNull
    @Override
    public final String getKey() {
        return "shoppingcart_empty";
    }

    @Override
    public final ItemViewHolder<EmptyItem, Void> getAdapter() {
        return new EmptyHolder();
    }

    static final class EmptyHolder extends ItemViewHolder<EmptyItem, Void> {

        public TextView emptyButton;

        /**
         * The constructor is private, so within the shown code these holders come only from
         * getAdapter.
         */
        private EmptyHolder() {}

        @Override
        public final void bindData(EmptyItem item, Void data, int position) {
            // emptyButton is only assigned in createView, so createView must run on this holder
            // before bindData. The listener is rebuilt from this holder and the given item on
            // every bind, so a recycled holder never keeps a previous item.
            emptyButton.setOnClickListener(c.a(this, item));
        }

        @Override
        public final View createView(ViewGroup parent, LayoutInflater inflater) {
            View view = inflater.inflate(R.layout.shoppingcart_empty_item, parent, false);
            emptyButton = (TextView) view.findViewById(R.id.btn_empty);
            return view;
        }
    }
}
