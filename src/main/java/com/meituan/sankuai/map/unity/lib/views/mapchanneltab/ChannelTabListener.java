package com.meituan.sankuai.map.unity.lib.views.mapchanneltab;

/**
 * 频道 tab 被选中：userTriggered 为用户点击（带切换动画）
 */
public interface ChannelTabListener {
    void onTabSelected(ChannelTab channelTab, int position, boolean userTriggered);
}
