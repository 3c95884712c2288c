/*
 * Declares a ConstraintLayout subclass with only the three standard View constructors, so it can
 * be created in code or from XML, and @Keep keeps code shrinking from removing it.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.view;

import android.content.Context;
import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;

/**
 * 底部详情展示
 */
@Keep
public class FoodPOICardView extends ConstraintLayout {

    public FoodPOICardView(Context context) {
        super(context);
    }

    public FoodPOICardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FoodPOICardView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

}
