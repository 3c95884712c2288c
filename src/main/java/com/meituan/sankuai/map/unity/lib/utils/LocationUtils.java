package com.meituan.sankuai.map.unity.lib.utils;

import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.mapcore.area.AreaChecker;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * 坐标工具：解析服务端的 "lng,lat" 坐标与坐标串，判断坐标是否有效、是否在境内
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    /** 解析 "lng,lat;lng,lat" 坐标串 */
    public static List<LatLng> decodePolyline(String polyline) {
        return MapUtils.strToLatLngs(polyline);
    }

    public static List<LatLng> parseLatLngList(String polyline) {
        return decodePolyline(polyline);
    }

    /** 解析 "lng,lat"，格式不对时为 null */
    public static LatLng parseLatLng(String point) {
        if (TextUtils.isEmpty(point)) {
            return null;
        }
        String[] lngLat = point.split(",");
        if (lngLat.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(lngLat[1].trim()), Double.parseDouble(lngLat[0].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static LatLng parsePoint(String point) {
        return parseLatLng(point);
    }

    public static boolean isValidLatLng(double latitude, double longitude) {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180 && !(latitude == 0 && longitude == 0);
    }

    public static boolean isInChina(double latitude, double longitude) {
        return AreaChecker.checkInChina(new LatLng(latitude, longitude)) == AreaChecker.IN_CHINA;
    }

    public static boolean isOverseas(double latitude, double longitude) {
        return isValidLatLng(latitude, longitude) && !isInChina(latitude, longitude);
    }

    /** 行政区名依次连起来（省市区街道），没有时为空串 */
    public static String formatAddrInfo(java.util.List<com.meituan.sankuai.map.unity.lib.models.base.Admin> addrInfo) {
        StringBuilder builder = new StringBuilder();
        if (addrInfo != null) {
            for (com.meituan.sankuai.map.unity.lib.models.base.Admin admin : addrInfo) {
                if (admin != null && !TextUtils.isEmpty(admin.name)) {
                    builder.append(admin.name);
                }
            }
        }
        return builder.toString();
    }

    /** "lng,lat" */
    public static String formatLatLng(LatLng latLng) {
        return latLng == null ? "" : latLng.longitude + "," + latLng.latitude;
    }

    /** 境内（或坐标无效）的点走境内服务 */
    public static boolean isDomestic(LatLng latLng) {
        return latLng == null || !isOverseas(latLng.latitude, latLng.longitude);
    }

    /** 是否走境外服务（HttpManager.getInstance 的参数） */
    public static boolean getLocationType(LatLng latLng) {
        return !isDomestic(latLng);
    }
}
