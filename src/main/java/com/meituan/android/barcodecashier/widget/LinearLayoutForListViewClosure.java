package com.meituan.android.barcodecashier.widget;

import android.view.View;

/**
 * A tap on an item of a {@link LinearLayoutForListView}: its listener hears the item's position.
 */
public final class LinearLayoutForListViewClosure implements View.OnClickListener {
    private final LinearLayoutForListView list;
    private final int position;

    public LinearLayoutForListViewClosure(LinearLayoutForListView list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (list.onItemClickListener != null) {
            list.onItemClickListener.onItemClick(v, position);
        }
    }
}
