package com.meituan.android.yoda.model;

/**
 * One frame the liveness engine picked: the JPEG and the engine's anchor and check values for it.
 */
public class FaceImageInfo {
    public byte[] imageData;
    public String anchor;
    public String check;

    public FaceImageInfo(byte[] imageData, String anchor, String check) {
        this.imageData = imageData;
        this.anchor = anchor;
        this.check = check;
    }
}
