package com.meituan.android.facedetection.algo;

/**
 * Stand-in for the liveness engine's configuration: model, willingness check and the image data key.
 */
public class FaceLivenessConfig {

    public final int model;
    public final int brushFaceWillingness;
    public final byte[] dataKey;

    public FaceLivenessConfig(int model, int brushFaceWillingness, byte[] dataKey) {
        this.model = model;
        this.brushFaceWillingness = brushFaceWillingness;
        this.dataKey = dataKey;
    }
}
