/*
 * Int codes for cart operations, used as a source-only marker on int parameters such as
 * operateCart's operationType.
 */
package com.meituan.android.pt.homepage.shoppingcart;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OperationType {
    /**
     * Listed alphabetically rather than by value: the codes run 0 through 8, plus 101 for
     * favorite.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_DECREASE = 4;
    public static final int TYPE_DELETE = 2;
    public static final int TYPE_DESELECT = 6;
    public static final int TYPE_EXCHANGE_DISH = 7;
    public static final int TYPE_FAVORITE = 101;
    public static final int TYPE_INCREASE = 3;
    public static final int TYPE_MODIFY = 8;
    public static final int TYPE_NULL = 0;
    public static final int TYPE_SELECT = 5;
}
