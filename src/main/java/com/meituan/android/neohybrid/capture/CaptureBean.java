/*
 * Holds a screen-capture request parsed from JSON: a bid, a string map and capture options.
 * NeoCaptureJsHandler reads all three and skips the capture if any of them is null or empty.
 */
package com.meituan.android.neohybrid.capture;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.util.Map;

/**
 * 截屏请求实体
 */
@JsonBean
public class CaptureBean {
    @SerializedName("bid")
    private String bid;
    @SerializedName("lab")
    private Map<String, String> lab;
    @SerializedName("capture_options")
    private CaptureMeasure captureMeasure;

    public String getBid() {
        return bid;
    }

    public Map<String, String> getLab() {
        return lab;
    }

    public CaptureMeasure getCaptureMeasure() {
        return captureMeasure;
    }
}
