/*
 * Declares a ConstraintLayout subclass for the long-press detail area that adds nothing beyond the
 * three standard View constructors, so it can be built in code or inflated from XML, with @Keep
 * stopping code shrinking from removing it.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.view;

import android.content.Context;
import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;

/**
 * 长按详情展示
 */
@Keep
public class BottomLongClickView extends ConstraintLayout {

    public BottomLongClickView(Context context) {
        super(context);
    }

    public BottomLongClickView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BottomLongClickView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

}
