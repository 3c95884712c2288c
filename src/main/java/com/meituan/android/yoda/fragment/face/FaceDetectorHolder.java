package com.meituan.android.yoda.fragment.face;

import com.meituan.android.facedetection.algo.FaceLivenessDet;

/**
 * The one liveness engine of the app.
 */
public final class FaceDetectorHolder {

    private static final FaceDetectorHolder INSTANCE = new FaceDetectorHolder();

    public final FaceLivenessDet detector = new FaceLivenessDet();

    public static FaceDetectorHolder getInstance() {
        return INSTANCE;
    }
}
