/*
 * Fragment base that merges three visibility signals (the user-visible hint, the hidden flag, and
 * resume/pause) into one visible state. Every path goes through dispatchUserVisibleHint, which
 * acts only when that state actually changes. The first switch to visible calls onFirstUserVisible
 * once, then onUserVisible; each later switch to visible calls onUserVisible, and each switch to
 * invisible calls onUserInvisible. The root view comes from createContentView once and is reused
 * whenever the view is recreated.
 */
package com.meituan.grocery.common.shadow.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 支持懒加载的Fragment
 * 1. 只在第一次真正可见时懒加载，只调用一次，如网络请求
 * 2. 每次可见时响应， 如跳转到别的Fragment再返回到当前Fragment，可在此处添加代码以刷新数据
 * 3. 每次隐藏时响应，如跳转到别的Fragment或页面时
 *
 */
public abstract class LazyFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept after onDestroyView, so a recreated view returns this same instance instead of
     * inflating again.
     */
    public View rootView = null;
    /**
     * True between onCreateView and onDestroyView; hint changes outside that window are not
     * dispatched, and onCreateView reads the hint again.
     */
    public boolean viewCreated = false;
    /**
     * Cleared on the first visible dispatch and never reset, so onFirstUserVisible runs at most
     * once per instance.
     */
    public boolean firstVisible = true;

    /**
     * The last dispatched state; it starts false, so the first visible signal always counts as a
     * change.
     */
    public boolean currentVisibleState = false;

    public boolean isCurrentlyVisible() {
        return this.currentVisibleState;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = createContentView(getActivity(), container, inflater);
        }

        viewCreated = true;
        StringBuilder var10000 = new StringBuilder("onCreateView ");
        var10000.append("!isHidden():").append(!this.isHidden());
        var10000.append(", getUserVisibleHint():").append(this.getUserVisibleHint());
        // Covers a fragment that is already shown when its view is created, such as the initially
        // selected page, since no later hint change would report it.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        StringBuilder var10000 = new StringBuilder("setUserVisibleHint: ");
        var10000.append("isVisibleToUser:").append(isVisibleToUser);
        if (viewCreated) {
            // Hints that match the current state are ignored, so repeated setUserVisibleHint(true)
            // calls do not fire the hooks again.
            if (isVisibleToUser && !this.currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && this.currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    public final void dispatchUserVisibleHint(boolean isVisible) {
        Object[] var2 = new Object[]{isVisible ? (byte) 1 : 0};
        ChangeQuickRedirect var3 = changeQuickRedirect;
        if (PatchProxy.isSupport(var2, this, var3, false, "10794b0e1231a7637cac9a9f76b4ece6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(var2, this, var3, false, "10794b0e1231a7637cac9a9f76b4ece6");
        } else {
            StringBuilder var10000 = new StringBuilder("dispatchUserVisibleHint ");
            var10000.append("currentVisibleState:").append(this.currentVisibleState);
            var10000.append(", isVisible:").append(isVisible);
            // Deduplicates overlapping signals: if onHiddenChanged(false) and onResume both report
            // visible, the second call does nothing.
            if (this.currentVisibleState != isVisible) {
                this.currentVisibleState = isVisible;
                if (isVisible) {
                    // On the first visible transition, onFirstUserVisible runs before
                    // onUserVisible.
                    if (firstVisible) {
                        firstVisible = false;
                        onFirstUserVisible();
                    }

                    onUserVisible();
                } else {
                    onUserInvisible();
                }

            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        StringBuilder var10000 = new StringBuilder("onHiddenChanged ");
        var10000.append("hidden:").append(hidden);
        super.onHiddenChanged(hidden);
        // Unhiding dispatches visible without checking getUserVisibleHint, unlike onCreateView and
        // onResume.
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        StringBuilder var10000 = new StringBuilder("onResume ");
        var10000.append("firstVisible:").append(firstVisible);
        var10000.append(", !isHidden():").append(!this.isHidden());
        var10000.append(", !currentVisibleState:").append(!this.currentVisibleState);
        var10000.append(", getUserVisibleHint():").append(this.getUserVisibleHint());
        // Re-shows only after the first visibility has already happened. For example, after
        // returning from another screen, onPause dispatched false and this dispatches true again;
        // the very first visibility comes from onCreateView or setUserVisibleHint.
        if (!firstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dispatches invisible only when the fragment is currently visible and its hint is true,
        // so pausing a fragment that was never shown calls no hooks.
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }

    }

    public abstract View createContentView(FragmentActivity activity, ViewGroup container, LayoutInflater inflater);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the flag is reset; rootView is kept for reuse.
        viewCreated = false;
    }

    /**
     * Runs once per instance, before the matching onUserVisible.
     */
    public abstract void onFirstUserVisible();

    /**
     * Empty default; it runs on every switch to visible.
     */
    public void onUserVisible() {
    }

    /**
     * Default does nothing beyond its patch check, so subclasses that need it must override it.
     */
    public void onUserInvisible() {
        Object[] var1 = new Object[0];
        ChangeQuickRedirect var2 = changeQuickRedirect;
        if (PatchProxy.isSupport(var1, this, var2, false, "c5c336fbc4c2d0c2599b96d8c1adf148", 4611686018427387904L)) {
            PatchProxy.accessDispatch(var1, this, var2, false, "c5c336fbc4c2d0c2599b96d8c1adf148");
            return;
        }
    }
}
