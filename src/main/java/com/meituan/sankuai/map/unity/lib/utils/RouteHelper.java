package com.meituan.sankuai.map.unity.lib.utils;

import android.text.TextUtils;

import com.meituan.sankuai.map.unity.lib.models.route.Station;
import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 公交方案的判断：实时到站要问哪些公交线、哪些方案要乘车码
 */
public final class RouteHelper {
    public static final RouteHelper INSTANCE = new RouteHelper();
    /** 段的方式：乘车（步行为 0） */
    public static final int MODE_TRANSIT = 1;
    /** 线路的交通工具：地铁（其余为公交） */
    public static final int VEHICLE_SUBWAY = 1;

    private RouteHelper() {
    }

    /**
     * 实时到站请求的线路参数：各方案乘坐的公交线（首选线路）"线路名,上车站坐标"，以 ';' 分隔，去重；
     * 没有公交线时为 null（不轮询）
     */
    public String getEtaKey(List<Transit> transits) {
        if (transits == null) {
            return null;
        }
        Set<String> lines = new LinkedHashSet<>();
        for (Transit transit : transits) {
            TransitLine line;
            for (int i = 0; transit != null && transit.getTransitSegments() != null && i < transit.getTransitSegments().size(); i++) {
                line = firstLine(transit.getTransitSegments().get(i));
                if (line != null && line.getVehicle() != VEHICLE_SUBWAY && !TextUtils.isEmpty(line.getTitle())) {
                    Station station = line.getStationStart();
                    lines.add(line.getTitle() + "," + (station == null || station.location == null ? "" : station.location));
                }
            }
        }
        return lines.isEmpty() ? null : TextUtils.join(";", lines);
    }

    /** 方案详情的实时到站线路参数，与列表的相同 */
    public String getEtaLineParams(List<Transit> transits) {
        return getEtaKey(transits);
    }

    /** 方案要乘车（公交或地铁）时才需要乘车码 */
    public boolean needBusCard(Transit transit) {
        if (transit == null || transit.getTransitSegments() == null) {
            return false;
        }
        for (TransitSegment segment : transit.getTransitSegments()) {
            if (firstLine(segment) != null) {
                return true;
            }
        }
        return false;
    }

    /** 有一个方案要乘车 */
    public boolean hasBusLine(List<Transit> transits) {
        if (transits == null) {
            return false;
        }
        for (Transit transit : transits) {
            if (needBusCard(transit)) {
                return true;
            }
        }
        return false;
    }

    /** 方案列表是否请求乘车码 */
    public boolean shouldShowBusCard(List<Transit> transits) {
        return hasBusLine(transits);
    }

    private static TransitLine firstLine(TransitSegment segment) {
        if (segment == null || segment.getMode() != MODE_TRANSIT || segment.getTransitRoute() == null
                || segment.getTransitRoute().getTransitLines() == null || segment.getTransitRoute().getTransitLines().isEmpty()) {
            return null;
        }
        return segment.getTransitRoute().getTransitLines().get(0);
    }
}
