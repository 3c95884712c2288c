/*
 * Shows a POI keyword search on a map screen. A caller starts it through launch, which packs the
 * search inputs into Intent extras. onCreate sets the layout and runs search, which reads the
 * keyword, coordinates and city id back out and sends one request through HttpManager. On success
 * showResults drops a marker for each returned POI on the shared mtMap and fills the bottom card
 * with the first result. The map view and the card are looked up in initView.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.models.poi.PoiResult;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.view.BottomPoiDetailView;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.youxuan.R;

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


    /**
     * Request code a caller can pass to launch; it only reaches onActivityResult when launch was
     * given an Activity.
     */
    public static final int REQUEST_CODE_LAUNCH_MAP_SEARCH = 30001;

    public static int MARKER_Z_INDEX_LOCATE_BASE = 5001;


    /**
     * Packs each argument into its own extra under the KEY_ constants. From an Activity the screen
     * opens for a result tagged with requestCode; from any other Context requestCode is dropped.
     */
    public static void launch(@NonNull Context context,
                              String mapSource, String keyWord,
                              String selectedKeys, String landMarkName,
                              String landMarkPos, String timeCond,
                              long cityId,
                              double latitude, double longitude,
                              boolean shouldMark,
                              String markName,
                              int requestCode,
                              String type,
                              String searchPoiId) {
        Intent intent = new Intent(context, MapSearchActivity.class).putExtra(KEY_MAP_SOURCE, mapSource).putExtra(KEY_KEYWORD, keyWord)
                .putExtra(KEY_SELECTED_KEYS, selectedKeys).putExtra(KEY_LAND_MARK_NAME, landMarkName).putExtra(KEY_LAND_MARK_POS, landMarkPos)
                .putExtra(KEY_HOTEL_TIME_COND, timeCond).putExtra(KEY_CITY_ID, cityId).putExtra(KEY_LATITUDE, latitude).putExtra(KEY_LONGITUDE, longitude)
                .putExtra(KEY_SHOULD_MARK, shouldMark).putExtra(KEY_MARK_NAME, markName).putExtra(KEY_SEARCH_TYPE, type).putExtra(KEY_SEARCH_POI_ID, searchPoiId);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Android requires a new task when an Activity is started from a non-Activity Context,
            // such as an application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Bottom card that showResults fills with the first search hit; assigned in initView.
     */
    public BottomPoiDetailView bottomPoiDetailView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        // Starts the request as soon as the layout is set; markers and the card are applied later,
        // in the callback.
        search();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initMapView((MapView) findViewById(R.id.map_search_map_view));
        bottomPoiDetailView = findViewById(R.id.map_search_poi_detail);
    }

    /** 检索关键字，结果标在地图上，第一个显示在底部卡片 */
    public void search() {
        Intent intent = getIntent();
        double lat = intent.getDoubleExtra(KEY_LATITUDE, 0);
        double lng = intent.getDoubleExtra(KEY_LONGITUDE, 0);
        // A missing city id defaults to -1, which the cityId > 0 test below turns into a null city
        // argument.
        long cityId = intent.getLongExtra(KEY_CITY_ID, -1);
        // Location is sent as "lng,lat" only when LocationUtils accepts the pair; for example, lat
        // 39.9 and lng 116.4 become "116.4,39.9". The subscriber is given this Activity's
        // Lifecycle.
        HttpManager.getInstance(isOverseasChannel).searchPoi(intent.getStringExtra(KEY_KEYWORD), LocationUtils.isValidLatLng(lat, lng) ? lng + "," + lat : null,
                cityId > 0 ? String.valueOf(cityId) : null, null, 50000, null, null, false, 20, 1, null,
                new HttpSubscriber<>(new ResponseCallback<APIResponse<PoiResult>>() {
                    @Override
                    public void onSuccess(APIResponse<PoiResult> result) {
                        showResults(result.result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                }, getLifecycle()));
    }

    public void showResults(PoiResult result) {
        // Nothing is drawn for a null or empty list, or before mtMap exists.
        if (result.getPois() == null || result.getPois().isEmpty() || mtMap == null) {
            return;
        }
        for (POI poi : result.getPois()) {
            // Each location string holds longitude first, then latitude, so index 1 feeds LatLng's
            // latitude: "116.4,39.9" gives LatLng(39.9, 116.4).
            String[] lngLat = poi.location.split(",");
            mtMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]))));
        }
        // Only the first POI reaches the card; the rest appear as markers alone.
        bottomPoiDetailView.initView(result.getPois().get(0));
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

    /**
     * Reports the same overseas flag that search uses to pick its HttpManager instance.
     */
    public boolean isOversea() {
        return isOverseasChannel;
    }

    public void locationClick() {

    }

    public void initMapView(View beans) {
    }
}
