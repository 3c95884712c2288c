package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;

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

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int countInstalledApps(Context context, String[] packageNames) {
        int count = 0;
        for (String packageName : packageNames) {
            if (isAppInstalled(context, packageName)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 交给其他地图应用导航：origin、destination 为 "lng,lat"；navigationMode 1 驾车、2 公交、4 步行，其余为骑行
     */
    public static void openNavigation(Context context, String origin, String originName, String destination, String destinationName,
                                      int navigationMode, String packageName, String source, String bid, String cid, String poiId, String poiName) {
        LatLng from = parseLatLng(origin);
        LatLng to = parseLatLng(destination);
        if (from == null || to == null) {
            return;
        }
        int mode = navigationMode == 1 ? 0 : navigationMode == 2 ? 1 : navigationMode == 4 ? 2 : 3;
        String uri;
        if ("com.autonavi.minimap".equals(packageName)) {
            uri = "amapuri://route/plan/?slat=" + from.latitude + "&slon=" + from.longitude + "&sname=" + Uri.encode(originName)
                    + "&dlat=" + to.latitude + "&dlon=" + to.longitude + "&dname=" + Uri.encode(destinationName) + "&dev=0&t=" + mode;
        } else if ("com.baidu.BaiduMap".equals(packageName)) {
            uri = "baidumap://map/direction?origin=" + Uri.encode("latlng:" + from.latitude + "," + from.longitude + "|name:" + originName)
                    + "&destination=" + Uri.encode("latlng:" + to.latitude + "," + to.longitude + "|name:" + destinationName)
                    + "&coord_type=gcj02&mode=" + new String[]{"driving", "transit", "walking", "riding"}[mode];
        } else if ("com.tencent.map".equals(packageName)) {
            uri = "qqmap://map/routeplan?type=" + new String[]{"drive", "bus", "walk", "bike"}[mode] + "&from=" + Uri.encode(originName)
                    + "&fromcoord=" + from.latitude + "," + from.longitude + "&to=" + Uri.encode(destinationName)
                    + "&tocoord=" + to.latitude + "," + to.longitude;
        } else {
            uri = "https://www.google.com/maps/dir/?api=1&origin=" + from.latitude + "," + from.longitude + "&destination=" + to.latitude
                    + "," + to.longitude + "&travelmode=" + new String[]{"driving", "transit", "walking", "bicycling"}[mode];
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        MapStatistics.reportMapItemClick(context, packageName, source, navigationMode, bid, cid, poiId, poiName);
    }

    /** 是否走境外服务（HttpManager.getInstance 的参数） */
    public static boolean getLocationType(LatLng latLng) {
        return !isDomestic(latLng);
    }

    public static LatLng parseLocation(String point) {
        return parseLatLng(point);
    }

    /** 境内（或坐标无效）的点为 true */
    public static boolean checkLocation(LatLng latLng) {
        return isDomestic(latLng);
    }
}
