package com.meituan.android.pay.halfpage.widget;

import android.widget.TextView;

/**
 * Lays a cell's content out again once its new text is set, so that it ellipsizes in the room left.
 */
public final class a {

    public static Runnable a(TextView textView) {
        return textView::requestLayout;
    }
}
