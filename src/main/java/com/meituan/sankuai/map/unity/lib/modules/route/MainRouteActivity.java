package com.meituan.sankuai.map.unity.lib.modules.route;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.passport.UserCenter;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.base.BaseRouteMapViewFragment;
import com.meituan.sankuai.map.unity.lib.manager.privacy.PrivacyLocation;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import java.util.List;
import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.common.DataCenter;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.views.OtherMapListView;
import com.meituan.sankuai.map.unity.lib.modules.route.model.CityIdModel;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteViewModel;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteViewModelClosure2;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteViewModelClosure3;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteViewModelClosure5;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.bizcommon.MapChannelJsHandler;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TaxiStartEndInfo;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.ApiHttpManager;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.meituan.sankuai.map.unity.lib.views.SearchPanelView;
import com.sankuai.titans.base.TitansFragment;
import com.sankuai.titans.protocol.services.IContainerAdapter;
import com.sankuai.youxuan.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 路线规划页：起终点输入、驾车/步行/骑行/公交（与打车）出行方式 tab；起终点所在城市、打车开通与预估价、
 * 终点门脸图由 RouteViewModel 请求；打车 H5 的起终点经 DataCenter 同步到本页
 */
public class MainRouteActivity extends BaseMapActivity {
    public static final int REQUEST_CODE = 20001;
    public static final String KEY_START = "start_poi_detail";
    public static final String KEY_END = "end_poi_detail";
    public static final String KEY_DISTANCE = "distance";
    public static final String KEY_MAP_SOURCE = "mapsource";
    public static final String KEY_OVERSEAS = "overseas";
    public static final String KEY_MODE = "mode";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_TAXI_URL = "taxi_url";
    public static final String KEY_TAXI_EXTRA = "taxiExtra";
    /** tab 的出行方式，与 R.array.map_route_tab_names 同序 */
    public static final String[] MODES = {"driving", "walking", "riding", "transit", "taxi"};

    public SearchPanelView searchPanel;
    public LinearLayout tabsLayout;
    public final Fragment[] modeFragments = new Fragment[MODES.length];
    public Fragment currentFragment;
    public Fragment taxiFragment;
    public TaxiStartEndInfo curTaxiStartEndInfo;
    public boolean isTaxiH5Loaded;
    public RouteViewModel routeViewModel;
    public POIDetail startDetail;
    public POIDetail endDetail;
    public String mode = MODES[0];
    public String taxiUrl = "";
    public boolean overseas;
    /** 推给打车 H5 的最近一次起终点 */
    public JSONObject taxiStartEnd;
    public MapView mapView;
    /** 选中路线的坐标 */
    public List<LatLng> linePoints;
    /** 其他地图导航面板给出的出行方式 */
    public int otherMapMode = -1;
    public PrivacyLocation currentLocation;
    /** 所在城市是否有单车 */
    public boolean bicycleValid;

    public static void launchForResult(Activity activity, POIDetail start, POIDetail end, double distance, String mapSource,
                                       boolean overseas, String mode, String source, String taxiUrl, String taxiExtra) {
        Intent intent = new Intent(activity, MainRouteActivity.class);
        intent.putExtra(KEY_START, start);
        intent.putExtra(KEY_END, end);
        intent.putExtra(KEY_DISTANCE, distance);
        intent.putExtra(KEY_MAP_SOURCE, mapSource);
        intent.putExtra(KEY_OVERSEAS, overseas);
        intent.putExtra(KEY_MODE, mode);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_TAXI_URL, taxiUrl);
        intent.putExtra(KEY_TAXI_EXTRA, taxiExtra);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void parsingIntent() {
        super.parsingIntent();
        Intent intent = getIntent();
        startDetail = intent.getParcelableExtra(KEY_START);
        endDetail = intent.getParcelableExtra(KEY_END);
        mMapSource = intent.getStringExtra(KEY_MAP_SOURCE);
        overseas = intent.getBooleanExtra(KEY_OVERSEAS, false);
        if (!TextUtils.isEmpty(intent.getStringExtra(KEY_MODE))) {
            mode = intent.getStringExtra(KEY_MODE);
        }
        taxiUrl = intent.getStringExtra(KEY_TAXI_URL) == null ? "" : intent.getStringExtra(KEY_TAXI_URL);
        // 起终点为我的位置时本页定位，取到的位置就是这个点
        mIsUseContinueLocation = isMyLocation(startDetail) || isMyLocation(endDetail);
    }

