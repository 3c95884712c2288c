/*
 * Data holder pairing a numeric menu type with its display name.
 */
package com.meituan.grocery.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

@Keep
public class MenuType {
    public int menuType;
    public String menuName;
}
