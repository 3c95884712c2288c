package com.meituan.grocery.common.widget.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The outer list of a page whose last item holds another list (the pull-to-refresh list of the feed pages). */
public class ParentRecyclerView extends RecyclerView {

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
