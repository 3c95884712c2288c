package com.meituan.android.facedetection.algo;

import android.content.Context;

/**
 * Stand-in for Meituan's face-liveness engine (a native library that can't load on the JVM). It keeps
 * the configuration it is given; the frames it would judge come from the camera stand-in
 * ({@link com.meituan.android.yoda.widget.tool.CameraManager#deliverFrames}).
 */
public class FaceLivenessDet {

    public boolean initialized;
    public FaceLivenessConfig config;

    public void initDetector(Context context) {
        initialized = true;
    }

    public void wrapFaceLivenessDetConfigure(FaceLivenessConfig config) {
        this.config = config;
    }

    public void wrapFaceLivenessDetModelUnInit() {
        initialized = false;
    }
}
