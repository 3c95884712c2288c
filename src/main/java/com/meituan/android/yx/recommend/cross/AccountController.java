package com.meituan.android.yx.recommend.cross;

import android.widget.FrameLayout;

import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.yx.recommend.cross.request.bean.BizParams;
import com.meituan.grocery.homepage.shoppingcart.business.CartItemProvider;
import com.meituan.grocery.shoppingcart.entity.CartParams;
import com.meituan.grocery.shoppingcart.ui.ShoppingCartAccountView;

/**
 * The settlement bar under the strip, where the host gives a container for it, and the cart's goods,
 * which the recommendations leave out.
 */
public class AccountController {

    public ShoppingCartAccountView accountView;

    public void bindContainer(FrameLayout container, BizParams bizParams) {
        container.removeAllViews();
        accountView = new ShoppingCartAccountView(container.getContext());
        container.addView(accountView);
        bindBizParams(bizParams);
    }

    public void bindBizParams(BizParams bizParams) {
        if (accountView == null || bizParams == null) {
            return;
        }
        CartParams params = new CartParams();
        params.poiIdStr = bizParams.poiIdStr;
        params.exhibitionPage = bizParams.scene;
        params.cid = bizParams.outPageCid;
        accountView.initParams(params);
        accountView.requestAccountData();
    }

    /** The ids of the goods in the POI's cart, comma-separated. */
    public String getCartSkuIds(String poiIdStr) {
        StringBuilder ids = new StringBuilder();
        for (BaseProductItem product : CartItemProvider.forPoi(poiIdStr).products) {
            ids.append(ids.length() == 0 ? "" : ",").append(product.productId);
        }
        return ids.toString();
    }

    public void unregisterEvent() {
        if (accountView != null && accountView.getParent() instanceof FrameLayout) {
            ((FrameLayout) accountView.getParent()).removeView(accountView);
        }
        accountView = null;
    }
}
