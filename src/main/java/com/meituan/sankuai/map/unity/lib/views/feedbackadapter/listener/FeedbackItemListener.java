package com.meituan.sankuai.map.unity.lib.views.feedbackadapter.listener;

/**
 * 选中了一类报错问题：问题的说明文字与位置
 */
public interface FeedbackItemListener {
    void onItemClick(Object o, int i);
}
