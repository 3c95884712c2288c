package com.meituan.android.yx.sr.core.base.ui;

/** {@link DrawableBuilder} under the name the second-category tags use. */
public class RoundBackgroundBuilder extends DrawableBuilder {

    public static RoundBackgroundBuilder create() {
        return new RoundBackgroundBuilder();
    }
}
