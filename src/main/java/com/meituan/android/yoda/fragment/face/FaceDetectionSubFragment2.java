package com.meituan.android.yoda.fragment.face;

/**
 * The face page's upload step.
 */
public final class FaceDetectionSubFragment2 {

    private FaceDetectionSubFragment2() {
    }

    /** The metrics status of an upload of which {@code uploaded} frames arrived: 0 none, 1 some or all. */
    public static int getUploadStatus(int uploaded) {
        return uploaded > 0 ? 1 : 0;
    }
}
