/*
 * Handles a tap on a product's cart button, choosing the action from item.cartButtonStatus.
 * NORMAL_SELL adds the item to the cart with params built from the item. PRE_SELL opens the item's
 * jumper URL and reports a CARD click. Any other status does nothing.
 */
package com.meituan.android.yx.search.category.grocery.sku.items;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.yx.search.category.CategoryArguments;
import com.meituan.android.yx.search.category.CategoryContext;
import com.meituan.android.yx.search.category.grocery.sku.SkuPageUtil;
import com.meituan.android.yx.search.category.model.CategorySkuItem;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.robust.ChangeQuickRedirect;

public final class CategoryItemAClosure2 implements View.OnClickListener {

    public final Context context;
    public final CategorySkuItem item;
    public final CategoryItemA.ViewHolder holder;
    public final CategoryItemA owner;

    public static ChangeQuickRedirect changeQuickRedirect;

    public CategoryItemAClosure2(CategoryItemA owner, CategorySkuItem item, CategoryItemA.ViewHolder holder, Context context) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Without an arguments provider, the tap is ignored for every status, because both
        // branches below need arguments.
        if (((CategoryContext) CategoryItemA.getCartButtonContext(owner)).argumentsProvider == null) {
            return;
        }
        if (TextUtils.equals(item.cartButtonStatus, "NORMAL_SELL")) {
            // Passes holder.cartView as the view the cart operation works on, along with the cart
            // params and the arguments current at tap time.
            CategoryItemA.addToCart(owner, item, holder.cartView, CategoryItemA.getCartParams(owner, item), ((CategoryContext) CategoryItemA.getNormalSellContext(owner)).argumentsProvider.getArguments());
        } else if (TextUtils.equals(item.cartButtonStatus, "PRE_SELL")) {
            // 此处PRE_SELL也响应点击
            if (context instanceof Activity) {
                DebugSwitch.openUrl((Activity) context, item.jumperUrl);
            }
            // The provider was checked for null above, so getArguments is called directly here.
            CategoryArguments categoryArguments = ((CategoryContext) CategoryItemA.getPreSellContext(owner)).argumentsProvider.getArguments();
            SkuPageUtil.onSkuClick(context, item, categoryArguments, CategoryItemA.ClickButtonType.CARD);
        }
    }

}
