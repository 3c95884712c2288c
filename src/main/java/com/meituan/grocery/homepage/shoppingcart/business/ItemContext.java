package com.meituan.grocery.homepage.shoppingcart.business;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.meituan.android.pt.homepage.shoppingcart.IShoppingCartService;
import com.meituan.android.pt.homepage.shoppingcart.ShoppingCartCallback;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartOperationResult;
import com.meituan.android.pt.homepage.shoppingcart.entity.UserCartProductParam;
import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.common.biz.utils.Analytics;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.homepage.shoppingcart.entity.ProductItem;
import com.meituan.grocery.homepage.shoppingcart.shadow.data.ShoppingCartData;
import com.sankuai.common.utils.NumberParser;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.List;
import java.util.Map;

/**
 * What the cart's items reach beyond themselves: the page, its reports, links, and the cart service
 * that changes a product's quantity or selection.
 */
public class ItemContext {

    public static final String SOURCE = "shoppingcart";
    public static final String CID = "c_group_shoppingcart";

    public final Fragment fragment;
    public final ShoppingCartData data;

    public ItemContext(Fragment fragment, ShoppingCartData data) {
        this.fragment = fragment;
        this.data = data;
    }

    public Context getContext() {
        return fragment.getContext();
    }

    public void trackView(String bid, Map<String, Object> lab) {
        Analytics.trackView(getContext(), bid, lab, CID);
    }

    public void trackClick(String bid, Map<String, Object> lab) {
        Analytics.trackClick(getContext(), bid, lab, CID);
    }

    public void openUrl(String url) {
        DebugSwitch.openUrl(getContext(), url);
    }

    /**
     * Asks the cart service to apply {@code operationType} to {@code product} ({@code finalQuantity} for
     * a quantity change); the service's broadcast of the new cart redraws the page.
     */
    public void operateCart(int operationType, ProductItem product, Integer finalQuantity) {
        List<IShoppingCartService> services = ServiceLoader.load(IShoppingCartService.class, "yx_shoppingcart_service");
        if (services.isEmpty()) {
            BizLogger.log("ItemContext no cart service");
            return;
        }
        UserCartProductParam param = new UserCartProductParam();
        param.productId = product.productId;
        param.uniqueKey = product.uniqueKey;
        param.productType = product.productType;
        param.biz = product.bizInfo != null ? product.bizInfo.biz : null;
        param.poiIdStr = product.poiInfo != null ? product.poiInfo.poiIdStr : data.poiIdStr;
        param.poiId = product.poiInfo != null ? String.valueOf(product.poiInfo.poiId) : null;
        param.finalQuantity = finalQuantity;
        if (finalQuantity != null) {
            param.modifyQuantity = finalQuantity - NumberParser.parseInt(product.quantity, 0);
        }
        param.itemPromotionList = product.productPromotion;
        services.get(0).operateCart(operationType, param, SOURCE, new ShoppingCartCallback<CartOperationResult>() {
            @Override
            public void onSuccess(CartOperationResult result) {
            }

            @Override
            public void onFailure(int code, String message, Throwable error) {
                BizLogger.log("ItemContext cart operation failed: " + code + " " + message);
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
                data.render();
            }
        });
    }
}
