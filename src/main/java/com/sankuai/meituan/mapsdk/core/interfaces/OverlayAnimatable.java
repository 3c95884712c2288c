package com.sankuai.meituan.mapsdk.core.interfaces;

/**
 * 可执行动画的覆盖物（由 AnimationFactory 按动画类型驱动）
 */
public interface OverlayAnimatable {
}
