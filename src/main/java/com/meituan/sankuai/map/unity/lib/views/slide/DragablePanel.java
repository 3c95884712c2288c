package com.meituan.sankuai.map.unity.lib.views.slide;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 出行首页的底部面板：SlidingUpPanelLayout 加上可改的锚点（面板内容高度变了时）与当前位置比例；
 * abort 为 true 时不再响应位置切换
 */
public class DragablePanel extends SlidingUpPanelLayout {
    public boolean abort;

    public DragablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAbort(boolean abort) {
        this.abort = abort;
    }

    @Override
    public void setPanelState(PanelState state) {
        if (!abort) {
            super.setPanelState(state);
        }
    }

    public float getAnchorPoint() {
        return anchorPoint;
    }

    /** 面板内容高度变了：换锚点，停在锚点时随之移动 */
    public void updateAnchorPoint(float anchorPoint) {
        setAnchorPoint(anchorPoint);
    }

    /** 面板露出的比例：收起 0，锚点 anchorPoint，展开 1 */
    public float getSlideOffset() {
        int height = getHeight();
        int range = height - panelHeight;
        return range <= 0 ? 0f : (range - panelTop(height)) / (float) range;
    }
}
