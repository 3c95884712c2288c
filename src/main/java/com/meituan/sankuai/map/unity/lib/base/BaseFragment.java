/*
 * Fragment base that acts as its own LifecycleOwner. Each lifecycle callback first runs the
 * Fragment step, then moves mLifecycleRegistry to the matching state and records the event in
 * currentEventState. The registry is made by whichever of onCreate or getLifecycle runs first, so
 * both hand out the same object. The permission helpers check, list and request runtime
 * permissions against the host context, and below Android M the check passes outright.
 */
package com.meituan.sankuai.map.unity.lib.base;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class BaseFragment extends Fragment implements LifecycleOwner {
    /**
     * When PatchProxy.isSupport reports support for this field, a method that checks it returns
     * PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and shared with subclasses; it stays null until onCreate or getLifecycle first runs.
     */
    public LifecycleRegistry mLifecycleRegistry;
    /**
     * Starts at ON_CREATE and changes only in the callbacks below, so it already reads ON_CREATE
     * before onCreate runs.
     */
    public Lifecycle.Event currentEventState = Lifecycle.Event.ON_CREATE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses any registry getLifecycle has already made, so observers added before onCreate
        // keep getting state changes.
        if (mLifecycleRegistry == null) {
            mLifecycleRegistry = new LifecycleRegistry(this);
        }
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        currentEventState = Lifecycle.Event.ON_CREATE;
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
        // Pausing drops back to STARTED, the same state onStart sets; only the event field tells
        // ON_PAUSE apart from ON_START.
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
     * 检查权限是否全部获取
     */
    public boolean checkPermission(String[] permission) {
        // Runtime permissions start at API 23 (M); on older releases every array passes, even one
        // holding ungranted names.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Returns false at the first permission not granted; an empty array gives true.
        for (String str : permission) {
            if (ContextCompat.checkSelfPermission(getContext(), str) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 不具备权限，需要请求获取部分或者全部权限
     */
    public void requestPermission(String[] permission, int permission_code) {
        // Only permissions that getDeniedPermissions lists are requested; if it lists none,
        // requestPermissions is not called and no result comes back.
        String[] deniedPermissions = getDeniedPermissions(permission);
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            // The outcome reaches the activity's onRequestPermissionsResult together with
            // permission_code.
            ActivityCompat.requestPermissions((Activity) getContext(), deniedPermissions, permission_code);
        }
    }

    /**
     * 获取未激活权限
     *
     * @return 未激活权限
     */
    public String[] getDeniedPermissions(String[] permission) {
        // PatchProxy may answer in place of the loop below.
        if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, "7c1ef63aec4443b20b63f126a664e174", 4611686018427387904L)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, "7c1ef63aec4443b20b63f126a664e174");
        }
        ArrayList arrayList = new ArrayList();
        for (String str : permission) {
            // A permission is listed when it is not granted (0 is PERMISSION_GRANTED) or when a
            // rationale should be shown. For example, with {A, B} where A is granted and B is
            // denied, the result is {B}.
            if (ContextCompat.checkSelfPermission(getContext(), str) != 0 || ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(), str)) {
                arrayList.add(str);
            }
        }
        // Always a new array, empty rather than null when nothing is listed.
        return (String[]) arrayList.toArray(new String[0]);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // the fragment manager and the saved state ask for it while attaching, before onCreate: one registry from the first ask
        if (mLifecycleRegistry == null) {
            mLifecycleRegistry = new LifecycleRegistry(this);
        }
        return mLifecycleRegistry;
    }
}
