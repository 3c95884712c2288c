package com.meituan.sankuai.map.unity.lib.modules.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.modules.deliver.RaiseUpDeliverActivity;
import com.meituan.sankuai.map.unity.lib.modules.transit.TransitRouteActivity;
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
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The route screen's transit tab, on the example answers (examples/api): plans, subway colours, real-time bus, plan detail, error panel. */
@RunWith(RobolectricTestRunner.class)
public class TransitRouteFragmentTest {

    private final ApiServer api = new ApiServer(new File("examples/api"));

    @Before
    public void setUp() throws Exception {
        com.sankuai.meituan.mapsdk.mapcore.area.AreaChecker.outline = null;
        api.start();
    }

    @After
    public void tearDown() throws Exception {
        ConfigManager.onOffModel = null;
        api.stop();
    }

    /** The route screen as the dispatcher opens it for the URI's mode. */
    private MainRouteActivity open(String mode) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/mapchannel/route?sname=望京&slat=39.99&slon=116.48"
                + "&dname=天安门&dlat=39.91&dlon=116.40&mode=" + mode));
        view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent route = shadowOf(Robolectric.buildActivity(RaiseUpDeliverActivity.class, view).setup().get()).getNextStartedActivity();
        return Robolectric.buildActivity(MainRouteActivity.class, route).setup().get();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private RecordedRequest transitRequest() throws InterruptedException {
        for (RecordedRequest request; (request = api.server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith("/v1/routing") && "TRANSIT".equals(request.getRequestUrl().queryParameter("mode"))) {
                return request;
            }
        }
        return null;
    }

    private static TextView item(TransitRouteFragment fragment, int position, int id) {
        RecyclerView list = fragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void transitTabListsThePlansWithSubwayColoursAndTheBusArrival() throws Exception {
        MainRouteActivity activity = open("transit");
        final TransitRouteFragment fragment = (TransitRouteFragment) activity.currentFragment;
        await(() -> fragment.routeAdapter.etaList != null && fragment.routeAdapter.subwayColors != null);
        RecordedRequest request = transitRequest();
        assertEquals("116.48,39.99", request.getRequestUrl().queryParameter("origin"));
        assertEquals("116.4,39.91", request.getRequestUrl().queryParameter("destination"));
        assertEquals(View.GONE, fragment.routeException.getVisibility());
        assertEquals(2, fragment.routeAdapter.getItemCount());
        TextView subway = item(fragment, 0, R.id.transit_title);
        assertEquals("地铁14号线 → 地铁10号线", subway.getText().toString());
        assertEquals(Color.parseColor("#D5A7A1"), subway.getCurrentTextColor());
        assertEquals("40分钟 · 步行650m", item(fragment, 0, R.id.transit_info).getText().toString());
        assertEquals(View.GONE, item(fragment, 0, R.id.transit_eta).getVisibility());
        assertEquals("123路 还有3站 · 约7分钟到站", item(fragment, 1, R.id.transit_eta).getText().toString());

        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransitRouteActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra(TransitRouteActivity.TRANSIT_LINE_INDEX, -1));
    }

    @Test
    public void noTransitRouteShowsTheErrorPanelAndRetryListsThePlans() throws Exception {
        api.answers.put("/v1/routing", "{\"status\":200,\"result\":[]}");
        MainRouteActivity activity = open("transit");
        final TransitRouteFragment fragment = (TransitRouteFragment) activity.currentFragment;
        await(() -> fragment.routeException.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.routeException.getVisibility());
        assertEquals(View.VISIBLE, activity.mapView.getVisibility());

        api.answers.remove("/v1/routing");
        fragment.routeException.findViewById(R.id.btn_view).performClick();
        await(() -> fragment.routeAdapter.subwayColors != null);
        assertEquals(View.GONE, fragment.routeException.getVisibility());
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
        assertEquals("123路", item(fragment, 1, R.id.transit_title).getText().toString());
    }

    @Test
    public void switchingToTransitKeepsThePoints() throws Exception {
        final MainRouteActivity activity = open("walking");
        activity.selectMode("transit");
        await(() -> ((TransitRouteFragment) activity.currentFragment).currentRoute != null);
        RecordedRequest request = transitRequest();
        assertEquals("116.48,39.99", request.getRequestUrl().queryParameter("origin"));
        assertEquals("116.4,39.91", request.getRequestUrl().queryParameter("destination"));
        assertEquals("望京", activity.getOriginName());
        assertEquals("天安门", activity.getDestinationName());
    }
}
