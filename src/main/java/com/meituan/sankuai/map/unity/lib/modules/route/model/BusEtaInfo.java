package com.meituan.sankuai.map.unity.lib.modules.route.model;

import androidx.annotation.Keep;

/**
 * 一条线路的实时到站：线路 id、站数与到站时间（秒）
 */
@Keep
public class BusEtaInfo {
    public String lineId;
    public int stationCount;
    public int arrivalTime;
    public String url;
    public java.util.List<RealTimeBusInfo> mapRealTimeInfoList;

    public java.util.List<RealTimeBusInfo> getMapRealTimeInfoList() {
        return mapRealTimeInfoList;
    }

    public String getUrl() {
        return url;
    }
}
