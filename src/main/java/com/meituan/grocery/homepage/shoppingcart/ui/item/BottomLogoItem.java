/*
 * Static footer row of the cart list: the item reports a fixed key and creates a holder that
 * inflates the bottom logo layout. The item carries no data (Void) and the holder overrides no
 * bind, so the row looks the same at every position.
 */
package com.meituan.grocery.homepage.shoppingcart.ui.item;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.grocery.homepage.shoppingcart.business.core.Item;
import com.meituan.grocery.homepage.shoppingcart.ui.adapter.ItemViewHolder;
import com.sankuai.youxuan.R;

public class BottomLogoItem extends BaseItem<Void> implements Item<Void> {

    @Override
    public final ItemViewHolder<BottomLogoItem, Void> getAdapter() {
        return new LogoViewHolder();
    }

    @NonNull
    @Override
    public final String getKey() {
        return "shoppingcart_bottom_logo";
    }


    final static class LogoViewHolder extends ItemViewHolder<BottomLogoItem, Void> {

        /**
         * Private constructor, so holders are only created through getAdapter.
         */
        private LogoViewHolder() {
        }

        @Override
        public final View onCreateView(ViewGroup parent, LayoutInflater inflater) {
            return inflater.inflate(R.layout.shoppingcart_bottom_logo, parent, false);
        }
    }
}
