package com.sankuai.meituan.turbogamevideo.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh over the feed: while enabled, a downward drag past the header's height refreshes;
 * the header sits in a container at the top. Scroll listeners hear the page index to enable it on
 * (-1: leave it off).
 */
public class ShortVideoRefreshHelper extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface ScrollListener {
        void changeEnabled(int index);
    }

    public final FrameLayout headerContainer;
    public View headerView;
    public boolean refreshing;
    public int refreshMode;
    public final List<ScrollListener> scrollListeners = new ArrayList<>();
    private OnRefreshListener onRefreshListener;
    private float downY;

    public ShortVideoRefreshHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerContainer = new FrameLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_TOP);
        addView(headerContainer, lp);
    }

    public void setRefreshMode(int refreshMode) {
        this.refreshMode = refreshMode;
    }

    public void onHeaderViewAttached() {
        headerContainer.setVisibility(GONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void addScrollListener(ScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Tells the scroll listeners the page now shown. */
    public void notifyScroll(int index) {
        for (ScrollListener listener : scrollListeners) {
            listener.changeEnabled(index);
        }
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        headerContainer.setVisibility(refreshing ? VISIBLE : GONE);
        if (start && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && isEnabled()
                && ev.getY() - downY > headerContainer.getHeight()) {
            setRefreshing(true);
        }
        return isEnabled();
    }
}
