package com.meituan.sankuai.map.unity.lib.modules.poidetail;

import static org.junit.Assert.assertEquals;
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
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

/** The POI detail as the dispatcher's POI detail path opens it, on the example answers (examples/api/mapchannel). */
@RunWith(RobolectricTestRunner.class)
public class POIDetailActivityTest {

    private final ApiServer api = new ApiServer(new File("examples/api"));

    @Before
    public void setUp() throws Exception {
        api.start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private POIDetailActivity open() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/mapchannel/poi/detail?poi_id=42&mapsource=youxuan"
                + "&latitude=39.996414&longitude=116.480881"));
        view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent detail = shadowOf(Robolectric.buildActivity(RaiseUpDeliverActivity.class, view).setup().get()).getNextStartedActivity();
        assertEquals(POIDetailActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(POIDetailActivity.class, detail).setup().get();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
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
    public void poiPathShowsTheDetailItsNearbyAndTheFavouriteState() throws Exception {
        final POIDetailActivity activity = open();
        await(() -> activity.viewModel.getRelatedPois().getValue() != null);
        RecordedRequest detail = request("/mapchannel/poi_detail");
        assertEquals("/mapchannel/poi_detail", detail.getRequestUrl().encodedPath());
        assertEquals("42", detail.getRequestUrl().queryParameter("poiId"));
        assertEquals("youxuan", detail.getRequestUrl().queryParameter("mapsource"));
        assertEquals(2, activity.viewModel.getRelatedPois().getValue().size());
        assertEquals(View.VISIBLE, activity.favoriteView.getVisibility());
        assertEquals("望京SOHO", ((TextView) activity.findViewById(R.id.poiNameTV)).getText().toString());
        TextView collect = activity.findViewById(R.id.my_collection);
        assertEquals(activity.getString(R.string.unity_my_collection_done), collect.getText().toString());
        collect.performClick();
        assertEquals(activity.getString(R.string.unity_my_collection), collect.getText().toString());
    }

    @Test
    public void failedDetailRequestShowsTheDetailLoadErrorAndRetryLoadsIt() throws Exception {
        api.codes.put("/mapchannel/poi_detail", 500);
        final POIDetailActivity activity = open();
        await(() -> activity.exceptionView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.exceptionView.getVisibility());
        assertEquals(activity.getString(R.string.poi_detail_load_error), activity.exceptionView.mContent.getText().toString());
        assertEquals(View.GONE, activity.favoriteView.getVisibility());
        api.codes.clear();
        activity.exceptionView.btnView.performClick();
        await(() -> activity.favoriteView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.exceptionView.getVisibility());
        assertEquals(View.VISIBLE, activity.favoriteView.getVisibility());
    }
}