    private boolean isMyLocation(POIDetail detail) {
        return detail != null && getString(R.string.my_location).equals(detail.name);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigManager.INSTANCE.init(this);
        routeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(RouteViewModel.class);
        setContentView(R.layout.activity_main_route);
        DataCenter.getInstance().with(MapChannelJsHandler.KEY_RECEIVE_FROM_TAXI).observe(this, new MainRouteActivityClosure15(this));
        requestSideData();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mapView = findViewById(R.id.route_map_view);
        initMapView(mapView);
        searchPanel = findViewById(R.id.search_panel);
        searchPanel.initView(toPoi(startDetail), toPoi(endDetail));
        tabsLayout = findViewById(R.id.route_tabs);
        String[] names = getResources().getStringArray(R.array.map_route_tab_names);
        for (int i = 0; i < MODES.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(names[i]);
            tab.setTextColor(getResources().getColorStateList(R.color.map_route_tab_text));
            tab.setTag(MODES[i]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMode((String) v.getTag());
                }
            });
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        selectMode(mode);
    }

    /** 切换出行方式：起终点保持不变，换上该方式的页面 */
    public void selectMode(String newMode) {
        int index = 0;
        for (int i = 0; i < MODES.length; i++) {
            if (MODES[i].equals(newMode)) {
                index = i;
            }
        }
        mode = MODES[index];
        if (modeFragments[index] == null) {
            modeFragments[index] = createFragment(MODES[index]);
            if (index == MODES.length - 1) {
                taxiFragment = modeFragments[index];
            }
        }
        Fragment previous = currentFragment;
        currentFragment = modeFragments[index];
        if (currentFragment == taxiFragment) {
            // the taxi page answers with its start position; its name becomes the tab's name
            curTaxiStartEndInfo = new TaxiStartEndInfo(new JSONObject());
            curTaxiStartEndInfo.type = "myStartPosition";
        }
        // tabs are hidden and shown again (each page redraws its route when shown), not replaced
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (previous != null && previous != currentFragment) {
            transaction.hide(previous);
        }
        if (currentFragment.isAdded()) {
            transaction.show(currentFragment);
        } else {
            transaction.add(R.id.route_fragment_container, currentFragment);
        }
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            tabsLayout.getChildAt(i).setSelected(i == index);
        }
    }

    /** 出行方式的页面：驾车、步行、骑行与公交规划路线；打车为 Web 容器里的打车 H5（taxi_url，带上 taxiExtra） */
    private Fragment createFragment(String mode) {
        if ("driving".equals(mode)) {
            return DrivingRouteFragment.newInstance(overseas, pageInfoKey, mMapSource);
        }
        if ("walking".equals(mode)) {
            return WalkingRouteFragment.newInstance(overseas, pageInfoKey, mMapSource, "");
        }
        if ("riding".equals(mode)) {
            return RiddingRouteFragment.newInstance(overseas, pageInfoKey, mMapSource, "", "");
        }
        if ("transit".equals(mode)) {
            return TransitRouteFragment.newInstance(overseas, pageInfoKey, mMapSource, "");
        }
        String taxiExtra = getIntent().getStringExtra(KEY_TAXI_EXTRA);
        Bundle args = new Bundle();
        args.putString("url", TextUtils.isEmpty(taxiUrl) || TextUtils.isEmpty(taxiExtra) ? taxiUrl
                : Uri.parse(taxiUrl).buildUpon().appendQueryParameter(KEY_TAXI_EXTRA, taxiExtra).toString());
        return TitansFragment.newInstance(args, new IContainerAdapter() {
            @Override
            public String scheme() {
                return "imeituan://www.meituan.com/mapchannel/route";
            }

            @Override
            public boolean showTitleBar() {
                return false;
            }
        });
    }

    /** 起点所在城市的 id；未知时为 -1 */
    public int getStartPointCityId() {
        java.util.ArrayList<CityIdModel> cities = routeViewModel.cityList.getValue();
        return cities == null || cities.isEmpty() ? -1 : cities.get(0).cityId;
    }

    public POI getStartPoi() {
        return toPoi(startDetail);
    }

    public POI getEndPoi() {
        return toPoi(endDetail);
    }

    /** 公交方案列表盖住地图；没有方案时露出地图 */
    public void transitMapViewShow(boolean show) {
        mapView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public MapView getTextureMapView() {
        return mapView;
    }

    public String getPageInfoKey() {
        return pageInfoKey;
    }

    @Override
    public String getLocationPrivacyBusinessId() {
        return "pt-c140c5921e5e4b5b";
    }

    @Override
    public boolean shouldSaveMapState() {
        return false;
    }

    public String getOriginName() {
        return searchPanel.getOriginName();
    }

    public String getDestinationName() {
        return searchPanel.getDestinationName();
    }

    public String getOriginLocation() {
        return searchPanel.getStartPoint();
    }

    public String getDestinationLocation() {
        return searchPanel.getEndPoint();
    }

    public String getStartPoiSource() {
        return startDetail == null ? null : startDetail.poiType;
    }

    public String getDestinationPoiSource() {
        return endDetail == null ? null : endDetail.poiType;
    }

    /** 路线请求用的点（"lng,lat"） */
    public String getGuidancePoint(String point) {
        return point;
    }

    /** 点所在城市的点评城市 id；未知时为空 */
    public String getPdcId(String point) {
        return "";
    }

    /** 点为起点或终点时其 POI id */
    public String getPoiId(String point) {
        if (point == null) {
            return null;
        }
        if (startDetail != null && point.equals(getOriginLocation())) {
            return startDetail.poiId;
        }
        if (endDetail != null && point.equals(getDestinationLocation())) {
            return endDetail.poiId;
        }
        return null;
    }

    /** 起终点是否同城：1 同城，0 跨城或未知 */
    public int getStatusOfCityId() {
        java.util.ArrayList<CityIdModel> cities = routeViewModel.cityList.getValue();
        return cities != null && cities.size() == 2 && cities.get(0).cityId == cities.get(1).cityId ? 1 : 0;
    }

    public com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult getFrontImage() {
        return routeViewModel.frontAndComments.getValue();
    }

    public void requestFrontImage() {
        if (endDetail != null && !TextUtils.isEmpty(endDetail.poiId) && getFrontImage() == null) {
            ApiHttpManager.getInstance().requestFrontAndComments(endDetail.poiId, new HttpSubscriber<>(new RouteViewModelClosure5(routeViewModel, endDetail.poiId), getLifecycle()));
        }
    }

    public void updateLinePoint(List<LatLng> points) {
        linePoints = points;
    }

    /** 截屏反馈：只有路线展示出来（有路线）时才可截屏 */
    public boolean judgeScreenCapture(int bottomHeight, int type, int selected, String routeSource, Object routeList) {
        return routeList != null && bottomHeight > 0;
    }

    public boolean checkLocationInfoEnable() {
        return hasLocationPermission && isGpsProviderEnabled();
    }

    public PrivacyLocation getmCurrentLocation() {
        return currentLocation;
    }

    /** 定位到达：名为我的位置的起点或终点取这个位置 */
    public void onOnceLocation(PrivacyLocation location) {
        currentLocation = location;
        for (POIDetail detail : new POIDetail[]{startDetail, endDetail}) {
            if (isMyLocation(detail)) {
                detail.latitude = location.getLatitude();
                detail.longitude = location.getLongitude();
            }
        }
        for (POI poi : new POI[]{searchPanel.getStartPoi(), searchPanel.getEndPoi()}) {
            if (poi != null && getString(R.string.my_location).equals(poi.getName())) {
                poi.setLocation(location.getLongitude() + "," + location.getLatitude());
            }
        }
    }

    /** 本页的定位：我的位置等到定位才有坐标，之后才请求路线（还没读过起终点的 tab 显示时自己读） */
    @Override
    public void onLoadComplete(PrivacyLocation location) {
        boolean waiting = TextUtils.isEmpty(getOriginLocation()) || TextUtils.isEmpty(getDestinationLocation());
        onOnceLocation(location);
        if (waiting) {
            requestSideData();
            if (currentFragment instanceof BaseRouteMapViewFragment && (((BaseRouteMapViewFragment) currentFragment).startPoint != null
                    || ((BaseRouteMapViewFragment) currentFragment).endPoint != null)) {
                ((BaseRouteMapViewFragment) currentFragment).checkAndUpdateRoute();
            }
        }
    }

    /** 其他地图导航：打开对应出行方式的选择面板 */
    public void showOtherMapList(int mode) {
        otherMapMode = mode;
        ((OtherMapListView) findViewById(R.id.other_map_list)).showMapList(mMapSource, mCid, this, overseas, getOriginLocation(),
                getOriginName(), getDestinationLocation(), getDestinationName(), mode, endDetail == null ? "" : endDetail.poiId, getDestinationName());
    }

    public boolean isBicycleValid() {
        return bicycleValid;
    }

    public void gotoTaxi(String source) {
        selectMode(MODES[MODES.length - 1]);
    }

    /** 起终点所在城市、打车开通与预估价、终点门脸图 */
    public void requestSideData() {
        if (startDetail == null || endDetail == null || !LocationUtils.isValidLatLng(startDetail.latitude, startDetail.longitude)
                || !LocationUtils.isValidLatLng(endDetail.latitude, endDetail.longitude)) {
            return;
        }
        final String startLocation = startDetail.longitude + "," + startDetail.latitude;
        final String endLocation = endDetail.longitude + "," + endDetail.latitude;
        routeViewModel.loadCityInfo(startLocation + ";" + endLocation, getLifecycle());
        routeViewModel.cityList.observe(this, new Observer<java.util.ArrayList<CityIdModel>>() {
            @Override
            public void onChanged(java.util.ArrayList<CityIdModel> cities) {
                if (cities == null || cities.isEmpty()) {
                    return;
                }
                String cityId = String.valueOf(cities.get(0).cityId);
                Map<String, String> headers = taxiHeaders();
                ApiHttpManager.getInstance().requestTaxiValid(headers, cityId, new HttpSubscriber<>(new RouteViewModelClosure2(routeViewModel, cityId), getLifecycle()));
                ApiHttpManager.getInstance().requestTaxiCost(headers, startDetail.latitude, startDetail.longitude, endDetail.latitude, endDetail.longitude,
                        startDetail.name, endDetail.name, cityId, new HttpSubscriber<>(new RouteViewModelClosure3(routeViewModel), getLifecycle()));
            }
        });
        if (!TextUtils.isEmpty(endDetail.poiId)) {
            ApiHttpManager.getInstance().requestFrontAndComments(endDetail.poiId, new HttpSubscriber<>(new RouteViewModelClosure5(routeViewModel, endDetail.poiId), getLifecycle()));
        }
    }

    private Map<String, String> taxiHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = UserCenter.getInstance(this).getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        return headers;
    }

    private static POI toPoi(POIDetail detail) {
        if (detail == null) {
            return null;
        }
        POI poi = new POI();
        poi.id = detail.poiId;
        poi.name = detail.name;
        // 没有坐标的点（等定位的我的位置）没有 location，路线等它有了再请求
        poi.location = LocationUtils.isValidLatLng(detail.latitude, detail.longitude) ? detail.longitude + "," + detail.latitude : null;
        return poi;
    }

    /** 打车 tab 的名称随打车 H5 的起点名变化 */
    public void changeTagName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        ((TextView) tabsLayout.getChildAt(MODES.length - 1)).setText(name);
    }

    /** 一个点给打车 H5 的描述：名称与 "lng,lat" */
    public JSONObject assemblePointInfo(POI poi) {
        JSONObject point = new JSONObject();
        if (poi == null) {
            return point;
        }
        try {
            point.put("name", poi.getName());
            point.put("location", poi.getLocation());
        } catch (JSONException e) {
            // not reached: the keys are plain strings
        }
        return point;
    }

    /** 把本页的起终点交给打车 H5：经 MapChannelJsHandler 的 publish 在打车 tab 的页面里执行 */
    public void setStartAndEndPoint(JSONObject start, JSONObject end) {
        JSONObject message = new JSONObject();
        try {
            message.put("type", "setStartEnd");
            message.put("start", start);
            message.put("end", end);
        } catch (JSONException e) {
            // not reached: the keys are plain strings
        }
        taxiStartEnd = message;
        // its "javascript:" code is loaded as the page's URL
        new MapChannelJsHandler().publish(((TitansFragment) taxiFragment).getKnbWebCompat().getWebView()::loadUrl, message);
    }

    public void mvReport(String bid, Map<String, Object> params) {
        Statistics.getChannel("ditu").writeModelView(pageInfoKey, bid, params, mCid);
    }

    /** 骑行路线请求的上报 */
    public void riddingReport() {
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("mapsource", mMapSource);
        mvReport("b_ditu_riding_route_mv", params);
    }

    public void mcReport(String bid, Map<String, Object> params) {
        Statistics.getChannel("ditu").writeModelClick(pageInfoKey, bid, params, mCid);
    }
}
