/*
 * Wraps a SkuComponent to answer two feed questions: whether a state string marks a fresh load,
 * and what the cart currently holds. fetchCartInfo reads the component's cart manager and locator
 * when it is called, so both must already be set on the component. If the cart manager is null,
 * the call does nothing and the listener is never invoked.
 */
package com.meituan.android.yx.recommend.feed;

import android.text.TextUtils;

import com.meituan.android.pt.homepage.shoppingcart.ShoppingCartCallback;
import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.yx.recommend.feed.shopcart.ShopCartManager;
import com.meituan.android.yx.recommend.feed.sku.SkuComponent;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public final class FeedDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StateType {
    }

    public SkuComponent skuComponent;

    public FeedDataSource(SkuComponent skuComponent) {
        this.skuComponent = skuComponent;
    }


    /**
     * Returns true only for the exact strings "INIT" and "PULL_TO_REFRESH". TextUtils.equals
     * treats null as unequal to both, so a null state returns false.
     */
    public static boolean isInitOrRefresh(@FeedDataSource.StateType String stateType) {
        return TextUtils.equals(stateType, "INIT")
                || TextUtils.equals(stateType, "PULL_TO_REFRESH");
    }

    public final void fetchCartInfo(ShoppingCartCallback<Map<Long, BaseProductItem>> resultListener) {
        final ShopCartManager shopCartManager = skuComponent.shopCartManager;
        if (shopCartManager != null) {
            // The cart view is reset before the query is sent. The locator is not null-checked
            // here, so it must be non-null whenever a cart manager is present.
            shopCartManager.resetCartView();
            FeedLocation location = skuComponent.locator.getLocation();
            shopCartManager.queryCart(resultListener, location);
        }
    }

}
