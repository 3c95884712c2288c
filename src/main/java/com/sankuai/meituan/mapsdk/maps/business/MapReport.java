/*
 * Builds map SDK telemetry records and hands them to the ReportCenter singleton, while mapCreate
 * instead writes a model view through the Statistics channel. Every record starts from
 * createDefaultMap, which adds the platform string and provider type, and each reporter then adds
 * its own keys. The timing reports need a set call order: mapShowStart or mapLayoutStart stores a
 * start time, and mapShow or mapLayout later reports the elapsed milliseconds. The first-time
 * flags and start times are static, so all maps in the process share them.
 */
package com.sankuai.meituan.mapsdk.maps.business;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import android.util.LruCache;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportCenter;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportEvent;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportListener;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportPayload;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportRecord;
import com.sankuai.meituan.mapsdk.maps.model.Platform;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务相关打点
 */
@Keep
public class MapReport {
    /**
     * Exception type codes for mapException, which stores the value unchanged under
     * mapsdk_exception_type and in the event text.
     */
    public static final int MAP_ERROR_ARGUMENT = 1;
    public static final int MAP_ERROR_SDK = 2;
    public static final int MAP_ERROR_SHOW = 3;
    public static final int MAP_ERROR_ADD_MARKER_RETURN_NULL = 4;
    public static final int MAP_ERROR_ADD_POLYLINE_RETURN_NULL = 5;
    public static final int MAP_ERROR_ADD_CIRCLE_RETURN_NULL = 6;
    public static final int MAP_ERROR_ADD_POLYGON_RETURN_NULL = 7;
    public static final int MAP_ERROR_ADD_HEATTILE_RETURN_NULL= 8;

    /**
     * Cleared by the first mapLayout call, even one that returns early, so only that call can
     * report mapsdk_is_first as true; mapException reads it too.
     */
    private static boolean mMapLayoutFirst = true;
    private static boolean mMapShowFirst = true;
    /**
     * Both stay zero until the matching start method runs, and the reporters skip while they are
     * zero.
     */
    private static long mMapLayoutStart;
    private static long mMapShowStart;

    //记录show地图前的开始时间点
    public static void mapShowStart() {
        mMapShowStart = SystemClock.elapsedRealtime();
    }

