/*
 * Cart operations: add a product, apply an OperationType change to one cart item, or query the
 * cart contents, each tagged with a caller source string. Every method returns void, so a result
 * only reaches the caller through the optional callback.
 */
package com.meituan.android.pt.homepage.shoppingcart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartOperationResult;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartReq;
import com.meituan.android.pt.homepage.shoppingcart.entity.ProductInfo;
import com.meituan.android.pt.homepage.shoppingcart.entity.UserCartProductParam;

import java.util.Map;

public interface IShoppingCartService {
    void addToCart(@NonNull ProductInfo productInfo, @NonNull String source, @Nullable ShoppingCartCallback<CartOperationResult> countDownManager);

    /**
     * The OperationType annotation is dropped at compile time, so nothing checks operationType at
     * runtime.
     */
    void operateCart(@OperationType int operationType, @NonNull UserCartProductParam userCartProductParam, @NonNull String source, @Nullable ShoppingCartCallback<CartOperationResult> countDownManager);

    void queryCartProducts(@NonNull String source, CartReq cartReq, @Nullable ShoppingCartCallback<Map<Long, BaseProductItem>> countDownManager);
}
