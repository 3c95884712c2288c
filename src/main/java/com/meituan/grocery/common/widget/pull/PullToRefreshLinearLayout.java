/*
 * Puts a LinearLayout, built by the a(Context, AttributeSet) override, inside the pull-to-refresh
 * base class. Each constructor uses setOnRefreshListener to register one forwarder, which passes
 * the callback to every non-null entry of refreshListeners in list order, so that list has to
 * exist before the forwarder is registered. a() defers to the PullDownListener given to
 * setPullDownListener and returns false while none is set; b() returns false in every case. Where
 * PatchProxy.isSupport reports a redirect, the method's work is handed to
 * PatchProxy.accessDispatch instead.
 */
package com.meituan.grocery.common.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshLinearLayout extends PullToRefreshBase<LinearLayout> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The forwarder reads this list on every callback; null entries in it are skipped, not called.
     */
    public List<PullToRefreshBase.b<LinearLayout>> refreshListeners;
    public PullDownListener pullDownListener;

    public PullToRefreshLinearLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "02b9093b90baa182016fbdaaa8b45e6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "02b9093b90baa182016fbdaaa8b45e6c");
            return;
        }
        // This list has to be created before setupRefreshListener, because the forwarder that
        // method registers iterates it.
        refreshListeners = new ArrayList<>();
        setupRefreshListener();
    }

    public PullToRefreshLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5a8527bcbf6f165ca629f42505afd8ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5a8527bcbf6f165ca629f42505afd8ec");
            return;
        }
        refreshListeners = new ArrayList<>();
        setupRefreshListener();
    }

    public PullToRefreshLinearLayout(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        if (PatchProxy.isSupport(new Object[]{context, mode}, this, changeQuickRedirect, false, "323725a37a4bfbd1d5d308451125bb97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, mode}, this, changeQuickRedirect, false, "323725a37a4bfbd1d5d308451125bb97");
            return;
        }
        refreshListeners = new ArrayList<>();
        setupRefreshListener();
    }

    @Override
    public final LinearLayout a(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "95b85f8a6faee35845f1fcc6a970483c", 4611686018427387904L)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "95b85f8a6faee35845f1fcc6a970483c");
        }
        // Returns a new LinearLayout built with the same attrs as this view.
        return new LinearLayout(context, attrs);
    }

    private void setupRefreshListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1efeef2b71bef3a37f7054549937e235", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1efeef2b71bef3a37f7054549937e235");
            return;
        }
        // Each callback loops over refreshListeners as the list stands at that moment, so entries
        // present at callback time are included, and an entry that appears twice is called twice.
        setOnRefreshListener(new PullToRefreshBase.b<LinearLayout>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void a(PullToRefreshBase<LinearLayout> refreshView) {
                if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, false, "00bb2a5dabccf59a1b46f04f99cc3828", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, false, "00bb2a5dabccf59a1b46f04f99cc3828");
                    return;
                }
                for (PullToRefreshBase.b<LinearLayout> listener : refreshListeners) {
                    if (listener != null) {
                        listener.a(refreshView);
                    }
                }
            }
        });
    }

    /**
     * This replaces any earlier listener; passing null makes a() return false.
     */
    public void setPullDownListener(PullDownListener pullDownListener) {
        this.pullDownListener = pullDownListener;
    }

    @Override
    public final boolean a() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "18a03b936bea465977cef647d31bf100", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "18a03b936bea465977cef647d31bf100");
        }
        // With no listener set the result is false; otherwise the listener's canPullDown answer is
        // returned unchanged.
        if (this.pullDownListener != null) {
            return this.pullDownListener.canPullDown();
        }
        return false;
    }

    @Override
    public final boolean b() {
        // Returns false whatever the content is.
        return false;
    }

    /**
     * While set, this callback alone decides what a() returns.
     */
    public interface PullDownListener {
        boolean canPullDown();
    }
}
