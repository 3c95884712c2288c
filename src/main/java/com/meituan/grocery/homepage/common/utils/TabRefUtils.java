package com.meituan.grocery.homepage.common.utils;

import android.view.View;

import java.lang.ref.WeakReference;

/** Keeps the bottom bar's cart tab, which the cart updates point at. */
public class TabRefUtils {

    public static WeakReference<View> cartTab = new WeakReference<>(null);

    public static void bindCartTab(View tab) {
        cartTab = new WeakReference<>(tab);
    }
}
