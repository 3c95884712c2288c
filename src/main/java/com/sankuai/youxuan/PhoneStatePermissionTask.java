package com.sankuai.youxuan;

import android.Manifest;
import android.content.pm.PackageManager;

import com.meituan.mmp.main.IApiCallback;
import com.sankuai.youxuan.hook.PermissionHook;
import com.sankuai.youxuan.util.PermissionStore;

/** Asks the user for the phone-state permission on the home screen; the API is answered with the user's choice. */
public class PhoneStatePermissionTask implements Runnable {
    public static final int REQUEST_CODE = 1001;
    private final MainMPActivity activity;
    private final IApiCallback callback;

    public PhoneStatePermissionTask(MainMPActivity activity, IApiCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            PermissionStore.setGranted(activity, Manifest.permission.READ_PHONE_STATE, Boolean.TRUE);
            callback.onSuccess(null);
            return;
        }
        PermissionHook.await(Manifest.permission.READ_PHONE_STATE, callback);
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
    }
}
