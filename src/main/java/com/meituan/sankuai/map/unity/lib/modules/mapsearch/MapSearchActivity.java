package com.meituan.sankuai.map.unity.lib.modules.mapsearch;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.sankuai.meituan.mapsdk.maps.MTMap;

public class MapSearchActivity extends BaseMapActivity {
    public static final String KEY_CITY_ID = "key_city_id";
    public static final String KEY_KEYWORD = "key_keyword";
    public static final String KEY_LAND_MARK_NAME = "key_land_mark_name";
    public static final String KEY_MARK_NAME = "key_markname";
    public static final String KEY_MAP_SOURCE = "key_map_source";
    public static final String KEY_SEARCH_TYPE = "search_type";
    /**
     * POI id 相关
     */
    public static final String KEY_SEARCH_POI_ID = "search_poi_id";
    public static final String KEY_LATITUDE = "key_latitude";
    public static final String KEY_LONGITUDE = "key_longitude";
    /**
     * 是否需要定位mark
     */
    public static final String KEY_SHOULD_MARK = "key_should_mark";
    public static final String KEY_HOTEL_TIME_COND = "key_hotel_time_cond";
    public static final String KEY_SELECTED_KEYS = "key_selected_keys";
    public static final String KEY_LAND_MARK_POS = "key_land_mark_pos";


    public static final int REQUEST_CODE_LAUNCH_MAP_SEARCH = 30001;

    public static int MARKER_Z_INDEX_LOCATE_BASE = 5001;


    public static void launch(@NonNull Context context,
                              String cityId, String keyWord,
                              String landMarkName, String landMarkPos,
                              String markName, String type,
                              long poiId,
                              double latitude, double longitude,
                              boolean shouldMark,
                              String timeCond,
                              int mapSource,
                              String selectedKeys,
                              String source) {

    }

    @Override
    public String getLocationPrivacyBusinessId() {
        return null;
    }

    @Override
    public boolean shouldSaveMapState() {
        return false;
    }

    @Override
    public MTMap getMap() {
        return mtMap;
    }

    @Override
    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public int getScreenHeight() {
        return screenHeight;
    }

    public boolean isOversea() {
        return isOverseasChannel;
    }

    public void locationClick() {

    }

    public void initMapView(View beans) {
    }
}
