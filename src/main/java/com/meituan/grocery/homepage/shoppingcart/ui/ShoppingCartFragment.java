/*
 * Cart fragment built on the shadow base class. It inflates the main cart layout as its content
 * view, reports a fixed page key, and hands out a fresh ShoppingCartData whenever business data is
 * requested.
 */
package com.meituan.grocery.homepage.shoppingcart.ui;

import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.grocery.common.shadow.fragment.BaseShadowFragment;
import com.meituan.grocery.homepage.shoppingcart.shadow.data.ShoppingCartData;
import com.sankuai.youxuan.R;

public class ShoppingCartFragment extends BaseShadowFragment {

    @Override
    public final Object getBizData() {
        // Each call builds a new instance; nothing is cached here.
        return new ShoppingCartData();
    }

    @Override
    public final boolean isCurrentlyVisible() {
        return super.isCurrentlyVisible();
    }

    @Override
    public final View createContentView(FragmentActivity activity, ViewGroup parent, LayoutInflater inflater) {
        // attachToRoot is false, so the parent only supplies layout params and the view is
        // returned unattached.
        return inflater.inflate(R.layout.shoppingcart_fragment_main, parent, false);

    }

    @Override
    public final String getPageKey() {
        return "grocery-shoppingcart-fragment";
    }

}
