package com.meituan.android.privacy.interfaces;

/**
 * Answer of a permission request: a positive code when granted.
 */
public interface PermissionCallback {
    void onResult(String permissionId, int code);
}
