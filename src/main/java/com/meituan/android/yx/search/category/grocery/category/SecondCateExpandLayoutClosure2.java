/*
 * Handles a tap on one second-category tag by moving the highlight to it and then telling the
 * select listener which item and position were chosen.
 */
package com.meituan.android.yx.search.category.grocery.category;

import android.view.View;

import com.meituan.android.yx.search.category.model.CategoryInfo;
import com.meituan.robust.ChangeQuickRedirect;

public final class SecondCateExpandLayoutClosure2 implements View.OnClickListener {

    public final SecondCateExpandLayout layout;
    public final int position;
    public final CategoryInfo info;

    public static ChangeQuickRedirect changeQuickRedirect;

    public SecondCateExpandLayoutClosure2(SecondCateExpandLayout layout, CategoryInfo info, int position) {
        this.layout = layout;
        this.info = info;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Tapping the tag that is already selected does nothing, so onSelect fires only when the
        // selection actually changes.
        if (info.select) {
            return;
        }

        // Selection is updated before the callback, so a listener reading the list already sees
        // the new select flags.
        SecondCateExpandLayout.updateSelection(layout, SecondCateExpandLayout.getCategories(layout), position);

        if (null != SecondCateExpandLayout.getSelectListener(layout)) {
            SecondCateExpandLayout.getSelectListener(layout).onSelect(v, info, position);
        }
    }

}
