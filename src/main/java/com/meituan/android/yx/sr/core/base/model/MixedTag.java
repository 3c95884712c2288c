/*
 * Groups BaseTag entries under one shared border color; subTags stays null unless set.
 */
package com.meituan.android.yx.sr.core.base.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class MixedTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String borderColor;
    public List<BaseTag> subTags;
}
