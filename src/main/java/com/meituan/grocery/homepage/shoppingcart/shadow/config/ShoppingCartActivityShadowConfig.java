/*
 * Registers the cart's activity shadows with the shared shadow framework by returning their
 * classes; CartActivityShadow is the only one listed.
 */
package com.meituan.grocery.homepage.shoppingcart.shadow.config;

import com.meituan.grocery.common.shadow.activity.ActivityShadow;
import com.meituan.grocery.common.shadow.activity.IActivityShadowFactory;
import com.meituan.grocery.homepage.shoppingcart.shadow.CartActivityShadow;

/**
 * Activity<->ActivityShadow映射配置
 */
public class ShoppingCartActivityShadowConfig implements IActivityShadowFactory {
    @Override
    public final Class<? extends ActivityShadow>[] getActivityShadows() {
        // A raw Class array goes through an unchecked conversion, and a new array is built on each
        // call.
        return new Class[]{
                CartActivityShadow.class
        };
    }
}
