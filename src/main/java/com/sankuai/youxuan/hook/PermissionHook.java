package com.sankuai.youxuan.hook;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.meituan.mmp.main.IApiCallback;

/**
 * The permission request that a mini program's API waits for: when the activity gets the user's answer, the
 * API is answered with the permission's state.
 */
public class PermissionHook {
    private static String permission;
    private static IApiCallback callback;

    /** {@code callback} waits for the answer about {@code permission}. */
    public static synchronized void await(String permission, IApiCallback callback) {
        PermissionHook.permission = permission;
        PermissionHook.callback = callback;
    }

    public static void onResult(Activity activity) {
        IApiCallback waiting;
        String asked;
        synchronized (PermissionHook.class) {
            waiting = callback;
            asked = permission;
            callback = null;
        }
        if (waiting == null) {
            return;
        }
        if (activity.checkSelfPermission(asked) == PackageManager.PERMISSION_GRANTED) {
            waiting.onSuccess(null);
        } else {
            waiting.onFail(null);
        }
    }
}
