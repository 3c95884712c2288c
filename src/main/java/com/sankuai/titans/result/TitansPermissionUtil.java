package com.sankuai.titans.result;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.Privacy;

/**
 * Bridges' permissions, asked through the privacy guard under the page's scene token. The
 * guard's codes are positive when granted.
 */
public class TitansPermissionUtil {

    /** Answers whether the permission is held, without asking the user. */
    public static void checkSelfPermission(Context context, String permission, String sceneToken, IRequestPermissionCallback callback) {
        int code = Privacy.createPermissionGuard().checkPermission(context, permission, sceneToken);
        callback.onResult(code > 0, code);
    }

    /** Answers at once when the permission is held, else after asking the user. */
    public static void requestPermission(Activity activity, String permission, String sceneToken, final IRequestPermissionCallback callback) {
        int code = Privacy.createPermissionGuard().checkPermission(activity, permission, sceneToken);
        if (code > 0) {
            callback.onResult(true, code);
            return;
        }
        Privacy.createPermissionGuard().requestPermission(activity, permission, sceneToken, new PermissionCallback() {
            @Override
            public void onResult(String permissionId, int resultCode) {
                callback.onResult(resultCode > 0, resultCode);
            }
        });
    }
}
