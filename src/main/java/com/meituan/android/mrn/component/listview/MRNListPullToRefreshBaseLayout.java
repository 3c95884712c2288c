package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout whose content can be pulled down to refresh: a pull of more than 64dp from the top of the
 * content starts a refresh, which lasts until {@link #onRefreshComplete()}.
 */
public abstract class MRNListPullToRefreshBaseLayout extends FrameLayout {
    public enum Mode {
        DISABLED, PULL_DOWN_TO_REFRESH
    }

    private Mode mode = Mode.DISABLED;
    private boolean refreshing;
    private float downY;

    public MRNListPullToRefreshBaseLayout(Context context) {
        super(context);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    /** The content; a pull starts only when it is scrolled to its top. */
    protected abstract View getRefreshableView();

    protected abstract void onPullRefresh();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mode == Mode.PULL_DOWN_TO_REFRESH && !refreshing
                && !getRefreshableView().canScrollVertically(-1) && event.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            onPullRefresh();
            return true;
        }
        return false;
    }
}
