/*
 * Holds the bottom card that shows one search result's name and address. Each initView call
 * rebuilds its contents from the layout and shows it, and its close button hides it again.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.view;

import android.content.Context;
import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.sankuai.youxuan.R;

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

    /** 显示选中的检索结果：名称与地址，关闭即收起 */
    public void initView(POI poi) {
        // Clearing first keeps repeated calls from stacking a second copy of the inflated layout
        // inside this view.
        removeAllViews();
        inflate(getContext(), R.layout.layout_mapsearch_poi_detail, this);
        ((TextView) findViewById(R.id.poiNameTV)).setText(poi.name);
        ((TextView) findViewById(R.id.bottom_detail_categoryTV)).setText(poi.address);
        findViewById(R.id.close_poi_detail).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides only; the next initView call makes the card visible again.
                setVisibility(GONE);
            }
        });
        setVisibility(VISIBLE);
    }
}
