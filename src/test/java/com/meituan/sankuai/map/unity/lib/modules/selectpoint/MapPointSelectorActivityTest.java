package com.meituan.sankuai.map.unity.lib.modules.selectpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

/** The point picker: the map's centre reverse-geocoded, the nearby POIs listed, the mode's button, the chosen point returned. */
@RunWith(RobolectricTestRunner.class)
public class MapPointSelectorActivityTest {

    private final ApiServer api = new ApiServer(null);

    @Before
    public void setUp() throws Exception {
        api.start();
        api.answers.put("/v1/regeo", "{\"status\":200,\"source\":\"Meituan\",\"result\":{\"formatted_address\":\"朝阳区阜通东大街6号\","
                + "\"addrInfo\":[{\"name\":\"北京市\",\"level\":\"5\"},{\"name\":\"朝阳区\",\"level\":\"6\"}],"
                + "\"pois\":[{\"id\":\"B000A83M61\",\"name\":\"望京SOHO\",\"address\":\"阜通东大街6号\",\"location\":\"116.480881,39.996414\"}]}}");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static MapPointSelectorActivity open(String query) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/mapchannel/mappoint/selector?" + query));
        final MapPointSelectorActivity activity = Robolectric.buildActivity(MapPointSelectorActivity.class, intent).setup().get();
        await(() -> activity.mPointSelectorAdapter.getItemCount() > 0);
        return activity;
    }

    @Test
    public void draggedCentreIsGeocodedAndTheChosenPoiReturned() throws Exception {
        MapPointSelectorActivity activity = open("mapsource=demo&latitude=39.9964&longitude=116.4808&zoomlevel=16&mode=1");
        assertTrue(near(lastRegeoLocation(), 116.4808, 39.9964));
        assertEquals(2, activity.mPointSelectorAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_map_selector_bottom_detail).getVisibility());
        assertEquals("设为起点", ((Button) activity.findViewById(R.id.point_selector_select_confirm)).getText().toString());

        // the user drags the map: the centre of the part above the bottom panel is asked for
        activity.mtMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.99, 116.47)));
        await(() -> lastRegeoLocation().startsWith("116.47"));
        assertEquals(116.47, Double.parseDouble(regeoLocation.split(",")[0]), 1e-6);
        assertTrue(Double.parseDouble(regeoLocation.split(",")[1]) >= 39.99);

        // pick the POI under the address line and confirm
        activity.mPointSelectorAdapter.onItemClickListener.onItemClick(null, 1);
        activity.findViewById(R.id.point_selector_select_confirm).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("望京SOHO", result.getStringExtra("name"));
        assertEquals("阜通东大街6号", result.getStringExtra("address"));
        assertEquals(39.996414, result.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals("B000A83M61", result.getStringExtra("poiId"));
        assertEquals("Meituan", result.getStringExtra("poiType"));
        assertTrue(activity.isFinishing());
    }

    private String regeoLocation;

    /** the "lng,lat" asked for is the point (the projection's round trip aside) */
    private static boolean near(String location, double lng, double lat) {
        if (location == null) {
            return false;
        }
        String[] parts = location.split(",");
        return Math.abs(Double.parseDouble(parts[0]) - lng) < 1e-6 && Math.abs(Double.parseDouble(parts[1]) - lat) < 1e-6;
    }

    private String lastRegeoLocation() throws InterruptedException {
        okhttp3.mockwebserver.RecordedRequest request;
        while ((request = api.server.takeRequest(10, java.util.concurrent.TimeUnit.MILLISECONDS)) != null) {
            if (request.getPath().startsWith("/v1/regeo")) {
                regeoLocation = request.getRequestUrl().queryParameter("location");
            }
        }
        return regeoLocation;
    }

    @Test
    public void anOverseasPointIsGeocodedOnTheOverseasPath() throws Exception {
        api.answers.put("/overseas/regeo", "{\"status\":200,\"result\":{\"formatted_address\":\"東京都千代田区丸の内1丁目\","
                + "\"pois\":[{\"id\":\"T1\",\"name\":\"東京駅\",\"location\":\"139.7671,35.6812\"}]}}");
        MapPointSelectorActivity activity = open("mapsource=demo&latitude=35.6812&longitude=139.7671&mode=1&overseas=1");
        assertEquals("東京駅", activity.mPointSelectorAdapter.getItem(1).getName());
    }

    @Test
    public void singleAddressModeReturnsTheAdministrativeAddressOfTheCentre() throws Exception {
        MapPointSelectorActivity activity = open("mapsource=demo&latitude=39.9964&longitude=116.4808&mode=3&is_single_address=true");
        assertEquals("设为家", ((Button) activity.findViewById(R.id.point_selector_select_confirm)).getText().toString());
        activity.findViewById(R.id.point_selector_select_confirm).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("朝阳区阜通东大街6号", result.getStringExtra("name"));
        assertEquals("北京市朝阳区", result.getStringExtra("address"));
        assertEquals("北京市", result.getStringExtra("cityname"));
        assertEquals(39.9964, result.getDoubleExtra("latitude", 0), 1e-6);
    }

    @Test
    public void noMapSourceCancelsAndAFailedGeocodeShowsTheErrorPanel() throws Exception {
        Intent noSource = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/mapchannel/mappoint/selector?latitude=39.9"));
        MapPointSelectorActivity cancelled = Robolectric.buildActivity(MapPointSelectorActivity.class, noSource).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());

        api.codes.put("/v1/regeo", 500);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/mapchannel/mappoint/selector?mapsource=demo&latitude=39.9964&longitude=116.4808"));
        final MapPointSelectorActivity activity = Robolectric.buildActivity(MapPointSelectorActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.layout_map_selector_bottom_failed).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_map_selector_bottom_failed).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_map_selector_bottom_detail).getVisibility());
    }
}
