/*
 * Gives the fragment shadow factory the cart's fragment shadow classes, seven in all, as one array
 * of classes.
 */
package com.meituan.grocery.homepage.shoppingcart.shadow.config;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.common.shadow.fragment.IFragmentShadowFactory;
import com.meituan.grocery.homepage.shoppingcart.shadow.CartFooterFragmentShadow;
import com.meituan.grocery.homepage.shoppingcart.shadow.CartSummaryFragmentShadow;
import com.meituan.grocery.homepage.shoppingcart.shadow.CartItemFragmentShadow;
import com.meituan.grocery.homepage.shoppingcart.shadow.CartEmptyFragmentShadow;
import com.meituan.grocery.homepage.shoppingcart.shadow.CartListFragmentShadow;
import com.meituan.grocery.homepage.shoppingcart.shadow.CartOrderFragmentShadow;
import com.meituan.grocery.homepage.shoppingcart.shadow.CartPromoFragmentShadow;

/**
 * Fragment<->FragmentShadow映射配置
 */
public class ShoppingCartShadowConfig implements IFragmentShadowFactory {
    @Override
    public final Class<? extends FragmentShadow<?>>[] getFragmentShadows() {
        // A new raw Class array is built on each call and converted unchecked to the generic
        // return type. Adding a cart fragment shadow means importing its class and adding it to
        // this list.
        return new Class[]{
                CartOrderFragmentShadow.class,
                CartListFragmentShadow.class,
                CartPromoFragmentShadow.class,
                CartSummaryFragmentShadow.class,
                CartItemFragmentShadow.class,
                CartEmptyFragmentShadow.class,
                CartFooterFragmentShadow.class
        };
    }
}
