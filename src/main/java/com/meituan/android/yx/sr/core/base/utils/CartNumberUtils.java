package com.meituan.android.yx.sr.core.base.utils;

import android.view.View;
import android.widget.TextView;

/** The count of a goods already in the cart, on its card's badge; none shows no badge. */
public final class CartNumberUtils {

    private CartNumberUtils() {
    }

    public static void setCartNumber(TextView view, int number) {
        if (view == null) {
            return;
        }
        view.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        view.setText(number > 99 ? "99+" : String.valueOf(number));
    }
}
