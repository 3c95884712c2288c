/*
 * Handles a tap on a product card. It opens the item's jumper URL when the context is an Activity,
 * then reports the click to SkuPageUtil as a CARD click with the current category arguments.
 */
package com.meituan.android.yx.search.category.grocery.sku.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meituan.android.yx.search.category.CategoryArguments;
import com.meituan.android.yx.search.category.CategoryContext;
import com.meituan.android.yx.search.category.grocery.sku.SkuPageUtil;
import com.meituan.android.yx.search.category.model.CategorySkuItem;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.robust.ChangeQuickRedirect;

public final class CategoryItemAClosure implements View.OnClickListener {

    public final Context context;
    public final CategorySkuItem item;
    public final CategoryItemA owner;

    public static ChangeQuickRedirect changeQuickRedirect;

    public CategoryItemAClosure(CategoryItemA owner, Context context, CategorySkuItem item) {
        this.owner = owner;
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // With a non-Activity context, navigation is skipped but the click is still reported
        // below.
        if (context instanceof Activity) {
            DebugSwitch.openUrl((Activity) context, item.jumperUrl);
        }
        // Stays null when the context has no arguments provider, and onSkuClick then receives
        // null.
        CategoryArguments arguments = null;
        if (((CategoryContext) CategoryItemA.getCardClickContext(owner)).argumentsProvider != null) {
            arguments = ((CategoryContext) CategoryItemA.getCardArgsContext(owner)).argumentsProvider.getArguments();
        }
        SkuPageUtil.onSkuClick(context, item, arguments, CategoryItemA.ClickButtonType.CARD);
    }

}
