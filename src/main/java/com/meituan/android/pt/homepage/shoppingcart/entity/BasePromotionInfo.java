/*
 * Promotion reference with a String id and type, held in lists by ProductInfo and
 * UserCartProductParam.
 */
package com.meituan.android.pt.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class BasePromotionInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String promotionId;
    public String promotionType;
}
