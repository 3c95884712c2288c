package com.meituan.grocery.shoppingcart.utils;

import android.view.View;

/** The settlement bar's cart-icon animations. */
public class ShoppingCartUtils {

    /** Bounces the cart icon when the count changes. */
    public static void scaleIcon(View icon) {
        if (icon == null) {
            return;
        }
        icon.animate().cancel();
        icon.setScaleX(1.2f);
        icon.setScaleY(1.2f);
        icon.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    /** Moves a copy's way from the tapped view to the cart icon: the icon bounces when it gets there. */
    public static void animateToIcon(View from, View icon) {
        if (from == null || icon == null) {
            return;
        }
        int[] start = new int[2];
        int[] end = new int[2];
        from.getLocationInWindow(start);
        icon.getLocationInWindow(end);
        from.animate().translationX(end[0] - start[0]).translationY(end[1] - start[1]).setDuration(300)
                .withEndAction(() -> {
                    from.setTranslationX(0);
                    from.setTranslationY(0);
                    scaleIcon(icon);
                }).start();
    }
}
