package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * 可做浮现动画的覆盖物：按进度（0~1）显示
 */
public interface EmergeAnimatable {
    void setEmergeProgress(float progress);
}
