/*
 * Price display pieces held as strings: front value, text, back value and a symbol.
 */
package com.meituan.android.yx.sr.core.base.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class PriceInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String frontValue;
    public String text;
    public String backValue;
    public String symbol;
}
