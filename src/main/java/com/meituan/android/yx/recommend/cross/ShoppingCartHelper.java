package com.meituan.android.yx.recommend.cross;

import android.text.TextUtils;

import com.meituan.android.pt.homepage.shoppingcart.IShoppingCartService;
import com.meituan.android.pt.homepage.shoppingcart.OperationType;
import com.meituan.android.pt.homepage.shoppingcart.ShoppingCartCallback;
import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartOperationResult;
import com.meituan.android.pt.homepage.shoppingcart.entity.ProductInfo;
import com.meituan.android.pt.homepage.shoppingcart.entity.UserCartProductParam;
import com.meituan.android.yx.recommend.cross.request.bean.BizParams;
import com.meituan.android.yx.recommend.cross.request.bean.CrossSkuItem;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.List;
import java.util.Map;

/** The strip's way to the cart service: its goods' counts, and adding or taking one away. */
public class ShoppingCartHelper {

    public static final String BIZ = "youxuan";

    /** The count request still awaited; a newer one cancels it. */
    public CartRequest pendingRequest;

    /** A count request whose answer is dropped once it is cancelled. */
    public static class CartRequest implements ShoppingCartCallback<Map<Long, BaseProductItem>> {
        private final ShoppingCartCallback<Map<Long, BaseProductItem>> callback;
        private boolean cancelled;

        public CartRequest(ShoppingCartCallback<Map<Long, BaseProductItem>> callback) {
            this.callback = callback;
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void onSuccess(Map<Long, BaseProductItem> result) {
            if (!cancelled) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onFailure(int code, String message, Throwable error) {
            if (!cancelled) {
                callback.onFailure(code, message, error);
            }
        }
    }

    public IShoppingCartService getShoppingCartService() {
        List<IShoppingCartService> services = ServiceLoader.load(IShoppingCartService.class, "yx_shoppingcart_service");
        return services.isEmpty() ? null : services.get(0);
    }

    /** The cart source of the host's scene. */
    public String getCartSource(String scene) {
        return TextUtils.isEmpty(scene) ? null : "yx_cross_" + scene;
    }

    /** Adds one of {@code item} to the cart ({@code OperationType.TYPE_INCREASE}) or takes one away. */
    public void changeCart(CrossSkuItem item, int operationType, BizParams bizParams,
                           ShoppingCartCallback<CartOperationResult> callback) {
        IShoppingCartService service = getShoppingCartService();
        String source = getCartSource(bizParams.scene);
        if (service == null || source == null) {
            return;
        }
        if (operationType == OperationType.TYPE_INCREASE && item.cartNumber <= 0) {
            ProductInfo product = new ProductInfo();
            product.biz = BIZ;
            product.skuId = String.valueOf(item.id);
            product.poiId = String.valueOf(bizParams.poiId);
            product.poiIdStr = bizParams.poiIdStr;
            product.sourceType = source;
            service.addToCart(product, source, callback);
            return;
        }
        UserCartProductParam param = new UserCartProductParam();
        param.biz = BIZ;
        param.productId = item.id;
        param.poiId = String.valueOf(bizParams.poiId);
        param.poiIdStr = bizParams.poiIdStr;
        int quantity = item.cartNumber + (operationType == OperationType.TYPE_INCREASE ? 1 : -1);
        param.finalQuantity = Math.max(quantity, 0);
        param.modifyQuantity = param.finalQuantity - item.cartNumber;
        service.operateCart(quantity > 0 ? operationType : OperationType.TYPE_DELETE, param, source, callback);
    }
}
