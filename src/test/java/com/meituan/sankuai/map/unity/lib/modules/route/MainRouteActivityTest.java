package com.meituan.sankuai.map.unity.lib.modules.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.android.common.horn.Horn;
import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.common.DataCenter;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.bizcommon.MapChannelJsHandler;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TaxiStartEndInfo;
import com.sankuai.youxuan.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import android.view.View;

import com.meituan.sankuai.map.unity.lib.base.BaseRouteMapViewFragment;
import okhttp3.mockwebserver.RecordedRequest;

/** The route screen: its side data, the taxi page's sync and the map config it starts. */
@RunWith(RobolectricTestRunner.class)
public class MainRouteActivityTest {

    private final ApiServer api = new ApiServer(null);

    @Before
    public void setUp() throws Exception {
        // the points are in China by the built-in range, not by an outline another test left behind
        com.sankuai.meituan.mapsdk.mapcore.area.AreaChecker.outline = null;
        api.start();
        api.answers.put("/mapchannel/mars_loc", "{\"status\":200,\"result\":{\"116.39,39.9\":{\"cityId\":1,\"cityName\":\"北京\"},"
                + "\"116.41,39.92\":{\"cityId\":1,\"cityName\":\"北京\"}}}");
        api.answers.put("/c/api/geo/app/open/v1/cityOpenStatus", "{\"status\":0,\"data\":{\"cityId\":1,\"open\":true}}");
        api.answers.put("/c/api/geo/app/open/v1/minEstimatePrice", "{\"status\":0,\"data\":{\"cityId\":1,\"fee\":2350}}");
        api.answers.put("/mapchannel/shop_guide_info", "{\"status\":200,\"result\":{\"fronts\":[{\"smallPicUrl\":\"front.png\"}]}}");
        api.answers.put("/mapchannel/config", "{\"status\":200,\"result\":{\"cross_town\":false}}");
        api.answers.put("/dispatch", "{\"status\":200,\"result\":{\"taxi\":{\"gindex\":2}}}");
    }

    @After
    public void tearDown() throws Exception {
        // the switches this page fetched stay in the static config otherwise
        ConfigManager.onOffModel = null;
        api.stop();
    }

    private static final String ROUTE = "{\"status\":200,\"result\":[{\"distance\":2650,\"duration\":1980,"
            + "\"polyline\":\"116.39,39.9;116.40,39.91;116.41,39.92\",\"start_point\":\"116.39,39.9\",\"end_point\":\"116.41,39.92\"}]}";

    private RecordedRequest routingRequest() throws InterruptedException {
        for (RecordedRequest request; (request = api.server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith("/v1/routing")) {
                return request;
            }
        }
        return null;
    }

    private static POIDetail point(String name, double lat, double lng, String poiId) {
        POIDetail detail = new POIDetail();
        detail.name = name;
        detail.latitude = lat;
        detail.longitude = lng;
        detail.poiId = poiId;
        return detail;
    }

    private MainRouteActivity start(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainRouteActivity.class);
        intent.putExtra(MainRouteActivity.KEY_START, point("天安门", 39.9, 116.39, null));
        intent.putExtra(MainRouteActivity.KEY_END, point("王府井", 39.92, 116.41, "42"));
        intent.putExtra(MainRouteActivity.KEY_MODE, mode);
        return Robolectric.buildActivity(MainRouteActivity.class, intent).setup().get();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void routeScreenRequestsTheCitiesThenTaxiAndTheEndsStoreFront() throws Exception {
        final MainRouteActivity activity = start("walking");
        await(() -> activity.routeViewModel.taxiOnlineCost.getValue() != null && activity.routeViewModel.frontAndComments.getValue() != null
                && activity.routeViewModel.taxiOnlineValid.getValue() != null);
        assertEquals(2, activity.routeViewModel.cityList.getValue().size());
        assertEquals("1", activity.routeViewModel.taxiOnlineValid.getValue().tag);
        assertTrue(activity.routeViewModel.taxiOnlineValid.getValue().open);
        assertEquals(2350, activity.routeViewModel.taxiOnlineCost.getValue().fee);
        assertEquals("42", activity.routeViewModel.frontAndComments.getValue().poiId);
        assertEquals("front.png", activity.routeViewModel.frontAndComments.getValue().getFronts().get(0).getSmallPicUrl());
        assertEquals("walking", activity.mode);
        assertEquals("天安门", activity.searchPanel.getOriginName());
    }

