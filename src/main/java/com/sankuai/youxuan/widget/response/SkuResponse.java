package com.sankuai.youxuan.widget.response;

/** The answer of the desktop info: {"code":0,"data":{...}}, with the POI and request id it was asked with. */
public class SkuResponse {
    private int code;
    private WidgetData data;
    private transient String poiId;
    private transient String requestId;

    public boolean isSuccess() {
        return code == 0 && data != null;
    }

    public WidgetData getData() {
        return data;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
