/*
 * Image model: a URL plus width and height stored as doubles.
 */
package com.meituan.android.yx.sr.core.base.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class Image {
    public static ChangeQuickRedirect changeQuickRedirect;
    public double width;
    public double height;
    public String url;
}
