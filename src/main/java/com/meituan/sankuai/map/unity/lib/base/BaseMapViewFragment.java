/*
 * Fragment base for pages that draw on a map view owned by MainRouteActivity rather than one of
 * their own. onAttach keeps the host only when it is a MainRouteActivity, so on any other host
 * onCreateView leaves the map view and MTMap null. Like BaseFragment, each lifecycle callback
 * moves mLifecycleRegistry and records the last event. isInBackground reads that event to tell
 * whether the page has left the foreground.
 */
package com.meituan.sankuai.map.unity.lib.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;

public class BaseMapViewFragment extends Fragment implements LifecycleOwner {

    public static ChangeQuickRedirect changeQuickRedirect;
    // the saved state asks for it before onCreate, which makes the page's own registry
    public LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Borrowed from the host in onCreateView; nothing here creates it or tears it down.
     */
    public MapView mMapView;
    public MTMap mMTMap;
    public Lifecycle.Event currentEventState = Lifecycle.Event.ON_CREATE;
    public MainRouteActivity mActivity;
    /**
     * Stays -1 until a host map view is found, then becomes 3; this class sets no other value.
     */
    public int mMapShowType = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host type leaves mActivity null, which makes onCreateView skip the map.
        if (getActivity() != null && getActivity() instanceof MainRouteActivity) {
            mActivity = (MainRouteActivity) getActivity();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field initializer has already made the registry, so this branch runs only if the
        // public field was cleared.
        if (mLifecycleRegistry == null) {
            mLifecycleRegistry = new LifecycleRegistry(this);
        }
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        currentEventState = Lifecycle.Event.ON_CREATE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMapView = mActivity != null ? mActivity.getTextureMapView() : null;
        if (mMapView != null) {
            mMTMap = mMapView.getMap();
            mMapShowType = 3;
        }
        // Returns Fragment's default view, so the page adds no view of its own unless a subclass
        // overrides this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleRegistry.markState(Lifecycle.State.STARTED);
        currentEventState = Lifecycle.Event.ON_START;
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleRegistry.markState(Lifecycle.State.RESUMED);
        currentEventState = Lifecycle.Event.ON_RESUME;
    }

    @Override
    public void onPause() {
        super.onPause();
        mLifecycleRegistry.markState(Lifecycle.State.STARTED);
        currentEventState = Lifecycle.Event.ON_PAUSE;
    }

    @Override
    public void onStop() {
        super.onStop();
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        currentEventState = Lifecycle.Event.ON_STOP;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLifecycleRegistry.markState(Lifecycle.State.DESTROYED);
        currentEventState = Lifecycle.Event.ON_DESTROY;
    }

    /**
     * True after onPause, onStop or onDestroy. ON_CREATE, ON_START and ON_RESUME count as
     * foreground, so a fragment that was created but never started reads as not in the background.
     */
    public boolean isInBackground() {
        return (currentEventState == Lifecycle.Event.ON_PAUSE ||
                currentEventState == Lifecycle.Event.ON_STOP ||
                currentEventState == Lifecycle.Event.ON_DESTROY);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }
}
