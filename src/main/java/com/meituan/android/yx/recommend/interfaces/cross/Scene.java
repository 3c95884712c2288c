/*
 * Restricts annotated String values at compile time to one of two scene keys: the personal page or
 * the shopping cart.
 */
package com.meituan.android.yx.recommend.interfaces.cross;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({Scene.PERSONAL_PAGE_SCENE, Scene.SHOPPING_CART_SCENE})
@Retention(RetentionPolicy.SOURCE)
public @interface Scene {

  String PERSONAL_PAGE_SCENE = "personal_page";
  String SHOPPING_CART_SCENE = "shopping_cart";

}
