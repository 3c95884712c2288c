/*
 * Base class for short-video fragments that drives its own LifecycleRegistry from the fragment
 * callbacks and routes visibility changes into one hook. Each of onCreate, onStart, onResume,
 * onPause, onStop and onDestroy calls super first, then marks the registry state and records the
 * matching event in lifecycleEvent. getLifecycle returns this registry in place of the fragment's
 * own. onHiddenChanged and setUserVisibleHint both update userVisible and pass the visible flag to
 * onVisibilityChanged. Subclasses supply the content and refresh views, data loading and the empty
 * check.
 */
package com.sankuai.meituan.turbogamevideo.fragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.turbogamevideo.widget.refresh.ShortVideoPoisonRefreshLayout;

public abstract class ShortVideoBaseFragment extends Fragment implements LifecycleOwner {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean initialized = false;
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Last lifecycle event recorded. It starts as ON_CREATE before onCreate runs, and it can name
     * ON_PAUSE or ON_STOP while the registry state shows STARTED or CREATED.
     */
    public Lifecycle.Event lifecycleEvent = Lifecycle.Event.ON_CREATE;
    /**
     * Starts true, so a fragment that has never been hidden or given a hint counts as visible.
     */
    public boolean userVisible = true;

    public abstract View getContentView();

    public abstract ShortVideoPoisonRefreshLayout getRefreshLayout();

    public abstract boolean isDataEmpty();

    public abstract void loadData();

    public abstract void onVisibilityChanged(boolean z);

    @Override // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // The argument means hidden, so it is inverted for both the flag and the callback.
        this.userVisible = !z;
        onVisibilityChanged(!z);
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "57c1782ea0c17d5f196720f2113b78d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "57c1782ea0c17d5f196720f2113b78d5");
            return;
        }
        // Unlike onHiddenChanged, the argument already means visible and is passed through
        // unchanged. When PatchProxy supports this call, none of this runs.
        super.setUserVisibleHint(z);
        this.userVisible = z;
        if (z) {
            onVisibilityChanged(true);
        } else {
            onVisibilityChanged(false);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.lifecycleRegistry.markState(Lifecycle.State.CREATED);
        this.lifecycleEvent = Lifecycle.Event.ON_CREATE;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        this.lifecycleRegistry.markState(Lifecycle.State.STARTED);
        this.lifecycleEvent = Lifecycle.Event.ON_START;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        this.lifecycleRegistry.markState(Lifecycle.State.RESUMED);
        this.lifecycleEvent = Lifecycle.Event.ON_RESUME;
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // Pausing steps the registry back to STARTED, because Lifecycle has no separate paused
        // state.
        this.lifecycleRegistry.markState(Lifecycle.State.STARTED);
        this.lifecycleEvent = Lifecycle.Event.ON_PAUSE;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        // Stopping steps the registry back to CREATED, so observers stop receiving started-only
        // updates.
        this.lifecycleRegistry.markState(Lifecycle.State.CREATED);
        this.lifecycleEvent = Lifecycle.Event.ON_STOP;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // DESTROYED is terminal for the registry, and observers attached to this owner are removed
        // at this point.
        this.lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
        this.lifecycleEvent = Lifecycle.Event.ON_DESTROY;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        // Observers registered on this owner follow the states marked by the overrides above.
        return this.lifecycleRegistry;
    }
}