    @Test
    public void switchingTabsKeepsThePoints() {
        MainRouteActivity activity = start("driving");
        activity.selectMode("transit");
        activity.selectMode("riding");
        shadowOf(Looper.getMainLooper()).idle();
        activity.selectMode("driving");
        shadowOf(Looper.getMainLooper()).idle();
        activity.selectMode("riding");
        assertEquals("riding", activity.mode);
        assertEquals("天安门", activity.searchPanel.getOriginName());
        assertEquals("王府井", activity.searchPanel.getDestinationName());
        assertEquals("116.41,39.92", activity.searchPanel.getEndPoi().getLocation());
    }

    @Test
    public void taxiTabShowsTheTaxiPageWhoseBridgeCallsReachTheRouteScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainRouteActivity.class);
        intent.putExtra(MainRouteActivity.KEY_START, point("天安门", 39.9, 116.39, null));
        intent.putExtra(MainRouteActivity.KEY_END, point("王府井", 39.92, 116.41, "42"));
        intent.putExtra(MainRouteActivity.KEY_MODE, "taxi");
        intent.putExtra(MainRouteActivity.KEY_TAXI_URL, "https://qcs.taxi.example/c/h5/map?entry=route");
        intent.putExtra(MainRouteActivity.KEY_TAXI_EXTRA, "{\"from\":\"map\"}");
        MainRouteActivity activity = Robolectric.buildActivity(MainRouteActivity.class, intent).setup().get();
        android.webkit.WebView page = ((com.sankuai.titans.base.TitansFragment) activity.taxiFragment).getKnbWebCompat().getWebView();
        assertEquals("https://qcs.taxi.example/c/h5/map?entry=route&taxiExtra=%7B%22from%22%3A%22map%22%7D", shadowOf(page).getLastLoadedUrl());

        // the page calls the map's bridge as window.KNBJsBridge.postMessage(method, argsJson, callbackId)
        com.dianping.titans.js.JsBridge bridge = (com.dianping.titans.js.JsBridge) shadowOf(page).getJavascriptInterface("KNBJsBridge");
        bridge.postMessage("QCS_C_FORMAP.QCSAggregationNotification", "{\"type\":\"myStartPosition\",\"fName\":\"东单\"}", "cb1");
        shadowOf(Looper.getMainLooper()).idle();
        TextView taxiTab = (TextView) activity.tabsLayout.getChildAt(MainRouteActivity.MODES.length - 1);
        assertEquals("东单", taxiTab.getText().toString());

        // ready with other points than the screen's: the screen's own start and end go to the page
        bridge.postMessage("QCS_C_FORMAP.QCSAggregationNotification", "{\"type\":\"h5PageReady\",\"fName\":\"东单\",\"tName\":\"西单\"}", "cb2");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isTaxiH5Loaded);
        String js = shadowOf(page).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:window.QCS_C_KNB_EVENT_AGGREGATION? window.QCS_C_KNB_EVENT_AGGREGATION({\"type\":\"setStartEnd\","));
        assertTrue(js, js.contains("\"start\":{\"name\":\"天安门\",\"location\":\"116.39,39.9\"},\"end\":{\"name\":\"王府井\",\"location\":\"116.41,39.92\"}"));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("KNBJsBridge_callback(\"cb2\""));
    }

    @Test
    public void taxiMessagesOnAnotherTabLeaveTheTaxiPageAlone() throws Exception {
        MainRouteActivity activity = start("driving");
        JSONObject ready = new JSONObject().put("type", "h5PageReady").put("fName", "东单").put("tName", "西单");
        DataCenter.getInstance().with(MapChannelJsHandler.KEY_RECEIVE_FROM_TAXI).setValue(new TaxiStartEndInfo(ready));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.taxiStartEnd);
    }

    @Test
    public void mapConfigReadsHornThenTheSwitchAndAbAnswers() throws Exception {
        ConfigManager.hasRequest = false;
        Horn.setLocalConfig("mapconfig", "{\"map_type_and\":3,\"map_desc_config\":{\"map_taxi_desc\":\"打车\"},\"map_search_show_route\":0,"
                + "\"mapchannel_once_locate_max_time\":5}");
        final MainRouteActivity activity = start("driving");
        await(() -> !ConfigManager.isSwitchRequesting && !ConfigManager.isAbRequesting);
        assertEquals(3, ConfigManager.INSTANCE.getMapType());
        assertEquals("打车", ConfigManager.INSTANCE.getTaxiText());
        assertEquals(0, ConfigManager.INSTANCE.getShowRoute());
        assertEquals(5.0, ConfigManager.INSTANCE.getOnceLocateMaxTime(), 0);
        assertEquals(false, activity.isCrossRoute());
        assertEquals(2, ConfigManager.taxiStrategy);
        assertNotNull(api.server.takeRequest().getPath());
    }

    @Test
    public void drivingTabRequestsTheRouteAndDrawsIt() throws Exception {
        api.answers.put("/v1/routing", ROUTE);
        final MainRouteActivity activity = start("driving");
        await(() -> activity.linePoints != null);
        assertEquals("DRIVING", routingRequest().getRequestUrl().queryParameter("mode"));
        assertEquals(3, activity.linePoints.size());
        assertEquals(1, activity.mapView.getMap().polylines.size());
        BaseRouteMapViewFragment fragment = (BaseRouteMapViewFragment) activity.currentFragment;
        assertEquals(View.GONE, fragment.routeException.getVisibility());
        assertEquals("33分钟", ((TextView) fragment.singleTacticsView.findViewById(com.sankuai.youxuan.R.id.tactic_item_time_single)).getText().toString());
    }

    @Test
    public void aMyLocationStartWaitsForThePhonesFixThenRoutesFromIt() throws Exception {
        api.answers.put("/v1/routing", ROUTE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        POIDetail myLocation = new POIDetail();
        myLocation.name = "我的位置";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainRouteActivity.class);
        intent.putExtra(MainRouteActivity.KEY_START, myLocation);
        intent.putExtra(MainRouteActivity.KEY_END, point("王府井", 39.92, 116.41, null));
        ActivityController<MainRouteActivity> screen = Robolectric.buildActivity(MainRouteActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getOriginLocation());

        // the phone gets its fix while the screen is away; back on it, the route goes from there
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.39);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        screen.pause().resume();
        assertEquals("116.39,39.9", routingRequest().getRequestUrl().queryParameter("origin"));
        assertEquals("我的位置", screen.get().getOriginName());
    }

    @Test
    public void ridingTabRequestsTheRouteAndDrawsIt() throws Exception {
        api.answers.put("/v1/routing", ROUTE);
        final MainRouteActivity activity = start("riding");
        await(() -> !activity.mapView.getMap().polylines.isEmpty());
        assertEquals("RIDING", routingRequest().getRequestUrl().queryParameter("mode"));
        assertTrue(activity.currentFragment instanceof RiddingRouteFragment);
        assertEquals(1, activity.mapView.getMap().polylines.size());
        assertEquals(3, activity.mapView.getMap().polylines.get(0).getPoints().size());
        BaseRouteMapViewFragment fragment = (BaseRouteMapViewFragment) activity.currentFragment;
        assertEquals(View.GONE, fragment.routeException.getVisibility());
        assertEquals("33分钟", ((TextView) fragment.singleTacticsView.findViewById(com.sankuai.youxuan.R.id.tactic_item_time_single)).getText().toString());
    }

    @Test
    public void ridingWithBikeTabsOnAsksTheTabsForThePointsThenRoutesTheSelectedOne() throws Exception {
        // the switches kept from the last run turn the bike tabs on
        ConfigManager.hasRequest = false;
        com.meituan.sankuai.map.unity.lib.preference.ChannelManager.getInstance(RuntimeEnvironment.getApplication())
                .setTotalSwitch("{\"route_page\":{\"showBikeTabs\":1}}");
        api.answers.put("/mapchannel/routing_tabs", "{\"status\":200,\"result\":{\"tabSelectedKey\":\"riding\",\"list\":["
                + "{\"title\":\"自行车\",\"tabKey\":\"riding\"},{\"title\":\"电动车\",\"tabKey\":\"mtebike\"}]}}");
        api.answers.put("/v1/routing", ROUTE);
        final MainRouteActivity activity = start("riding");
        await(() -> !activity.mapView.getMap().polylines.isEmpty());
        RecordedRequest tabs = api.server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        while (tabs != null && !tabs.getPath().startsWith("/mapchannel/routing_tabs")) {
            tabs = api.server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertEquals("116.39,39.9", tabs.getRequestUrl().queryParameter("origin"));
        assertEquals("116.41,39.92", tabs.getRequestUrl().queryParameter("destination"));
        assertEquals("RIDING", routingRequest().getRequestUrl().queryParameter("mode"));
    }

    @Test
    public void ridingWithNoRouteShowsTheErrorPanelAndDrawsNothing() throws Exception {
        api.answers.put("/v1/routing", "{\"status\":200,\"result\":[]}");
        final MainRouteActivity activity = start("riding");
        final BaseRouteMapViewFragment fragment = (BaseRouteMapViewFragment) activity.currentFragment;
        await(() -> fragment.routeException.getVisibility() == View.VISIBLE);
        assertEquals("RIDING", routingRequest().getRequestUrl().queryParameter("mode"));
        assertEquals(View.VISIBLE, fragment.routeException.getVisibility());
        assertTrue(activity.mapView.getMap().polylines.isEmpty());
    }

    @Test
    public void navigationOffersTheInstalledMapsAndHandsTheRouteToTheChosenOne() {
        android.content.pm.PackageInfo baidu = new android.content.pm.PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        MainRouteActivity activity = start("walking");
        activity.currentFragment.getView().findViewById(com.sankuai.youxuan.R.id.start_navigation).performClick();
        com.meituan.sankuai.map.unity.lib.views.OtherMapListView list = activity.findViewById(com.sankuai.youxuan.R.id.other_map_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.container.getChildCount());
        assertEquals("下载腾讯地图", ((TextView) list.container.getChildAt(0)).getText().toString());
        list.container.findViewWithTag("com.baidu.BaiduMap").performClick();
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navigation.getPackage());
        assertTrue(navigation.getDataString().startsWith("baidumap://map/direction?origin=latlng%3A39.9%2C116.39"));
        assertTrue(navigation.getDataString().endsWith("&mode=walking"));
    }

    @Test
    public void noRouteShowsTheErrorPanelAndRetryAsksAgain() throws Exception {
        api.answers.put("/v1/routing", "{\"status\":200,\"result\":[]}");
        final MainRouteActivity activity = start("walking");
        final BaseRouteMapViewFragment fragment = (BaseRouteMapViewFragment) activity.currentFragment;
        await(() -> fragment.routeException.getVisibility() == View.VISIBLE);
        assertEquals("WALKING", routingRequest().getRequestUrl().queryParameter("mode"));
        assertEquals(View.VISIBLE, fragment.routeException.getVisibility());

        api.answers.put("/v1/routing", ROUTE);
        fragment.routeException.findViewById(com.sankuai.youxuan.R.id.btn_view).performClick();
        await(() -> activity.linePoints != null);
        assertEquals(View.GONE, fragment.routeException.getVisibility());
        assertEquals(3, activity.linePoints.size());
    }
}
