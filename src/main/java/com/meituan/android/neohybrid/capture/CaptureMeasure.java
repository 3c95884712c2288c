/*
 * Carries the capture size, quality and gzip flag, filled either by JSON deserialization through
 * the serialized names or by newMeasure. isLegal lets callers reject unusable values before
 * capturing.
 */
package com.meituan.android.neohybrid.capture;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

@JsonBean
public class CaptureMeasure {
    @SerializedName("capture_width")
    private int captureWidth;
    @SerializedName("capture_height")
    private int captureHeight;
    @SerializedName("enable_gzip")
    private boolean captureGzip;
    @SerializedName("capture_quality")
    private int captureQuality;

    public int getCaptureWidth() {
        return captureWidth;
    }

    public int getCaptureHeight() {
        return captureHeight;
    }

    public boolean isCaptureGzip() {
        return captureGzip;
    }

    public int getCaptureQuality() {
        return captureQuality;
    }

    public static CaptureMeasure newMeasure(int captureWidth, int captureHeight, int captureQuality, boolean captureGzip) {
        CaptureMeasure measure = new CaptureMeasure();
        measure.captureWidth = captureWidth;
        measure.captureHeight = captureHeight;
        measure.captureQuality = captureQuality;
        measure.captureGzip = captureGzip;
        return measure;
    }

    /**
     * Accepts only a positive width and height and a quality from 0 to 100 inclusive; for example,
     * 720x1280 at quality 80 passes, while width 0 or quality 101 fails.
     */
    public boolean isLegal() {
        return !(getCaptureWidth() <= 0
                || getCaptureHeight() <= 0
                || getCaptureQuality() < 0
                || getCaptureQuality() > 100);
    }
}
