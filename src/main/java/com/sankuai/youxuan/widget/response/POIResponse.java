package com.sankuai.youxuan.widget.response;

/** The answer of the location lookup: {"code":0,"data":{"poiId":..,"poiIdStr":"..","cityId":..}}. */
public class POIResponse {
    public int code;
    public Data data;

    public static class Data {
        public long poiId;
        public String poiIdStr;
        public long cityId;
    }

    public String getOriginPoiId() {
        return data == null || data.poiId == 0 ? null : String.valueOf(data.poiId);
    }

    public String getEncryptPoiId() {
        return data == null ? null : data.poiIdStr;
    }

    /** The id the desktop info is asked for: the encrypted id when there is one. */
    public String getFinalPoiId() {
        String encrypted = getEncryptPoiId();
        return encrypted != null && !encrypted.isEmpty() ? encrypted : getOriginPoiId();
    }

    public String getCityId() {
        return data == null ? null : String.valueOf(data.cityId);
    }
}
