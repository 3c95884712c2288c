package com.meituan.grocery.common.biz.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Watches a RecyclerView's rows as it lays out and scrolls and tells once per row when at least the
 * threshold share of it is on screen (state {@link #STATE_EXPOSED}).
 */
public class ExposureTracker {

    public static final int STATE_EXPOSED = 1;

    public interface ExposureListener {
        void onExposureChanged(int position, int state);
    }

    private float threshold = 0.5f;
    private final Set<Integer> exposed = new HashSet<>();

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void track(final RecyclerView recyclerView, final ExposureListener listener) {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> check(recyclerView, listener));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                check(view, listener);
            }
        });
    }

    private void check(RecyclerView recyclerView, ExposureListener listener) {
        Rect visible = new Rect();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || exposed.contains(position) || child.getHeight() == 0) {
                continue;
            }
            if (child.getLocalVisibleRect(visible) && visible.height() >= child.getHeight() * threshold) {
                exposed.add(position);
                listener.onExposureChanged(position, STATE_EXPOSED);
            }
        }
    }
}
