package com.meituan.grocery.homepage.shoppingcart.utils;

import android.view.View;

/** Widens a small view's touch area by adding space, in pixels, around its content. */
public final class ViewSpacingUtils {

    private ViewSpacingUtils() {
    }

    public static void applySpacing(View view, int left, int top, int right, int bottom) {
        view.setPadding(view.getPaddingLeft() + left, view.getPaddingTop() + top,
                view.getPaddingRight() + right, view.getPaddingBottom() + bottom);
    }
}
