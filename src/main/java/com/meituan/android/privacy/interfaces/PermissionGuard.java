package com.meituan.android.privacy.interfaces;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks and asks the runtime permissions behind the privacy SDK's permission ids ("Camera",
 * "Microphone", ...) through the framework. Codes: {@link #GRANTED} when held, {@link #DENIED} when not.
 */
public class PermissionGuard {
    public static final int GRANTED = 1;
    public static final int DENIED = -1;

    private static final Map<String, String> PERMISSIONS = new HashMap<>();

    static {
        PERMISSIONS.put("Camera", Manifest.permission.CAMERA);
        PERMISSIONS.put("Microphone", Manifest.permission.RECORD_AUDIO);
        PERMISSIONS.put("Contacts.read", Manifest.permission.READ_CONTACTS);
        PERMISSIONS.put("Locate.once", Manifest.permission.ACCESS_FINE_LOCATION);
    }

    PermissionGuard() {
    }

    public int checkPermission(Context context, String permissionId, String sceneToken) {
        return ContextCompat.checkSelfPermission(context, permission(permissionId)) == PackageManager.PERMISSION_GRANTED
                ? GRANTED : DENIED;
    }

    /**
     * Answers at once when the permission is held; otherwise asks the user through the framework
     * and answers with the user's choice.
     */
    public void requestPermission(Activity activity, String permissionId, String sceneToken, PermissionCallback callback) {
        if (checkPermission(activity, permissionId, sceneToken) == GRANTED) {
            callback.onResult(permissionId, GRANTED);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissionId = permissionId;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "privacy_permission_" + permissionId).commitAllowingStateLoss();
    }

    private static String permission(String permissionId) {
        String permission = PERMISSIONS.get(permissionId);
        return permission != null ? permission : permissionId;
    }

    /** Headless fragment that receives the framework's answer. */
    public static class RequestFragment extends Fragment {
        String permissionId;
        PermissionCallback callback;

        /**
         * Asks once added: the request may come while the host is itself adding fragments. One that the
         * system restores does not ask again: its caller went with the old screen, and the new screen asks anew.
         */
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                requestPermissions(new String[]{permission(permissionId)}, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.onResult(permissionId, granted ? GRANTED : DENIED);
            }
        }
    }
}
