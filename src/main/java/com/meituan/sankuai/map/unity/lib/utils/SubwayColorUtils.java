package com.meituan.sankuai.map.unity.lib.utils;

import android.text.TextUtils;

import com.meituan.sankuai.map.unity.lib.models.route.Station;
import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitRoute;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 地铁线路的颜色（mapchannel/metro_color）：按方案里的地铁线请求，按线路名取色
 */
public final class SubwayColorUtils {
    /** 没有线路颜色时的地铁色 */
    public static final String DEFAULT_COLOR = "#5486FF";

    private SubwayColorUtils() {
    }

    /**
     * metro_color 的 data 参数：方案里乘坐的地铁线 "线路名,上车站坐标"，以 ';' 分隔，去重；没有地铁时为空串
     */
    public static String buildSubwayQuery(TransitRoute route) {
        if (route == null || route.getTransits() == null) {
            return "";
        }
        Set<String> lines = new LinkedHashSet<>();
        for (Transit transit : route.getTransits()) {
            if (transit == null || transit.getTransitSegments() == null) {
                continue;
            }
            for (TransitSegment segment : transit.getTransitSegments()) {
                if (segment == null || segment.getMode() != RouteHelper.MODE_TRANSIT || segment.getTransitRoute() == null
                        || segment.getTransitRoute().getTransitLines() == null) {
                    continue;
                }
                for (TransitLine line : segment.getTransitRoute().getTransitLines()) {
                    if (line != null && line.getVehicle() == RouteHelper.VEHICLE_SUBWAY && !TextUtils.isEmpty(line.getTitle())) {
                        Station station = line.getStationStart();
                        lines.add(line.getTitle() + "," + (station == null || station.location == null ? "" : station.location));
                    }
                }
            }
        }
        return TextUtils.join(";", lines);
    }

    /** 方案详情的地铁线请求参数，与列表的相同 */
    public static String getSubwayLineTitles(TransitRoute route) {
        return buildSubwayQuery(route);
    }

    /** 线路名到颜色 */
    public static HashMap<String, SubwayColorModel> buildColorMap(List<SubwayColorModel> list) {
        HashMap<String, SubwayColorModel> map = new HashMap<>();
        if (list != null) {
            for (SubwayColorModel model : list) {
                if (model != null && !TextUtils.isEmpty(model.getMetro())) {
                    map.put(model.getMetro(), model);
                }
            }
        }
        return map;
    }

    public static HashMap<String, SubwayColorModel> toColorMap(List<SubwayColorModel> list) {
        return buildColorMap(list);
    }

    /** 线路的颜色 "#RRGGBB"；不知道时为默认地铁色 */
    public static String getLineColor(String title, String location, HashMap<String, SubwayColorModel> colors) {
        SubwayColorModel model = colors == null || title == null ? null : colors.get(title);
        if (model == null || TextUtils.isEmpty(model.getColor())) {
            return DEFAULT_COLOR;
        }
        return model.getColor().startsWith("#") ? model.getColor() : "#" + model.getColor();
    }

    /** 站点标注的颜色：所在线路的颜色 */
    public static String getStationColor(String title, String location, HashMap<String, SubwayColorModel> colors) {
        return getLineColor(title, location, colors);
    }
}
