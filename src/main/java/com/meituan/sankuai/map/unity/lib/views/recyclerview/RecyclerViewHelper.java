package com.meituan.sankuai.map.unity.lib.views.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项在适配器中的位置
 */
public final class RecyclerViewHelper {
    private RecyclerViewHelper() {
    }

    public static int getPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }
}
