package com.meituan.android.yx.sr.core.base.ui;

/** {@link DrawableBuilder} under the name the search box uses. */
public class ViewBackgroundBuilder extends DrawableBuilder {

    public static ViewBackgroundBuilder create() {
        return new ViewBackgroundBuilder();
    }
}
