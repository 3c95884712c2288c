/*
 * Serializable coupon-request result: a success flag with message and toast strings.
 */
package com.meituan.grocery.shoppingcart.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CouponData implements Serializable {
    public static final long serialVersionUID = 2062357645052396790L;
    public boolean success;

    public String message;
    public String toast;
}
