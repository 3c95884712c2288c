/*
 * Reports, once per CategoryInfo, the first frame in which its tag has a visible area on screen,
 * then unregisters itself from the tag's view tree.
 */
package com.meituan.android.yx.search.category.grocery.category;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.meituan.android.yx.search.category.model.CategoryInfo;
import com.meituan.robust.ChangeQuickRedirect;

public final class SecondCateExpandLayoutClosure3 implements ViewTreeObserver.OnPreDrawListener {

    public final SecondCateExpandLayout layout;
    public final CategoryInfo info;
    public final TextView view;
    public final int position;

    public static ChangeQuickRedirect changeQuickRedirect;

    public SecondCateExpandLayoutClosure3(SecondCateExpandLayout layout, CategoryInfo info, TextView view, int position) {
        this.layout = layout;
        this.info = info;
        this.view = view;
        this.position = position;
    }

    @Override
    public final boolean onPreDraw() {
        // hasExposed is stored on the shared CategoryInfo, so an item already reported is not
        // reported again even after setData rebuilds its tag.
        if (!info.hasExposed) {
            // While the tag has no visible area, the listener stays registered and checks again
            // before the next draw.
            if (!view.getGlobalVisibleRect(new Rect())) {
                return true;
            }
            info.hasExposed = true;
            if (SecondCateExpandLayout.getExposureListener(layout) != null) {
                SecondCateExpandLayout.getExposureListener(layout).onExpose(view, position);
            }
        }
        // Reached once the item has been exposed, now or earlier, so later frames do no more work.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning true lets the current draw go ahead in every case.
        return true;

    }

}
