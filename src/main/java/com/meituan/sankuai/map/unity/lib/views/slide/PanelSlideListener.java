package com.meituan.sankuai.map.unity.lib.views.slide;

import android.view.View;

/**
 * 面板移动与位置变化
 */
public interface PanelSlideListener {
    void onPanelSlide(View panel, float slideOffset, int top);

    void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
}
