package com.sankuai.meituan.mapsdk.mapcore.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sankuai.meituan.mapsdk.core.utils.MapStorage;
import com.sankuai.meituan.mapsdk.maps.LatLngFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.youxuan.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The outline config kept by AreaChecker, and LatLngFactory's WGS84/GCJ-02 conversion by area. */
@RunWith(RobolectricTestRunner.class)
public class AreaCheckerTest {

    private static final int GPS = 2;
    private static final int GCJ = 1;
    // a square from 100E 20N to 110E 30N with a hole from 104E 24N to 106E 26N
    private static final String OUTLINE = "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\","
            + "\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[100,20],[110,20],[110,30],[100,30],[100,20]],"
            + "[[104,24],[106,24],[106,26],[104,26],[104,24]]]}}]}";

    private final ApiServer api = new ApiServer(null);
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AreaChecker.outline = null;
        MapStorage.getInstance(context).putString(AreaChecker.KEY_OUTLINE, "");
        MapStorage.getInstance(context).putString(AreaChecker.KEY_VERSION, "");
        api.start();
    }

    @After
    public void tearDown() throws Exception {
        AreaChecker.outline = null;
        api.stop();
    }

    @Test
    public void outlineIsDownloadedKeptAndDecidesTheConversion() throws Exception {
        api.answers.put("/v1/outlineConfig", "{\"status\":200,\"result\":{\"version\":\"7\","
                + "\"url\":\"https://mapapi.map.example/outline/cn.geojson\"}}");
        api.answers.put("/outline/cn.geojson", OUTLINE);

        AreaChecker.update(context);

        assertNotNull(AreaChecker.outline);
        LatLng inside = LatLngFactory.newLatLng(22.0, 102.0, GPS);
        assertTrue(inside.longitude != 102.0);
        LatLng inHole = LatLngFactory.newLatLng(25.0, 105.0, GPS);
        assertEquals(105.0, inHole.longitude, 0);
        LatLng beijing = LatLngFactory.newLatLng(39.9, 116.4, GPS);
        assertEquals(116.4, beijing.longitude, 0);

        AreaChecker.outline = null;
        int requests = api.server.getRequestCount();
        AreaChecker.update(context);
        assertNotNull(AreaChecker.outline);
        assertEquals(requests + 1, api.server.getRequestCount());
    }

    @Test
    public void failedOutlineDownloadKeepsNoOutline() {
        api.answers.put("/v1/outlineConfig", "{\"status\":200,\"result\":{\"version\":\"8\","
                + "\"url\":\"https://mapapi.map.example/outline/missing.geojson\"}}");

        AreaChecker.update(context);

        assertNull(AreaChecker.outline);
    }

    @Test
    public void withoutOutlineChinaIsConvertedAndAbroadIsLeft() {
        LatLng beijing = LatLngFactory.newLatLng(39.9, 116.4, GPS);
        assertTrue(beijing.latitude - 39.9 > 0.0005 && beijing.latitude - 39.9 < 0.003);
        assertTrue(beijing.longitude - 116.4 > 0.004 && beijing.longitude - 116.4 < 0.008);
        assertEquals(116.4, LatLngFactory.newLatLng(39.9, 116.4, GCJ).longitude, 0);

        assertEquals(139.76, LatLngFactory.newLatLng(35.68, 139.76, GPS).longitude, 0);
        assertTrue(LatLngFactory.newLatLng(35.68, 139.76, GCJ).longitude != 139.76);
    }
}
