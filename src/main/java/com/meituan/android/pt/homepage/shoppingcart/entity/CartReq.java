/*
 * Query input for queryCartProducts, carrying youxuanPoiId in two String fields.
 */
package com.meituan.android.pt.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class CartReq {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String youxuanPoiId;
    public String youxuanPoiIdStr;
}
