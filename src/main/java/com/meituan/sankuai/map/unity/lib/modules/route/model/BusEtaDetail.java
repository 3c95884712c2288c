package com.meituan.sankuai.map.unity.lib.modules.route.model;

import androidx.annotation.Keep;

/**
 * 公交实时到站（mapchannel/real_time_bus）：各线路的到站信息
 */
@Keep
public class BusEtaDetail {
    public java.util.List<BusEtaInfo> lineList;
    /** 1：这些线路没有实时到站，停止轮询 */
    public Integer etaStatus;

    public Integer getEtaStatus() {
        return etaStatus;
    }

    public java.util.List<BusEtaInfo> getLineList() {
        return lineList;
    }
}
