/*
 * Receives the outcome of a cart operation for one product. Both outcomes set cartClickable back
 * to true, so the button accepts taps again once the request ends, and both report the change
 * through SkuPageUtil.onCartChanged. A failure also shows the returned message as a toast and
 * recomputes the item's cart count before writing it to the count view.
 */
package com.meituan.android.yx.search.category.grocery.sku.items;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.widget.TextView;

import com.meituan.android.pt.homepage.shoppingcart.CartCallback;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartOperationResult;
import com.meituan.android.yx.search.category.CategoryArguments;
import com.meituan.android.yx.search.category.grocery.sku.SkuPageUtil;
import com.meituan.android.yx.search.category.model.CategorySkuItem;
import com.meituan.android.yx.sr.core.base.utils.CartNumberUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.android.ui.widget.ToastBuilder;

public final class CategoryItemAClosure4 implements CartCallback {

    public final CategorySkuItem item;
    public final CategoryArguments arguments;
    public final TextView view;
    public final CategoryItemA owner;

    public static ChangeQuickRedirect changeQuickRedirect;

    public CategoryItemAClosure4(CategoryItemA owner, CategorySkuItem item, TextView view, CategoryArguments arguments) {
        this.owner = owner;
        this.item = item;
        this.view = view;
        this.arguments = arguments;
    }

    @Override
    public final void onSuccess(Object result) {
        CartOperationResult operationResult = (CartOperationResult) result;
        // Re-enables cart taps and reports the new cart state with the arguments captured when the
        // operation started.
        item.cartClickable = true;
        SkuPageUtil.onCartChanged(view.getContext(), item, arguments);
    }

    @Override
    public final void onFailure(int code, String message, @Nullable Throwable throwable) {
        // The toast needs an Activity context, so with any other context the message is not shown
        // but the count is still updated.
        if (view != null && view.getContext() instanceof Activity) {
            ToastBuilder.make((Activity) view.getContext(), message, -1).show();
        }
        item.cartClickable = true;
        // The count is recomputed through the owner's changeCartNumber with false and written to
        // the view, so the displayed number matches item.cartNumber before the change is reported.
        item.cartNumber = CategoryItemA.changeCartNumber(owner, item.cartNumber, false);
        CartNumberUtils.setCartNumber(view, item.cartNumber);
        SkuPageUtil.onCartChanged(view.getContext(), item, arguments);
    }

}
