package com.meituan.grocery.homepage.shoppingcart.shadow;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.common.shadow.fragment.LazyFragment;
import com.meituan.grocery.homepage.shoppingcart.business.ItemContext;
import com.meituan.grocery.homepage.shoppingcart.shadow.data.ShoppingCartData;
import com.meituan.grocery.homepage.shoppingcart.ui.adapter.VirtualLayoutManager;
import com.meituan.grocery.homepage.shoppingcart.ui.item.BusinessEntryItem;
import com.meituan.grocery.homepage.shoppingcart.ui.item.BusinessHeaderItem;
import com.meituan.grocery.homepage.shoppingcart.ui.item.ItemAdapter;
import com.sankuai.youxuan.R;

/**
 * The cart's list: each business's cart opens with its header, or, folded, stands as one entry that
 * leads to the business's own cart.
 */
public class CartListFragmentShadow extends FragmentShadow<ShoppingCartData> {

    @Override
    public void onFirstUserVisible() {
        RecyclerView recyclerView = ((LazyFragment) fragment).rootView.findViewById(R.id.shoppingcart_recycler_view);
        recyclerView.setLayoutManager(new VirtualLayoutManager(recyclerView));
        bizData.itemContext = new ItemContext(fragment, bizData);
        bizData.adapter = new ItemAdapter(bizData.itemContext);
        recyclerView.setAdapter(bizData.adapter);
        bizData.sections[ShoppingCartData.SECTION_HEADER] = (data, cart, items) -> {
            if (cart.bizInfo == null) {
                return;
            }
            if (ShoppingCartData.folded(cart)) {
                items.add(data.item(new BusinessEntryItem(), cart.bizInfo, cart));
            } else {
                items.add(data.item(new BusinessHeaderItem(), cart.bizInfo, cart));
            }
        };
    }
}
