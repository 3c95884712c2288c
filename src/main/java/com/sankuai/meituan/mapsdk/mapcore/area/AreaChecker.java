package com.sankuai.meituan.mapsdk.mapcore.area;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sankuai.meituan.mapsdk.core.utils.MapStorage;
import com.sankuai.meituan.mapsdk.mapcore.config.BaseBean;
import com.sankuai.meituan.mapsdk.mapcore.outline.GeoJson;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

/**
 * 区域判断：点是否在中国大陆（需要 GCJ-02 偏移的区域）内。
 * 轮廓由 outlineConfig 下发并缓存；尚无轮廓时按中国大陆的经纬度范围粗判。
 */
public class AreaChecker {
    public static final int IN_CHINA = 0;
    public static final int OUT_OF_CHINA = 1;
    static final String KEY_VERSION = "key_map_outline_version";
    static final String KEY_OUTLINE = "key_map_outline_geojson";

    public static volatile GeoJson outline;

    public static int checkInChina(LatLng latLng) {
        GeoJson geoJson = outline;
        if (geoJson != null) {
            return geoJson.contains(latLng.longitude, latLng.latitude) ? IN_CHINA : OUT_OF_CHINA;
        }
        boolean inRange = latLng.longitude >= 72.004 && latLng.longitude <= 137.8347
                && latLng.latitude >= 0.8293 && latLng.latitude <= 55.8271;
        return inRange ? IN_CHINA : OUT_OF_CHINA;
    }

    /**
     * 读取缓存的轮廓，再向服务端查询新版本，有新版本时下载并缓存（同步执行，调用方放在工作线程）
     */
    public static synchronized void update(Context context) {
        MapStorage storage = MapStorage.getInstance(context);
        if (outline == null && !TextUtils.isEmpty(storage.getString(KEY_OUTLINE))) {
            outline = new Gson().fromJson(storage.getString(KEY_OUTLINE), GeoJson.class);
        }
        try {
            Response<BaseBean<OutlineConfig>> response = OutlineConfigManager.getOutlineConfig(context, storage.getString(KEY_VERSION)).execute();
            OutlineConfig config = response.body() == null ? null : response.body().getResult();
            if (config == null || TextUtils.isEmpty(config.url) || TextUtils.equals(config.version, storage.getString(KEY_VERSION))) {
                return;
            }
            Response<ResponseBody> download = OutlineConfigDownloader.download(config.url).execute();
            if (!download.isSuccessful() || download.body() == null) {
                LogUtil.error("outline download failed: " + download.code());
                return;
            }
            String json = download.body().string();
            GeoJson geoJson = new Gson().fromJson(json, GeoJson.class);
            if (geoJson != null && geoJson.features != null) {
                outline = geoJson;
                storage.putString(KEY_OUTLINE, json);
                storage.putString(KEY_VERSION, config.version);
            }
        } catch (Exception e) {
            LogUtil.error("outline update failed: " + e);
        }
    }
}
