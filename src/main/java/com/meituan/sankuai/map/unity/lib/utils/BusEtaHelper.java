package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusEtaInfo;
import com.meituan.sankuai.map.unity.lib.modules.route.model.RealTimeBusInfo;
import com.sankuai.youxuan.R;

import java.util.List;

/**
 * 实时公交：找出一条线路在上车站的到站信息，第 i 辆车的到站文字与颜色
 */
public final class BusEtaHelper {
    public static final BusEtaHelper INSTANCE = new BusEtaHelper();
    public static final int COLOR_SOON = Color.parseColor("#FF6633");
    public static final int COLOR_ON_WAY = Color.parseColor("#20B256");

    private BusEtaHelper() {
    }

    /** 线路 id（线路名）与这条线相同的那条 */
    public BusEtaInfo findEtaInfo(TransitLine line, List<BusEtaInfo> etaInfos) {
        if (line == null || etaInfos == null) {
            return null;
        }
        for (BusEtaInfo info : etaInfos) {
            if (info != null && TextUtils.equals(info.lineId, line.getTitle())) {
                return info;
            }
        }
        return null;
    }

    /** 待发车、信息异常，一分钟内"即将到站"，否则"n分钟·m站" */
    public String getEtaText(Context context, BusEtaInfo etaInfo, int index) {
        RealTimeBusInfo bus = bus(etaInfo, index);
        if (bus == null) {
            return null;
        }
        if (bus.arriveType == RealTimeBusInfo.ARRIVE_WAITING) {
            return context.getString(R.string.bus_eta_waiting);
        }
        if (bus.arriveType == RealTimeBusInfo.ARRIVE_ABNORMAL) {
            return context.getString(R.string.bus_eta_abnormal);
        }
        if (bus.arrivalTime <= 60) {
            return context.getString(R.string.bus_eta_arriving);
        }
        return context.getString(R.string.bus_eta_minutes_stations, (bus.arrivalTime + 59) / 60, bus.stationCount);
    }

    public int getEtaColor(Context context, BusEtaInfo etaInfo, int index) {
        RealTimeBusInfo bus = bus(etaInfo, index);
        return bus != null && bus.arrivalTime <= 60 ? COLOR_SOON : COLOR_ON_WAY;
    }

    private static RealTimeBusInfo bus(BusEtaInfo etaInfo, int index) {
        if (etaInfo == null || etaInfo.getMapRealTimeInfoList() == null || index >= etaInfo.getMapRealTimeInfoList().size()) {
            return null;
        }
        return etaInfo.getMapRealTimeInfoList().get(index);
    }
}
