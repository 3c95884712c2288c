package com.meituan.sankuai.map.unity.lib.interfaces;

import android.view.View;

/**
 * 列表项点击
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
