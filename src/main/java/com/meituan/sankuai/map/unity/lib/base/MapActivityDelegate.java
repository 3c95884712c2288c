/*
 * Abstract module for a BaseMapActivity. Subclasses implement the abstract callbacks for
 * lifecycle, location load, camera change, touch, back, activity result and permissions. The
 * concrete helpers let that code call findViewById, startActivity, getString and similar methods
 * as if it were the activity, each passing straight to mActivity. So the helpers only work once
 * the constructor has stored a non-null activity. onSaveInstanceState and onRestoreInstanceState
 * do nothing unless a subclass overrides them.
 */
package com.meituan.sankuai.map.unity.lib.base;

import androidx.lifecycle.Lifecycle;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.manager.privacy.PrivacyLocation;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 * ActivityDelegate模块基类
 */
public abstract class MapActivityDelegate {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by the constructor; every helper below uses it without a null check.
     */
    public BaseMapActivity mActivity;

    public MapActivityDelegate(BaseMapActivity activity) {
        // If PatchProxy takes the call, the constructor returns before storing activity, and
        // mActivity stays null.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "e0b79f9c4ccc54434691603aac23fc34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "e0b79f9c4ccc54434691603aac23fc34");
            return;
        }
        mActivity = activity;
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void initView();

    /**
     * Two overloads, one taking a platform Location and one taking a PrivacyLocation; every
     * concrete subclass must implement both.
     */
    public abstract void onLoadComplete(Location location);

    public abstract void onLoadComplete(PrivacyLocation aLocation);

    public abstract void initStatistic();

    public abstract void onCameraChangeFinish(CameraPosition cameraPosition);

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onBackPressed();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onTouch(MotionEvent event);

    /**
     * Gets the same arguments as Activity.onRequestPermissionsResult, keyed by requestCode.
     */
    public abstract void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                    @NonNull int[] grantResults);

    /**
     * 代理基类的方法
     */
    public Intent getIntent() {
        return mActivity.getIntent();
    }

    public FragmentManager getSupportFragmentManager() {
        // PatchProxy may answer in place of the activity's manager.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e071dcc55c73ceb51cea4c4862da548b", 4611686018427387904L)) {
            return (FragmentManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e071dcc55c73ceb51cea4c4862da548b");
        }
        return mActivity.getSupportFragmentManager();
    }

    public void finish() {
        mActivity.finish();
    }

    public void setResult(int resultCode, Intent data) {
        mActivity.setResult(resultCode, data);
    }

    public void startActivity(Intent intent) {
        mActivity.startActivity(intent);
    }

    public void setContentView(int layoutResID) {
        mActivity.setContentView(layoutResID);
    }

    public String getString(int resId) {
        return mActivity.getString(resId);
    }

    public void initMapView(MapView mapView) {
        if (PatchProxy.isSupport(new Object[]{mapView}, this, changeQuickRedirect, false, "735d24e6df38788ffb66113fe94c721a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mapView}, this, changeQuickRedirect, false, "735d24e6df38788ffb66113fe94c721a");
            return;
        }
        // Passes the view to the activity's own initMapView, so map setup stays in the activity
        // for every delegate.
        mActivity.initMapView(mapView);
    }

    /**
     * The generic return lets callers assign without a cast; a wrong target type throws
     * ClassCastException at the assignment.
     */
    public <T extends View> T findViewById(int id) {
        return mActivity.findViewById(id);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * No-op hook; subclasses override it to write their own state into the bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(@NonNull Bundle outState) {
    }

    public Lifecycle getLifecycle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77dc66ff6d44aa153a8bd91aaa0fd196", 4611686018427387904L)) {
            return (Lifecycle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77dc66ff6d44aa153a8bd91aaa0fd196");
        }
        // Returns the activity's lifecycle, so observers registered through a delegate follow the
        // activity, not the delegate.
        return mActivity.getLifecycle();
    }
}
