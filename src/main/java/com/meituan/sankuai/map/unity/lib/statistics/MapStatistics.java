package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 地图页的埋点：定位权限、GPS、地图加载与手势
 */
public final class MapStatistics {
    /** 驾车方案的 AB 分组，随页面浏览上报 */
    public static String carAbGroup = "";
    private MapStatistics() {
    }

    private static void click(String pageInfoKey, String cid, String bid, Map<String, Object> lab) {
        Statistics.getChannel("ditu").writeModelClick(pageInfoKey, bid, lab, cid);
    }

    private static void view(String pageInfoKey, String cid, String bid, Map<String, Object> lab) {
        Statistics.getChannel("ditu").writeModelView(pageInfoKey, bid, lab, cid);
    }

    public static void reportPermissionDenied(String pageInfoKey, String cid) {
        view(pageInfoKey, cid, "b_ditu_location_permission_denied_mv", new HashMap<String, Object>());
    }

    public static void reportGoToSettings(String pageInfoKey, String cid) {
        click(pageInfoKey, cid, "b_ditu_location_go_setting_mc", new HashMap<String, Object>());
    }

    public static void reportGpsClosed(String pageInfoKey, String cid) {
        view(pageInfoKey, cid, "b_ditu_gps_closed_mv", new HashMap<String, Object>());
    }

    public static void reportMapLoaded(String pageInfoKey, String cid, String mapSource, String mapType) {
        Map<String, Object> lab = new HashMap<>();
        lab.put("mapsource", mapSource);
        lab.put("map_type", mapType);
        view(pageInfoKey, cid, "b_ditu_map_loaded_mv", lab);
    }

    public static void reportMapZoom(String pageInfoKey, String cid, String mapSource, String zoom, String category, String mapType) {
        Map<String, Object> lab = new HashMap<>();
        lab.put("mapsource", mapSource);
        lab.put("zoom", zoom);
        lab.put("category", category);
        lab.put("map_type", mapType);
        click(pageInfoKey, cid, "b_ditu_map_zoom_mc", lab);
    }

    public static void reportMapListShow(android.content.Context context, String mapSource, int navigationMode, String bid, String cid,
                                         String poiId, String poiName) {
        view(null, cid, bid, navigationLab(null, mapSource, navigationMode, poiId, poiName));
    }

    public static void reportMapItemClick(android.content.Context context, String mapName, String mapSource, int navigationMode, String bid,
                                          String cid, String poiId, String poiName) {
        click(null, cid, bid, navigationLab(mapName, mapSource, navigationMode, poiId, poiName));
    }

    private static Map<String, Object> navigationLab(String mapName, String mapSource, int navigationMode, String poiId, String poiName) {
        Map<String, Object> lab = new HashMap<>();
        lab.put("map_name", mapName);
        lab.put("mapsource", mapSource);
        lab.put("routetype", navigationMode);
        lab.put("poi_id", poiId);
        lab.put("poi_name", poiName);
        return lab;
    }

    public static void reportMapMove(String pageInfoKey, String cid, String mapSource, String category, String mapType) {
        Map<String, Object> lab = new HashMap<>();
        lab.put("mapsource", mapSource);
        lab.put("category", category);
        lab.put("map_type", mapType);
        click(pageInfoKey, cid, "b_ditu_map_move_mc", lab);
    }
}
