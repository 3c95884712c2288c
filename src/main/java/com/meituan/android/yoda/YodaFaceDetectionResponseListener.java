package com.meituan.android.yoda;

/**
 * Told when a face detection fails (engine error code, liveness type).
 */
public interface YodaFaceDetectionResponseListener {
    void onFaceDeFail(int errorCode, String feLiveType);
}
