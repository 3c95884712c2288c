package com.meituan.sankuai.map.unity.lib.modules.poidetail;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;

public class POIDetailActivity extends BaseMapActivity {
    public static final String KEY_POI_ID = "key_poi_id";
    public static final String KEY_POI_NAME = "key_poi_name";
    public static final String KEY_TARGET = "target";
    public static final String KEY_POI_ADDRESS = "key_poi_address";
    public static final String KEY_LOCATION_LAT = "key_location_lat";
    public static final String KEY_LOCATION_LON = "key_location_lon";
    public static final String KEY_ZOOM_LEVEL = "zoom_level";
    public static final String KEY_START_MODE = "start_mode";
    public static final String KEY_START_NAME = "start_name";
    public static final String KEY_START_LATITUDE = "start_latitude";
    public static final String KEY_START_LONGITUDE = "start_longitude";
    public static final String KEY_START_POI_ID = "start_poi_id";
    public String target = "";


    public static void launch(@NonNull Context context,
                              String poiId,
                              double locationLat,
                              double locationLon,
                              int zoomLevel,
                              @Nullable String poiName,
                              @Nullable String poiAddress,
                              boolean isOverseasChannel) {
    }

    public static void launch(@NonNull Context context,
                              String poiId,
                              double locationLat,
                              double locationLon,
                              @Nullable String poiName,
                              @Nullable String poiAddress,
                              @Nullable String target,
                              boolean isOverseasChannel) {

    }

    public static void launch(@NonNull Context context,
                              @NonNull String poiId,
                              String name,
                              double startLat,
                              double startLon,
                              boolean autolocation,
                              String startpoiId,
                              double latitude,
                              double longitude,
                              String poiName,
                              String poiAddress
    ) {

    }

    @Override
    public boolean shouldSaveMapState() {
        return false;
    }

    @Override
    public String getLocationPrivacyBusinessId() {
        return null;
    }
}
