package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * 地图标记的视图
 */
public final class MarkerViewFactory {
    private MarkerViewFactory() {
    }

    /** 只显示一张图片的标记视图 */
    public static View createView(Context context, int drawableRes) {
        ImageView view = new ImageView(context);
        view.setImageResource(drawableRes);
        return view;
    }
}
