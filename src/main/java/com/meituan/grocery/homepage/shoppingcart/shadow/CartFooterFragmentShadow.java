package com.meituan.grocery.homepage.shoppingcart.shadow;

import com.meituan.android.yx.recommend.cross.CrossRecommendProvider;
import com.meituan.android.yx.recommend.interfaces.cross.AccountListener;
import com.meituan.android.yx.recommend.interfaces.cross.Scene;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.shoppingcart.shadow.data.ShoppingCartData;
import com.meituan.grocery.homepage.shoppingcart.ui.item.BottomLogoItem;
import com.meituan.grocery.homepage.shoppingcart.ui.item.CrossRecommendItem;

/** The page's foot: the cross-sell strip of the cart scene, then the logo. */
public class CartFooterFragmentShadow extends FragmentShadow<ShoppingCartData> {

    @Override
    public void onFirstUserVisible() {
        CrossRecommendProvider provider = new CrossRecommendProvider();
        AccountListener accountListener = new AccountListener();
        accountListener.scene = Scene.SHOPPING_CART_SCENE;
        accountListener.outPageCid = "c_group_shoppingcart";
        provider.bindFragment(fragment, accountListener);
        bizData.recyclerHelper.provider = provider;
        bizData.sections[ShoppingCartData.SECTION_FOOTER] = (data, cart, items) -> {
            items.add(data.item(new CrossRecommendItem(), null, null));
            items.add(data.item(new BottomLogoItem(), null, null));
        };
    }

    @Override
    public void onDestroy() {
        if (bizData.recyclerHelper.provider != null) {
            bizData.recyclerHelper.provider.refresh();
        }
    }
}
