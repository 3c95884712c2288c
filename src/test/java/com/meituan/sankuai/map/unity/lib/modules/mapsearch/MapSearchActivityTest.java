package com.meituan.sankuai.map.unity.lib.modules.mapsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.modules.deliver.RaiseUpDeliverActivity;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The map search as the dispatcher's map search path opens it, on the example answer (examples/api/search.json). */
@RunWith(RobolectricTestRunner.class)
public class MapSearchActivityTest {

    private final ApiServer api = new ApiServer(new File("examples/api"));

    @Before
    public void setUp() throws Exception {
        api.start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private Intent dispatch(String query) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/mapchannel/mapsearch?mapsource=youxuan" + query));
        view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return shadowOf(Robolectric.buildActivity(RaiseUpDeliverActivity.class, view).setup().get()).getNextStartedActivity();
    }


    private RecordedRequest request(String path) throws InterruptedException {
        for (RecordedRequest request; (request = api.server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (request.getRequestUrl().encodedPath().equals(path)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void mapSearchPathSearchesTheKeywordAndShowsTheFirstResult() throws Exception {
        Intent search = dispatch("&keyword=望京&cityid=1&latitude=39.99&longitude=116.48");
        assertEquals(MapSearchActivity.class.getName(), search.getComponent().getClassName());
        MapSearchActivity activity = Robolectric.buildActivity(MapSearchActivity.class, search).setup().get();
        for (long end = System.currentTimeMillis() + 5000; activity.bottomPoiDetailView.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        RecordedRequest request = request("/search");
        assertEquals("望京", request.getRequestUrl().queryParameter("keyword"));
        assertEquals("1", request.getRequestUrl().queryParameter("city"));
        assertEquals("116.48,39.99", request.getRequestUrl().queryParameter("location"));
        assertEquals("望京SOHO", ((TextView) activity.bottomPoiDetailView.findViewById(R.id.poiNameTV)).getText().toString());
        activity.findViewById(R.id.close_poi_detail).performClick();
        assertEquals(View.GONE, activity.bottomPoiDetailView.getVisibility());
    }

    @Test
    public void noKeywordOpensNothing() {
        assertNull(dispatch("&cityid=1"));
    }
}