    //地图show
    public static void mapShow(Context context, int mapType, Platform platform) {
        try {
            // The flag is read and cleared before the start-time check, so a call made before
            // mapShowStart uses up the first-show status without reporting it.
            boolean isFirst = mMapShowFirst;
            mMapShowFirst = false;
            if (mMapShowStart <= 0) {
                return;
            }
            Map<String, Object> data = createDefaultMap(mapType, platform);
            data.put("mapsdk_is_first", isFirst);
            // elapsedRealtime is monotonic, so a start of 1000 and a current value of 1350 give
            // 350 ms; the start is never reset, so a second mapShow with no new mapShowStart
            // measures from the same old point.
            data.put("mapsdk_time_spend", SystemClock.elapsedRealtime() - mMapShowStart);
            if (context != null) {
                data.put("page_message", context.toString());
            }
            ReportRecord record = new ReportRecord();
            record.payload = new ReportPayload("ditu", "", "", data);
            ReportCenter.Holder.getInstance().report(AppUtil.generatePageInfoKey(context), record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //new textureMap
    public static void mapNew(Context context, boolean isTextureMap, int mapType, Platform platform) {
        try {
            Map<String, Object> data = createDefaultMap(mapType, platform);
            data.put("mapsdk_is_texture_map", isTextureMap);
            ReportRecord record = new ReportRecord();
            record.payload = new ReportPayload("ditu", "", "", data);
            ReportCenter.Holder.getInstance().report(AppUtil.generatePageInfoKey(context), record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other reporters this has no try/catch, so any exception from building or writing
     * the data reaches the caller; the provider type also appears twice, as mapsdk_provider and
     * map_type.
     */
    public static void mapCreate(Context context, boolean isTextureMap, int mapType, Platform platform) {
        Map<String, Object> data = createDefaultMap(mapType, platform);
        data.put("mapsdk_is_texture_map", isTextureMap);
        if (context != null) {
            data.put("page_message", context.toString());
        }
        data.put("map_type", mapType);

        writeModelView(context, data);
    }

    private static void writeModelView(Context context, Map<String, Object> data) {
        // Nothing is written while Statistics is not initialized, so a mapCreate that runs before
        // that is dropped.
        if (Statistics.isInitialized()) {
            String pageKey = AppUtil.generatePageInfoKey(context);
            Statistics.getChannel("ditu").writeModelView(pageKey, "", data, "");
        }
    }

    //SDK keyVerify
    public static void mapSDKKey(Context context, int mapType, Platform platform, String productKey, String appKey) {
        try {
            Map<String, Object> data = createDefaultMap(mapType, platform);
            // Both keys go into the map as given, and a HashMap also accepts null values.
            data.put("mapsdk_product_key", productKey);
            data.put("mapsdk_app_key", appKey);
            if (context != null) {
                data.put("page_message", context.toString());
            }
            ReportRecord record = new ReportRecord();
            record.payload = new ReportPayload("ditu", "", "", data);
            ReportCenter.Holder.getInstance().report(AppUtil.generatePageInfoKey(context), record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void mapRender(Context context, int mapType, Platform platform, boolean success) {
        try {
            Map<String, Object> data = createDefaultMap(mapType, platform);
            data.put("mapsdk_is_suc", success);
            ReportRecord record = new ReportRecord();
            record.payload = new ReportPayload("ditu", "", "", data);
            ReportCenter.Holder.getInstance().report(AppUtil.generatePageInfoKey(context), record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //记录初始化地图时的开始布局时间点
    public static void mapLayoutStart() {
        mMapLayoutStart = SystemClock.elapsedRealtime();
    }

    public static void mapLayout(Context context, boolean isTextureMap, int mapType, Platform platform) {
        try {
            boolean isFirst = mMapLayoutFirst;
            mMapLayoutFirst = false;
            // This follows the same rule as mapShow: without an earlier mapLayoutStart, the
            // first-layout flag is used up and nothing is reported.
            if (mMapLayoutStart <= 0) {
                return;
            }
            Map<String, Object> data = createDefaultMap(mapType, platform);
            data.put("mapsdk_is_first", isFirst);
            data.put("mapsdk_is_texture_map", isTextureMap);
            data.put("mapsdk_time_spend", SystemClock.elapsedRealtime() - mMapLayoutStart);
            ReportRecord record = new ReportRecord();
            record.payload = new ReportPayload("ditu", "", "", data);
            ReportCenter.Holder.getInstance().report(AppUtil.generatePageInfoKey(context), record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //texture,bitmap缓存效率
    public static void bitmapDescriptorCache(Context context, int mapType, Platform platform, @NonNull LruCache bitmapDescriptorCache) {
        try {
            Map<String, Object> data = createDefaultMap(mapType, platform);
            // LruCache counters are cumulative over the cache's life, so repeated reports show
            // running totals alongside the current entry count.
            data.put("mapsdk_bitmapDescriptorCache_hit", bitmapDescriptorCache.hitCount());
            data.put("mapsdk_bitmapDescriptorCache_miss", bitmapDescriptorCache.missCount());
            data.put("mapsdk_bitmapDescriptorCache_eviction", bitmapDescriptorCache.evictionCount());
            data.put("mapsdk_bitmapDescriptorCache_size", bitmapDescriptorCache.size());
            ReportRecord record = new ReportRecord();
            record.payload = new ReportPayload("ditu", "", "", data);
            ReportCenter.Holder.getInstance().report(AppUtil.generatePageInfoKey(context), record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //错误信息
    public static void mapException(Context context,boolean isTextureMap,int mapType, int exceptionType, Platform platform) {
        try {
            Map<String, Object> data = createDefaultMap(mapType, platform);
            // This reads mMapLayoutFirst without changing it, so it is true only while no
            // mapLayout call has run yet.
            data.put("mapsdk_is_first", mMapLayoutFirst);
            data.put("mapsdk_is_texture_map", isTextureMap);
            data.put("mapsdk_exception_type", exceptionType);
            ReportRecord record = new ReportRecord();
            record.payload = new ReportPayload("ditu", "", "", data);
            // Only this reporter attaches a ReportEvent, named mapShowException, with the code in
            // its text, for example "type: 4".
            record.event = new ReportEvent("mapShowException", "type: " + exceptionType);
            ReportCenter.Holder.getInstance().report(AppUtil.generatePageInfoKey(context), record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * providerType is the caller's mapType, passed through unchanged.
     */
    private static Map<String, Object> createDefaultMap(int providerType, Platform platform) {
        Map<String, Object> defaultMap = new HashMap<>();
        defaultMap.put("mapsdk_platform", parsePlatform(platform));
        defaultMap.put("mapsdk_provider", providerType);
        return defaultMap;
    }

    private static String parsePlatform(Platform platform) {
        // Switching on a null platform throws NullPointerException, which the catching reporters
        // print before they drop the record, and which mapCreate passes up. MRN and MMP give an
        // empty string, and any other constant falls back to native.
        switch (platform) {
            case NATIVE:
                return "native";
            case MRN:
                return "";
            case FLUTTER:
                return "flutter";
            case MMP:
                return "";
            default:
                return "native";
        }
    }

    public static void setReportListener(ReportListener reportListener){
        // Sets the field on the shared ReportCenter instance directly, replacing any earlier
        // listener for all later reports.
        ReportCenter.Holder.getInstance().reportListener = reportListener;
    }
}
