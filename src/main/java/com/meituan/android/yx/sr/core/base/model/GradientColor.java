/*
 * Plain data holder for a gradient, with a direction plus start and end colors, all kept as public
 * strings that callers read and write directly.
 */
package com.meituan.android.yx.sr.core.base.model;

import com.meituan.android.paladin.b;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class GradientColor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String direction;
    public String startColor;
    public String endColor;

    static {
        b.a("1fae32303db14b70030009ef0d954ec5");
    }
}
