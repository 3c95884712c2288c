/*
 * Shows one POI on a map with a bottom favorite card, then marks nearby POIs. The launch overloads
 * build the Intent through intent and add their own extras. onCreate gets a POIDetailViewModel,
 * observes its two LiveData values and calls requestDetail. requestDetail fetches the detail and
 * publishes it to getPoiResponse; on success with a poi it fetches nearby POIs into
 * getRelatedPois. The observers turn these values into showPoi and mark calls. A failed detail
 * request shows exceptionView, whose retry hides it and calls requestDetail again.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.modules.favorite.view.FavoriteBottomView;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.MapSearchItemModel;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel.POIDetailViewModel;
import com.meituan.sankuai.map.unity.lib.network.api.MapUnityAPI;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.ApiHttpManager;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkUtils;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.views.ExceptionView;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.youxuan.R;

import java.util.List;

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


    /**
     * Opens the screen at a coordinate without a POI id, adding zoom level and address extras; the
     * id extra is written as null.
     */
    public static void launch(@NonNull Context context,
                              String mapSource,
                              double locationLat,
                              double locationLon,
                              int zoomLevel,
                              @Nullable String poiName,
                              @Nullable String poiAddress,
                              boolean isOverseasChannel) {
        context.startActivity(intent(context, mapSource, null, locationLat, locationLon, poiName, isOverseasChannel)
                .putExtra(KEY_ZOOM_LEVEL, zoomLevel).putExtra(KEY_POI_ADDRESS, poiAddress));
    }

    /**
     * Opens the screen for a POI id and coordinate, adding the target extra.
     */
    public static void launch(@NonNull Context context,
                              String mapSource,
                              double locationLat,
                              double locationLon,
                              @Nullable String poiName,
                              @Nullable String poiId,
                              @Nullable String target,
                              boolean isOverseasChannel) {
        context.startActivity(intent(context, mapSource, poiId, locationLat, locationLon, poiName, isOverseasChannel).putExtra(KEY_TARGET, target));
    }

    /**
     * Opens the screen for a POI id together with a start point (name, coordinate, POI id and
     * mode) stored under the KEY_START_ extras; the POI name extra is null.
     */
    public static void launch(@NonNull Context context,
                              @NonNull String poiId,
                              String mapSource,
                              double latitude,
                              double longitude,
                              boolean isOverseasChannel,
                              String startName,
                              double startLat,
                              double startLon,
                              String startPoiId,
                              String startMode
    ) {
        context.startActivity(intent(context, mapSource, poiId, latitude, longitude, null, isOverseasChannel)
                .putExtra(KEY_START_NAME, startName).putExtra(KEY_START_LATITUDE, startLat).putExtra(KEY_START_LONGITUDE, startLon)
                .putExtra(KEY_START_POI_ID, startPoiId).putExtra(KEY_START_MODE, startMode));
    }

    /**
     * Builds the common Intent for all three launch overloads, including the overseas flag under
     * KEY_OVERSEAS; each overload then adds its own extras.
     */
    private static Intent intent(Context context, String mapSource, String poiId, double lat, double lon, String poiName, boolean overseas) {
        return new Intent(context, POIDetailActivity.class).putExtra(KEY_MAP_SOURCE, mapSource).putExtra(KEY_POI_ID, poiId)
                .putExtra(KEY_LOCATION_LAT, lat).putExtra(KEY_LOCATION_LON, lon).putExtra(KEY_POI_NAME, poiName).putExtra(KEY_OVERSEAS, overseas);
    }

    public POIDetailViewModel viewModel;
    public FavoriteBottomView favoriteView;
    public ExceptionView exceptionView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NewInstanceFactory builds POIDetailViewModel through its no-argument constructor, and
        // the provider keeps one instance in this Activity's ViewModelStore, so configuration
        // changes reuse it.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(POIDetailViewModel.class);
        setContentView(R.layout.activity_poi_detail);
        // Observers registered with this Activity as LifecycleOwner only receive values while it
        // is at least started, and they are removed when it is destroyed.
        viewModel.getPoiResponse().observe(this, new Observer<POIResponse>() {
            @Override
            public void onChanged(POIResponse response) {
                showPoi(response);
            }
        });
        // Each item is cast to POIDetail, matching the list type the nearby request posts, and
        // each gets its own marker.
        viewModel.getRelatedPois().observe(this, new Observer<List<?>>() {
            @Override
            public void onChanged(List<?> pois) {
                for (Object poi : pois) {
                    mark((POIDetail) poi);
                }
            }
        });
        // Runs after both observers are registered, so the values it publishes have listeners.
        requestDetail();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initMapView((MapView) findViewById(R.id.poi_detail_map_view));
        favoriteView = findViewById(R.id.poi_detail_favorite);
        exceptionView = findViewById(R.id.poi_detail_exception);
        // Retry hides the error view before re-requesting; if that attempt also fails, the request
        // shows the view again.
        exceptionView.setOnRetryClickListener(new ExceptionView.OnRetryClickListener() {
            @Override
            public void onRetryClicked() {
                exceptionView.setVisibility(View.GONE);
                requestDetail();
            }
        });
    }

    /** 详情（mapchannel/poi_detail），成功后请求附近（mapchannel/poi_nearby）；失败时显示详情加载失败 */
    public void requestDetail() {
        final Intent intent = getIntent();
        final String mapSource = intent.getStringExtra(KEY_MAP_SOURCE);
        final ApiHttpManager http = ApiHttpManager.getInstance();
        final MapUnityAPI api = http.apiService;
        // Coordinates missing from the Intent default to 0 and are sent as "0.0"; longitude is
        // passed before latitude.
        http.subscribe(api.getPOIDetail(intent.getStringExtra(KEY_POI_ID), String.valueOf(intent.getDoubleExtra(KEY_LOCATION_LON, 0)),
                String.valueOf(intent.getDoubleExtra(KEY_LOCATION_LAT, 0)), mapSource, NetworkUtils.OS, NetworkUtils.SDK_VERSION, NetworkUtils.VERSION,
                http.getCommonParam()), new HttpSubscriber<>(new ResponseCallback<APIResponse<POIResponse>>() {
            @Override
            public void onSuccess(APIResponse<POIResponse> result) {
                // Published before the null check, so the observer also receives responses without
                // a poi, and showPoi ignores them.
                viewModel.getPoiResponse().setValue(result.result);
                POIDetail poi = result.result.poi;
                if (poi == null) {
                    return;
                }
                // The nearby query uses the detail's own city, id and coordinates rather than the
                // Intent's. isForeign is sent as 1 or 0, together with the view model's page size
                // and start page. Because the query is built here, it only starts after a
                // successful detail.
                http.subscribe(api.getPOINearby(String.valueOf(poi.cityId), poi.poiId, poi.isForeign ? 1 : 0, poi.longitude, poi.latitude,
                        result.result.getTrafficChannelCateIds(), viewModel.getPageSize(), viewModel.getStartPage(), mapSource, NetworkUtils.OS,
                        NetworkUtils.SDK_VERSION, NetworkUtils.VERSION, http.getCommonParam()), new HttpSubscriber<>(new ResponseCallback<APIResponse<List<POIDetail>>>() {
                    @Override
                    public void onSuccess(APIResponse<List<POIDetail>> nearby) {
                        viewModel.getRelatedPois().setValue(nearby.result);
                    }

                    // A failed nearby request shows no error; the detail card stays as it is.
                    @Override
                    public void onError(int code, String msg) {
                    }
                }, getLifecycle()));
            }

            @Override
            public void onError(int code, String msg) {
                // Passes mode 3 to the exception view and makes it visible so the user can retry.
                exceptionView.initView(3);
                exceptionView.setVisibility(View.VISIBLE);
            }
        }, getLifecycle()));
    }

    /** 地图标出 POI，底部卡片显示其详情与收藏状态（收藏按钮切换收藏/取消） */
    public void showPoi(POIResponse response) {
        // Skips responses without a poi, so neither a marker nor the card appears.
        POIDetail poi = response.poi;
        if (poi == null) {
            return;
        }
        mark(poi);
        // Copies the fields the favorite card uses; star becomes avgScore.
        MapSearchItemModel item = new MapSearchItemModel();
        item.poiId = poi.poiId;
        item.name = poi.name;
        item.backCateName = poi.backCateName;
        item.frontImg = poi.frontImg;
        item.avgPrice = poi.avgPrice;
        item.avgScore = poi.star;
        item.cityName = poi.cityName;
        item.lat = poi.latitude;
        item.lng = poi.longitude;
        // del is the inverse of the collected flag: isCollection 1 gives del false, while the
        // default -1 or 0 gives del true.
        item.del = !response.isPoiCollected();
        // initView runs before updateView, both with the same item, and the card is made visible
        // last.
        favoriteView.initView(item);
        favoriteView.updateView(item);
        favoriteView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds one marker per call at the POI's latitude and longitude; calls made before the map
     * exists do nothing, and markers from earlier calls stay on the map.
     */
    public void mark(POIDetail poi) {
        if (mtMap != null) {
            mtMap.addMarker(new MarkerOptions().position(new LatLng(poi.latitude, poi.longitude)));
        }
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
