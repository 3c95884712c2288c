package com.meituan.sankuai.map.unity.lib.modules.travelmodel.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

/**
 * 单车页的一种车：图标、标题与副标题
 */
public class BikeItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subTitleView;

    public BikeItemView(Context context) {
        super(context);
        inflate(context, R.layout.item_bike, this);
        iconView = findViewById(R.id.bike_icon);
        titleView = findViewById(R.id.bike_title);
        subTitleView = findViewById(R.id.bike_sub_title);
    }
}
