package com.sankuai.meituan.turbogamevideo.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.turbogamevideo.fragment.ShortVideoBaseFragment;
import com.sankuai.meituan.turbogamevideo.widget.ShortVideoLoadingView;

/**
 * The feed page's root: an upward drag on the last video (the fragment's data has no more to show)
 * loads more, with the loading view up until {@link #finishLoadMore()}.
 */
public class ShortVideoPoisonLoadMoreLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public final ShortVideoLoadingView loadingView;
    private ShortVideoBaseFragment fragment;
    private LoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private float downY;

    public ShortVideoPoisonLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ShortVideoLoadingView(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
    }

    public void setFragment(ShortVideoBaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void startLoadMore() {
        if (loadingMore || loadMoreListener == null) {
            return;
        }
        loadingMore = true;
        loadingView.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore();
    }

    public void finishLoadMore() {
        loadingMore = false;
        loadingView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && fragment != null && fragment.isDataEmpty()
                && downY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            startLoadMore();
        }
        return false;
    }
}
