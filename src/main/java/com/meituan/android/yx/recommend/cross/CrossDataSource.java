/*
 * Builds a shopping-cart query for the current pickup point and passes it to the cart service. The
 * presenter supplies both the cart helper and the business parameters. Any earlier pending cart
 * request is cancelled first. The query is skipped silently when the helper, service, parameters
 * or cart source is missing, and results arrive only through the supplied callback.
 */
package com.meituan.android.yx.recommend.cross;

import android.text.TextUtils;

import com.meituan.android.pt.homepage.shoppingcart.IShoppingCartService;
import com.meituan.android.pt.homepage.shoppingcart.ShoppingCartCallback;
import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartReq;
import com.meituan.android.yx.recommend.cross.request.bean.BizParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * 功能描述:数据请求方法
 */
public final class CrossDataSource {

    public CrossPresenter presenter;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StateType {
    }

    public CrossDataSource(CrossPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * True only for the literal state strings "INIT" and "PULL_TO_REFRESH"; a null stateType never
     * matches either.
     */
    public static boolean isInitOrRefresh(String stateType) {
        return TextUtils.equals(stateType, "INIT") || TextUtils.equals(stateType, "PULL_TO_REFRESH");
    }

    public final void queryCartData(ShoppingCartCallback<Map<Long, BaseProductItem>> onCartDataChangeListener) {
        ShoppingCartHelper cartHelper = presenter.cartHelper;
        if (cartHelper == null) {
            return;
        }
        // The cancel runs before the service and parameter checks, so an early return below still
        // leaves the old request cancelled.
        if (cartHelper.pendingRequest != null) {
            cartHelper.pendingRequest.cancel();
        }
        BizParams bizParams = presenter.bizParamsProvider.getBizParams();
        IShoppingCartService service = cartHelper.getShoppingCartService();
        if (service == null) {
            return;
        }
        CartReq cartReq = new CartReq();
        if (bizParams == null) {
            return;
        }
        // String concatenation turns the long id into its decimal text, so poiId 12345 becomes
        // "12345" and an unset id becomes "0".
        cartReq.youxuanPoiId = "" + bizParams.poiId;
        cartReq.youxuanPoiIdStr = bizParams.poiIdStr;
        // No query is sent when the scene maps to a null or empty cart source.
        if (!TextUtils.isEmpty(cartHelper.getCartSource(bizParams.scene))) {
            service.queryCartProducts(cartHelper.getCartSource(bizParams.scene), cartReq, onCartDataChangeListener);
        }
    }
}
