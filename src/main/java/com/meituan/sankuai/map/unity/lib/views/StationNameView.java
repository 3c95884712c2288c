package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * 展开的途经站列表里的一站
 */
public class StationNameView extends TextView {

    public StationNameView(Context context) {
        super(context);
        setTextColor(Color.parseColor("#666666"));
        setTextSize(12f);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    public void setData(String name) {
        setText(name);
    }
}
