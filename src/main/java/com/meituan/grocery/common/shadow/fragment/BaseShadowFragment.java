/*
 * Lazy-loading fragment base that forwards its lifecycle, visibility and permission callbacks to a
 * FragmentShadowDispatcher. On every attach it takes the shared ActivityShadowState from the host
 * ShadowActivity's holder and builds a dispatcher from it, the page key and the subclass's
 * business data. Each callback runs super first, then forwards only if a dispatcher exists, so a
 * failed bind turns off forwarding without stopping the fragment. The visibility hooks are final,
 * so subclasses react to visibility through shadows rather than by overriding them.
 */
package com.meituan.grocery.common.shadow.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.common.shadow.activity.ActivityShadowHolder;
import com.meituan.grocery.common.shadow.activity.ActivityShadowState;
import com.meituan.grocery.common.shadow.activity.ShadowActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dispatches lifecycle actions to the fragment shadows
 *
 */
public abstract class BaseShadowFragment<BizData> extends LazyFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until rebindActivityData succeeds; a new instance replaces it on each successful
     * attach.
     */
    public FragmentShadowDispatcher dispatcher;
    /**
     * Called during onAttach, before any view exists, both to build the dispatcher and in error
     * logs.
     */
    public abstract String getPageKey();
    /**
     * Taken from the host's holder; it is not cleared when a later bind fails, so the state and
     * dispatcher from an earlier attach stay in use.
     */
    public ActivityShadowState activityData;

    /**
     * Evaluated once per successful bind, inside onAttach, so the data must be available before
     * the fragment has a view.
     */
    public abstract BizData getBizData();

    @Override
    public void onAttach(Activity activity) {
        Object[] var2 = new Object[]{activity};
        ChangeQuickRedirect var3 = changeQuickRedirect;
        // When PatchProxy runs a patch here, the body below is skipped, including super.onAttach
        // and the rebind.
        if (PatchProxy.isSupport(var2, this, var3, false, "a410f7f27dc1de1789f777ded15a347a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(var2, this, var3, false, "a410f7f27dc1de1789f777ded15a347a");
        } else {
            super.onAttach(activity);
            // Binding happens on every attach, so a fragment attached to a new host gets a
            // dispatcher built from that host's state.
            this.rebindActivityData(activity);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Object[] var2 = new Object[]{savedInstanceState};
        ChangeQuickRedirect var3 = changeQuickRedirect;
        if (PatchProxy.isSupport(var2, this, var3, false, "e000b8de7a9b80c5a50e7165c882d1f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(var2, this, var3, false, "e000b8de7a9b80c5a50e7165c882d1f8");
        } else {
            super.onActivityCreated(savedInstanceState);
            // The null check covers fragments whose host was not a ShadowActivity or whose holder
            // had no activityData.
            if (this.dispatcher != null) {
                this.dispatcher.onActivityCreated(savedInstanceState);
            }

        }
    }

    /**
     * 第一次Dispatcher时调用
     */
    @Override
    public final void onFirstUserVisible() {
        Object[] var1 = new Object[0];
        ChangeQuickRedirect var2 = changeQuickRedirect;
        if (PatchProxy.isSupport(var1, this, var2, false, "9e85f077a5607bd0752b456ef79c21ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(var1, this, var2, false, "9e85f077a5607bd0752b456ef79c21ce");
        } else {
            // Fires at most once per fragment, because LazyFragment clears firstVisible before
            // calling this; it has no super to call because the parent method is abstract.
            if (this.dispatcher != null) {
                this.dispatcher.onFirstUserVisible();
            }

        }
    }

    /**
     * 可见时调用
     */
    @Override
    public final void onUserVisible() {
        Object[] var1 = new Object[0];
        ChangeQuickRedirect var2 = changeQuickRedirect;
        if (PatchProxy.isSupport(var1, this, var2, false, "f70cc4d4657e8f77cdd94323229644ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(var1, this, var2, false, "f70cc4d4657e8f77cdd94323229644ab");
        } else {
            // LazyFragment's onUserVisible is empty, so the dispatcher is the only receiver of
            // this event.
            super.onUserVisible();
            if (this.dispatcher != null) {
                this.dispatcher.onUserVisible();
            }

        }
    }

    /**
     * 不可见时调用
     */
    @Override
    public final void onUserInvisible() {
        Object[] var1 = new Object[0];
        ChangeQuickRedirect var2 = changeQuickRedirect;
        if (PatchProxy.isSupport(var1, this, var2, false, "e2d601533aa9789f535653bb57b8ce88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(var1, this, var2, false, "e2d601533aa9789f535653bb57b8ce88");
        } else {
            // Runs LazyFragment's onUserInvisible, which does nothing beyond its patch check,
            // before the shadows are notified.
            super.onUserInvisible();
            if (this.dispatcher != null) {
                this.dispatcher.onUserInvisible();
            }

        }
    }

    @Override
    public void onDestroy() {
        Object[] var1 = new Object[0];
        ChangeQuickRedirect var2 = changeQuickRedirect;
        if (PatchProxy.isSupport(var1, this, var2, false, "925c23cfe50b20af2c4659a6899b5239", 4611686018427387904L)) {
            PatchProxy.accessDispatch(var1, this, var2, false, "925c23cfe50b20af2c4659a6899b5239");
        } else {
            // The dispatcher is notified after the fragment's own teardown, and it is not cleared
            // afterwards.
            super.onDestroy();
            if (this.dispatcher != null) {
                this.dispatcher.onDestroy();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Object[] var4 = new Object[]{requestCode, permissions, grantResults};
        ChangeQuickRedirect var5 = changeQuickRedirect;
        if (PatchProxy.isSupport(var4, this, var5, false, "19411a49aa5ed2fb0f8e984ef8cf9a7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(var4, this, var5, false, "19411a49aa5ed2fb0f8e984ef8cf9a7e");
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (this.dispatcher != null) {
                // Lets shadows that requested permissions receive the outcome through the same
                // dispatcher as the lifecycle events.
                this.dispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

        }
    }

    /**
     * Has two outcomes: it either replaces activityData and the dispatcher, or it logs an error
     * and leaves both unchanged.
     */
    private void rebindActivityData(Activity activity) {
        Object[] var2 = new Object[]{activity};
        ChangeQuickRedirect var3 = changeQuickRedirect;
        if (PatchProxy.isSupport(var2, this, var3, false, "4c8cc68bc868fa9411a2303119311545", 4611686018427387904L)) {
            PatchProxy.accessDispatch(var2, this, var3, false, "4c8cc68bc868fa9411a2303119311545");
        } else {
            // A null activity also fails this test and takes the second error branch.
            if (activity instanceof ShadowActivity) {
                ActivityShadowHolder holder = ((ShadowActivity) activity).shadowHolder;
                if (holder != null && holder.activityData != null) {
                    this.activityData = holder.activityData;
                    // getPageKey and getBizData are read now, so values they return later are not
                    // seen by this dispatcher.
                    this.dispatcher = new FragmentShadowDispatcher(this.activityData, this, this.getPageKey(), this.getBizData());
                } else {
                    BizLogger.logError("BaseShadowFragment#rebindActivityData " + this.getPageKey() + " 在Fragment中获取ActivityData失败，该异常仅在debug包出现，请确认合理！");
                }
            } else {
                BizLogger.logError("BaseShadowFragment#rebindActivityData " + this.getPageKey() + " Activity不是BaseShadowActivity类型，该异常仅在debug包出现，请确认合理！");
            }

        }
    }
}
