package com.meituan.sankuai.map.unity.lib.views.slide;

/**
 * 底部面板的位置：展开（盖满）、停在锚点、收起（只露出头部）、隐藏、拖动中
 */
public enum PanelState {
    EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
}
