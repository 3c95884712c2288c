package com.meituan.android.barcodecashier.widget.indicator.slidebar;

import android.graphics.drawable.Drawable;

/**
 * The mark under or behind the selected tab of a {@link com.meituan.android.barcodecashier.widget.indicator.ScrollIndicatorView}.
 */
public interface ScrollBar {

    enum Gravity {
        /** Behind the tab, centred. */
        CENTENT_BACKGROUND
    }

    int getWidth(int position);

    int getHeight(int position);

    Drawable getDrawable();
}
