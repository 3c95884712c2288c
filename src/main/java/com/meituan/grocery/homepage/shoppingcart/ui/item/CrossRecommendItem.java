/*
 * Cart row that hosts a nested recommendation list. getAdapter passes the item's shoppingCartData
 * into the holder. Each time the holder inflates its layout, it hands the ChildRecyclerView to
 * that data's recyclerHelper through attach.
 */
package com.meituan.grocery.homepage.shoppingcart.ui.item;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.grocery.common.widget.recyclerview.view.ChildRecyclerView;
import com.meituan.grocery.homepage.shoppingcart.business.core.Item;
import com.meituan.grocery.homepage.shoppingcart.shadow.data.ShoppingCartData;
import com.meituan.grocery.homepage.shoppingcart.ui.adapter.ItemViewHolder;
import com.sankuai.youxuan.R;

public class CrossRecommendItem extends BaseItem<Void> implements Item<Void> {
    @Override
    public final ItemViewHolder<CrossRecommendItem, Void> getAdapter() {
        // The data is captured when the holder is made, so shoppingCartData must already be set; a
        // null value fails with a NullPointerException in onCreateView.
        return new RecommendViewHolder(shoppingCartData);
    }

    @NonNull
    @Override
    public final String getKey() {
        return "shoppingcart_cross_recommend";
    }

    static final class RecommendViewHolder extends ItemViewHolder<CrossRecommendItem, Void> {

        public ShoppingCartData data;

        public RecommendViewHolder(ShoppingCartData data) {
            this.data = data;
        }

        @Override
        public final View onCreateView(ViewGroup parent, LayoutInflater inflater) {
            View rootView = inflater.inflate(R.layout.shoppingcart_list_item_recommend, parent, false);
            ChildRecyclerView recyclerView = (ChildRecyclerView) rootView.findViewById(R.id.child_recycler_view);
            // Attach happens once per inflation, not once per bind.
            data.recyclerHelper.attach(recyclerView);
            return rootView;
        }
    }
}
