/*
 * Tag display model: text, link, background, border and font color strings, a float font size, a
 * widening flag, an icon and a jump link.
 */
package com.meituan.android.yx.sr.core.base.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class BaseTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    public String url;
    public String backgroundColor;
    public String borderColor;
    public String fontColor;
    public float fontSize;
    public boolean needWidening;
    public String icon;
    public String jumperUrl;
}
