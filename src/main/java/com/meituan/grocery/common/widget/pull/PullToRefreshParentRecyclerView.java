/*
 * Puts a ParentRecyclerView inside the pull-to-refresh base class and answers two edge checks from
 * the list's scroll state. The a(Context, AttributeSet) override creates the list and keeps it in
 * recyclerView, which a() and b() then read, so that override has to have run before either check.
 * a() is true when the list has no children, or when position 0 is the first visible item and its
 * top is not above the list; b() is true when the last adapter item is visible and the last
 * child's bottom does not pass the list's bottom. Refresh callbacks reach every non-null listener
 * added through addRefreshListener, in the order they were added. Where PatchProxy.isSupport
 * reports a redirect, the work goes to PatchProxy.accessDispatch instead.
 */
package com.meituan.grocery.common.widget.pull;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.grocery.common.widget.recyclerview.view.ParentRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配外部RecyclerView的下拉刷新控件。
 */
public class PullToRefreshParentRecyclerView extends PullToRefreshBase<ParentRecyclerView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * addRefreshListener appends to this list, and the forwarder reads it on each callback.
     */
    public List<PullToRefreshBase.b<ParentRecyclerView>> refreshListeners;
    public ParentRecyclerView recyclerView;

    public PullToRefreshParentRecyclerView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "813be22b963e9869fc89c20f86fa6573", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "813be22b963e9869fc89c20f86fa6573");
            return;
        }
        // This list is created before setupRefreshListener, because the forwarder that method
        // registers iterates it.
        refreshListeners = new ArrayList<>();
        setupRefreshListener();
    }

    public PullToRefreshParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0b564e8c859a671b848dd13f5fad65ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0b564e8c859a671b848dd13f5fad65ec");
            return;
        }
        refreshListeners = new ArrayList<>();
        setupRefreshListener();
    }

    public PullToRefreshParentRecyclerView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        if (PatchProxy.isSupport(new Object[]{context, mode}, this, changeQuickRedirect, false, "9b61753b9c8c7d85eccfa19268115f4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, mode}, this, changeQuickRedirect, false, "9b61753b9c8c7d85eccfa19268115f4d");
            return;
        }
        refreshListeners = new ArrayList<>();
        setupRefreshListener();
    }

    @Override
    public final ParentRecyclerView a(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "797f33ab0eb254f4b77f74f0f7cb2c8d", 4611686018427387904L)) {
            return (ParentRecyclerView) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "797f33ab0eb254f4b77f74f0f7cb2c8d");
        }
        // The list is kept here so that a() and b() inspect the same instance that this method
        // returns.
        recyclerView = new ParentRecyclerView(context, attrs);
        return recyclerView;
    }

    private void setupRefreshListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ec7e063d6a7b7cfe98c86a322287d1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ec7e063d6a7b7cfe98c86a322287d1e");
            return;
        }
        // The forwarder iterates the list as it stands at callback time, so listeners added after
        // construction are included.
        setOnRefreshListener(new PullToRefreshBase.b<ParentRecyclerView>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void a(PullToRefreshBase<ParentRecyclerView> refreshView) {
                if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, false, "63749bed98220226d5af6d34c560a5e8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, false, "63749bed98220226d5af6d34c560a5e8");
                    return;
                }
                for (PullToRefreshBase.b<ParentRecyclerView> listener : refreshListeners) {
                    if (listener != null) {
                        listener.a(refreshView);
                    }
                }
            }
        });
    }

    @Override
    public final boolean a() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c5202b6c97b4befeb08b6f64b791ff0", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c5202b6c97b4befeb08b6f64b791ff0");
        }
        // An empty list counts as being at the top, so a() is true before any item has been laid
        // out.
        if (recyclerView.getChildCount() <= 0) {
            return true;
        }
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The visible-position lookups below come from LinearLayoutManager, so any other layout
        // manager, or none at all, gives false.
        if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
            return false;
        }
        final int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        // Having position 0 visible is not enough: a first child with a top of -12 has been
        // scrolled 12px up out of view and gives false, while a top of 0 gives true.
        if (firstVisibleItemPosition == 0) {
            final View firstChildView = recyclerView.getChildAt(0);
            return firstChildView.getTop() >= 0;
        }
        return false;
    }

    @Override
    public final boolean b() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cdd85cc8ada7b23c1502b2c7ead88f08", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cdd85cc8ada7b23c1502b2c7ead88f08");
        }
        // Unlike a(), this check has no shortcut for an empty list; the same LinearLayoutManager
        // requirement applies.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            final int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // For example, with 20 items the last visible position has to be at least 19; the last
            // laid-out child then must not extend below the list's bottom.
            if (lastVisibleItemPosition >= recyclerView.getAdapter().getItemCount() - 1) {
                final View lastChildView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                // getChildAt returns null when no child exists at that index, and a null child
                // gives false.
                return lastChildView != null && lastChildView.getBottom() <= recyclerView.getBottom();
            }
            return false;
        }
        return false;
    }

    public final void addRefreshListener(final PullToRefreshBase.b<ParentRecyclerView> refreshListener) {
        if (PatchProxy.isSupport(new Object[]{refreshListener}, this, changeQuickRedirect, false, "460588afe75172f90ad65cb79e4f8ac3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{refreshListener}, this, changeQuickRedirect, false, "460588afe75172f90ad65cb79e4f8ac3");
            return;
        }
        // Null is ignored, and a listener added twice is called twice on each refresh.
        if (refreshListener != null) {
            refreshListeners.add(refreshListener);
        }
    }
}
