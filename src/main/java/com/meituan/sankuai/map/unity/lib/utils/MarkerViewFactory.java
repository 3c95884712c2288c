package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;
import android.view.View;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

    /** 门脸图标记：框内是门脸图（未载入时为空框），有评论时下方带提示角标 */
    public static View createFrontView(Context context, Bitmap front, int frameRes, int tipRes, boolean hasComment) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundResource(frameRes);
        ImageView image = new ImageView(context);
        if (front != null) {
            image.setImageBitmap(front);
        }
        frame.addView(image);
        view.addView(frame);
        if (hasComment) {
            view.addView(createView(context, tipRes));
        }
        return view;
    }
}
