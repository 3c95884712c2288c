package com.meituan.sankuai.map.unity.lib.modules.mapsearch.view;

import android.content.Context;
import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;

/**
 * 底部详情展示
 */
@Keep
public class BottomPoiDetailView extends ConstraintLayout {
    public BottomPoiDetailView(Context context) {
        super(context);
    }

    public BottomPoiDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BottomPoiDetailView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

}
