package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Stand-in for Meituan's fork of Chris Banes' Android-PullToRefresh (not served by any registry), with
 * the fork's member names: {@code a(Context, AttributeSet)} makes the refreshable view, {@code a()} and
 * {@code b()} tell whether it can be pulled at its start or end, {@link b} is the refresh listener.
 * A pull down from the start, let go after a threshold, calls the listener; no header is drawn.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface b<V extends View> {
        void a(PullToRefreshBase<V> refreshView);
    }

    public final T refreshableView;
    public Mode mode = Mode.PULL_FROM_START;
    public b<T> onRefreshListener;
    private final int touchSlop;
    private float downY;
    private boolean pulling;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = a(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        this.mode = mode;
    }

    public abstract T a(Context context, AttributeSet attrs);

    /** Whether the view is at its start, so that a pull down refreshes. */
    public abstract boolean a();

    /** Whether the view is at its end. */
    public abstract boolean b();

    public final void setOnRefreshListener(b<T> listener) {
        onRefreshListener = listener;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode != Mode.PULL_FROM_START && mode != Mode.BOTH) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > touchSlop && a()) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        float distance = Math.max(event.getY() - downY, 0) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                refreshableView.setTranslationY(distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                refreshableView.animate().translationY(0).start();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance > 64 * getResources().getDisplayMetrics().density
                        && onRefreshListener != null) {
                    onRefreshListener.a(this);
                }
                return true;
            default:
                return true;
        }
    }
}
