/*
 * Abstract fragment base that acts as its own LifecycleOwner and ViewModelStoreOwner. Each
 * lifecycle callback pushes the matching event into lifecycleRegistry before calling super, then
 * logs under the subclass's getLogTag when LogUtil.enabled is set. The ViewModelStore is built on
 * first request and cleared in onDestroy, so ViewModels live from first access until the fragment
 * is destroyed. A static helper creates fragments reflectively and attaches their arguments.
 */
package com.meituan.android.yx.sr.core.base.container;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import android.os.Bundle;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.meituan.android.yx.sr.core.base.utils.LogUtil;
import com.meituan.grocery.common.shadow.fragment.LazyFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseLifeCycleFragment extends LazyFragment
        implements LifecycleOwner, ViewModelStoreOwner {
    /**
     * Passed to every PatchProxy check in this class; when a check reports a redirect, the method
     * body is skipped and the dispatched result is used instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //封装后的生命周期注册类
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Null until getViewModelStore first runs; onDestroy clears it but does not reset it to null.
     */
    public ViewModelStore viewModelStore;

    @CallSuper
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Dispatching before super means registry observers see ON_CREATE before the parent
        // fragment class runs its own onCreate; the later callbacks keep the same order.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        super.onCreate(savedInstanceState);
        if (LogUtil.enabled) {
            LogUtil.log(getLogTag(), "onCreate");
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only logs; view creation sends no event to the registry.
        super.onViewCreated(view, savedInstanceState);
        if (LogUtil.enabled) {
            LogUtil.log(getLogTag(), "onViewCreated");
        }
    }

    @Override
    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        super.onStart();
        if (LogUtil.enabled) {
            LogUtil.log(getLogTag(), "onStart");
        }
    }

    @Override
    public void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
        if (LogUtil.enabled) {
            LogUtil.log(getLogTag(), "onPause");
        }
    }

    @Override
    public void onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        super.onResume();
        if (LogUtil.enabled) {
            LogUtil.log(getLogTag(), "onResume");
        }
    }

    @Override
    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
        if (LogUtil.enabled) {
            LogUtil.log(getLogTag(), "onStop");
        }
    }

    @Override
    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
        // Clearing calls onCleared on each stored ViewModel; the store is still null here if
        // nothing ever requested it.
        if (viewModelStore != null) {
            viewModelStore.clear();
        }
        if (LogUtil.enabled) {
            LogUtil.log(getLogTag(), "onDestroy");
        }
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "97f37357841d4de82046a1c0f47e9860", 4611686018427387904L)) {
            return (ViewModelStore) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "97f37357841d4de82046a1c0f47e9860");
        }
        // Requires an attached fragment: with no context, even a store that was already built is
        // not returned.
        if (getContext() == null) {
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (LogUtil.enabled) {
            LogUtil.log(getLogTag(), "onSaveInstanceState");
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "da1019c0d0390c9e7e674fb57cbb4da3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "da1019c0d0390c9e7e674fb57cbb4da3");
            return;
        }
        super.onViewStateRestored(savedInstanceState);
        if (LogUtil.enabled) {
            LogUtil.log(getLogTag(), "onViewStateRestored");
        }
    }

    /**
     * Tag used by every lifecycle log line in this class.
     */
    public abstract String getLogTag();

    @Override
    public Lifecycle getLifecycle() {
        // Returns the registry that the callbacks above feed.
        return lifecycleRegistry;
    }

    /**
     * Builds a fragment through its no-argument constructor and attaches bundle when it is
     * non-null. A class without an accessible no-argument constructor yields null, and the
     * exception is only logged; anything the constructor itself throws still propagates.
     */
    public static final <T extends Fragment> T newFragment(Class<T> fragmentClass, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{fragmentClass, bundle}, null, changeQuickRedirect, true, "917acbae9dc4f76bb191c3ba06917f52", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{fragmentClass, bundle}, null, changeQuickRedirect, true, "917acbae9dc4f76bb191c3ba06917f52");
        }
        T fragment = null;
        try {
            fragment = fragmentClass.newInstance();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
        } catch (java.lang.InstantiationException e) {
            if (LogUtil.enabled) {
                LogUtil.log("BaseSearchLifeCycleFragment", String.valueOf(e));
            }
        } catch (IllegalAccessException e) {
            if (LogUtil.enabled) {
                LogUtil.log("BaseSearchLifeCycleFragment", String.valueOf(e));
            }
        }
        return fragment;
    }
}
