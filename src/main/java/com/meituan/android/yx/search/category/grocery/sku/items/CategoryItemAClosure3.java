/*
 * Handles a tap on a recommendation tag on a product card. It opens the tag's own jumper URL, not
 * the item's, and reports the click to SkuPageUtil as a REC_TAG click.
 */
package com.meituan.android.yx.search.category.grocery.sku.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meituan.android.yx.search.category.CategoryArguments;
import com.meituan.android.yx.search.category.CategoryContext;
import com.meituan.android.yx.search.category.grocery.sku.SkuPageUtil;
import com.meituan.android.yx.search.category.model.CategorySkuItem;
import com.meituan.android.yx.sr.core.base.model.BaseTag;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.robust.ChangeQuickRedirect;

public final class CategoryItemAClosure3 implements View.OnClickListener {

    public final CategorySkuItem item;
    public final BaseTag tag;
    public final Context context;
    public final CategoryItemA owner;

    public static ChangeQuickRedirect changeQuickRedirect;

    public CategoryItemAClosure3(CategoryItemA owner, Context context, BaseTag tag, CategorySkuItem item) {
        this.owner = owner;
        this.context = context;
        this.tag = tag;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Stays null when no arguments provider is set, and onSkuClick then receives null.
        CategoryArguments arguments = null;
        if (((CategoryContext) CategoryItemA.getRecTagClickContext(owner)).argumentsProvider != null) {
            arguments = ((CategoryContext) CategoryItemA.getRecTagArgsContext(owner)).argumentsProvider.getArguments();
        }
        if (context instanceof Activity) {
            // Navigation needs an Activity; with any other context only the click report runs.
            DebugSwitch.openUrl((Activity) context, tag.jumperUrl);
        }
        SkuPageUtil.onSkuClick(context, item, arguments, CategoryItemA.ClickButtonType.REC_TAG);
    }

}
