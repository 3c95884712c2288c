package com.sankuai.meituan.mapsdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sankuai.meituan.mapsdk.mapcore.utils.MTMapException;
import com.sankuai.meituan.mapsdk.services.geo.ReGeoCodeResult;
import com.sankuai.meituan.mapsdk.services.geo.ReGeoCodeSearch;
import com.sankuai.meituan.mapsdk.services.poi.PoiResult;
import com.sankuai.meituan.mapsdk.services.poi.PoiSearch;
import com.sankuai.meituan.mapsdk.services.route.DrivingRoute;
import com.sankuai.meituan.mapsdk.services.route.DrivingSearch;
import com.sankuai.youxuan.ApiServer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map SDK's search services against the search server's paths, answered by MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class MapSearchTest {

    private final ApiServer api = new ApiServer(null);
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what an async search hands its callback. */
    static class Recorder<T> implements SearchCallback<T> {
        boolean called;
        T result;
        int errorCode;
        String errorMsg;

        @Override
        public void onSuccess(T result) {
            called = true;
            this.result = result;
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            called = true;
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        Recorder<T> await() throws InterruptedException {
            for (long end = System.currentTimeMillis() + 5000; !called && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        api.start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void poiSearchAsyncSendsTheSignedQueryAndDeliversThePois() throws Exception {
        api.answers.put("/v1/search", "{\"status\":200,\"source\":\"mt\",\"result\":{\"count\":1,"
                + "\"pois\":[{\"id\":\"p1\",\"name\":\"Grocery\",\"location\":\"116.40,39.91\"}]}}");
        PoiSearch.Query query = new PoiSearch.Query().setKeyword("grocery").setLocation("116.40,39.90").setRadius(500);
        Recorder<PoiResult> recorder = new Recorder<>();
        new PoiSearch(context, query).setCallback(recorder).executeAsync();

        RecordedRequest request = api.server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("grocery", request.getRequestUrl().queryParameter("keyword"));
        assertEquals("500", request.getRequestUrl().queryParameter("radius"));
        assertNotNull(request.getRequestUrl().queryParameter("uuid"));
        assertNotNull(request.getRequestUrl().queryParameter("timestamp"));
        assertNotNull(request.getHeader("X-Identity-Request"));
        PoiResult result = recorder.await().result;
        assertEquals(1, result.count);
        assertEquals("Grocery", result.pois.get(0).name);
        assertEquals("mt", result.source);
    }

    @Test
    public void reverseGeocodeExecuteReturnsTheAddress() throws Exception {
        api.answers.put("/v1/regeo", "{\"status\":200,\"result\":{\"formatted_address\":\"Chaoyang, Beijing\","
                + "\"addr_info\":[{\"name\":\"Beijing\",\"adcode\":\"110000\",\"level\":1}]}}");
        ReGeoCodeSearch search = new ReGeoCodeSearch(context, new ReGeoCodeSearch.Query().setLocation("116.48,39.99"));

        ReGeoCodeResult result = search.execute();

        assertEquals("116.48,39.99", api.server.takeRequest().getRequestUrl().queryParameter("location"));
        assertEquals("Chaoyang, Beijing", result.formattedAddress);
        assertEquals("110000", result.addrInfo.get(0).adcode);
    }

    @Test
    public void drivingSearchAsyncDecodesTheRoutesPolyline() throws Exception {
        api.answers.put("/v1/routing", "{\"status\":200,\"result\":[{\"distance\":1200,"
                + "\"polyline\":\"116.40,39.90;116.41,39.91;bad\"}]}");
        DrivingSearch.Query query = new DrivingSearch.Query();
        query.setOrigin("116.40,39.90");
        query.setDestination("116.41,39.91");
        DrivingSearch search = new DrivingSearch(context, query);
        Recorder<List<DrivingRoute>> recorder = new Recorder<>();
        search.setCallback(recorder);
        search.executeAsync();

        assertEquals("DRIVING", api.server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("mode"));
        DrivingRoute route = recorder.await().result.get(0);
        assertEquals(2, route.getLatlngs().size());
        assertEquals(39.91, route.getLatlngs().get(1).latitude, 1e-9);
        assertEquals(116.41, route.getLatlngs().get(1).longitude, 1e-9);
    }

    @Test
    public void httpErrorAndEmptyResultReachTheCallback() throws Exception {
        Recorder<PoiResult> failed = new Recorder<>();
        new PoiSearch(context, new PoiSearch.Query().setKeyword("x")).setCallback(failed).executeAsync();
        assertEquals(MTMapException.ERROR_CODE_DEFAULT, failed.await().errorCode);
        assertEquals("Response is null", failed.errorMsg);

        api.answers.put("/v1/search", "{\"status\":200,\"result\":null}");
        Recorder<PoiResult> empty = new Recorder<>();
        new PoiSearch(context, new PoiSearch.Query().setKeyword("x")).setCallback(empty).executeAsync();
        assertNull(empty.await().result);
        assertEquals(null, empty.errorMsg);
    }

    @Test
    public void asyncSearchWithoutCallbackSendsNothingAndHttpErrorOrUnreachableServerThrows() throws Exception {
        new PoiSearch(context, new PoiSearch.Query().setKeyword("x")).executeAsync();
        assertEquals(0, api.server.getRequestCount());

        try {
            new PoiSearch(context, new PoiSearch.Query().setKeyword("x")).execute();
            fail("expected MTMapException");
        } catch (MTMapException e) {
            assertEquals("Response is null", e.getMessage());
        }

        api.server.shutdown();
        try {
            new ReGeoCodeSearch(context, new ReGeoCodeSearch.Query().setLocation("1,1")).execute();
            fail("expected MTMapException");
        } catch (MTMapException e) {
            assertEquals(MTMapException.ERROR_CODE_DEFAULT, e.getErrorCode());
        }
    }
}
