package com.sankuai.titans.result;

/**
 * The answer to a bridge's permission request: granted or not, and the privacy code (positive when granted).
 */
public interface IRequestPermissionCallback {

    void onResult(boolean isGranted, int permissionState);
}
