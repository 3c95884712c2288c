/*
 * An empty @Keep base type for models, carrying only the PatchProxy field.
 */
package com.meituan.sankuai.map.unity.lib.base;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
}
