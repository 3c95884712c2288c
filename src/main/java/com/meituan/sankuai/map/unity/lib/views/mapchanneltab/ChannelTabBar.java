package com.meituan.sankuai.map.unity.lib.views.mapchanneltab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 频道 tab 栏里横排各 tab 的容器
 */
public class ChannelTabBar extends LinearLayout {
    public ChannelTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
