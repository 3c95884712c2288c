package com.meituan.android.barcodecashier.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A vertical list inside a scrolling page: a header, then one view per adapter item, all laid out at once.
 */
public class LinearLayoutForListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private BaseAdapter adapter;
    private View header;
    OnItemClickListener onItemClickListener;

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void addHeaderView(View view) {
        header = view;
        bindViews();
    }

    /** Lays out the header and the adapter's items anew. */
    public void bindViews() {
        removeAllViews();
        if (header != null) {
            addView(header);
        }
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, this);
            item.setOnClickListener(new LinearLayoutForListViewClosure(this, i));
            addView(item);
        }
    }

    public void release() {
        onItemClickListener = null;
        adapter = null;
    }
}
