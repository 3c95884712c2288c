package com.sankuai.meituan.mapsdk.maps;

import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图工具：开放服务地址与坐标串解析
 */
public class MapUtils {
    /** 地图开放服务（检索、配置）地址；运行与测试时由 youxuan.api.host 指向本机 */
    public static final String HOST_URL = "https://mapapi.map.example/v1/";

    /** 解析 "lng,lat;lng,lat" 形式的坐标串，格式不对的点跳过 */
    public static List<LatLng> strToLatLngs(String str) {
        List<LatLng> latLngs = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return latLngs;
        }
        for (String point : str.split(";")) {
            String[] lngLat = point.split(",");
            if (lngLat.length != 2) {
                continue;
            }
            try {
                latLngs.add(new LatLng(Double.parseDouble(lngLat[1].trim()), Double.parseDouble(lngLat[0].trim())));
            } catch (NumberFormatException e) {
                // 跳过
            }
        }
        return latLngs;
    }

    /** 两点间的球面距离（米） */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
