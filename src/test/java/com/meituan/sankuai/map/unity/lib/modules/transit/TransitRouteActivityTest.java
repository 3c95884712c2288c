package com.meituan.sankuai.map.unity.lib.modules.transit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.passport.UserCenter;
import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.dialog.ProblemFeedbackDialog;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.models.route.TransitRoute;
import com.meituan.sankuai.map.unity.lib.modules.route.model.RouteFeedbackModel;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteDataStore;
import com.meituan.sankuai.map.unity.lib.views.TransitLineContentView;
import com.meituan.sankuai.map.unity.lib.views.TransitLineTitleView;
import com.meituan.sankuai.map.unity.lib.views.feedbackadapter.FeedbackAdapter;
import com.sankuai.titans.widget.MediaPickerActivity;
import com.sankuai.titans.widget.MediaWidget;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;
import okhttp3.mockwebserver.RecordedRequest;

/** The transit plan detail: one plan's segments, line titles and map, its real-time bus and the route-error picker. */
@RunWith(RobolectricTestRunner.class)
public class TransitRouteActivityTest {
    /** Two plans: walk, subway 14, subway 10, walk; walk, bus 123, walk. */
    static final String ROUTE = "{\"start_point\":\"116.48,39.99\",\"end_point\":\"116.40,39.91\",\"transits\":["
            + "{\"distance\":9800,\"duration\":2400,\"walking_distance\":650,\"segments\":["
            + "{\"mode\":0,\"walking_route\":{\"distance\":300,\"polyline\":\"116.48,39.99;116.482,39.985\",\"start_point\":\"116.48,39.99\",\"end_point\":\"116.482,39.985\"}},"
            + "{\"mode\":1,\"transit_route\":{\"transit_lines\":[{\"title\":\"地铁14号线\",\"vehicle\":1,\"station_count\":5,"
            + "\"station_start\":{\"name\":\"望京\",\"location\":\"116.482,39.985\"},\"station_end\":{\"name\":\"东风北桥\",\"location\":\"116.46,39.95\"},"
            + "\"polyline\":\"116.482,39.985;116.46,39.95\"}]}},"
            + "{\"mode\":1,\"transit_route\":{\"transit_lines\":[{\"title\":\"地铁10号线\",\"vehicle\":1,\"station_count\":6,"
            + "\"station_start\":{\"name\":\"亮马桥\",\"location\":\"116.46,39.95\"},\"station_end\":{\"name\":\"北土城\",\"location\":\"116.40,39.97\"},"
            + "\"polyline\":\"116.46,39.95;116.40,39.97\"}]}},"
            + "{\"mode\":0,\"walking_route\":{\"distance\":350,\"polyline\":\"116.40,39.97;116.40,39.91\",\"start_point\":\"116.40,39.97\",\"end_point\":\"116.40,39.91\"}}]},"
            + "{\"distance\":10200,\"duration\":3000,\"walking_distance\":400,\"segments\":["
            + "{\"mode\":0,\"walking_route\":{\"distance\":200,\"polyline\":\"116.48,39.99;116.479,39.988\",\"start_point\":\"116.48,39.99\",\"end_point\":\"116.479,39.988\"}},"
            + "{\"mode\":1,\"transit_route\":{\"transit_lines\":[{\"title\":\"123路\",\"vehicle\":0,\"station_count\":14,\"first_time\":\"05:30\",\"end_time\":\"23:00\","
            + "\"station_start\":{\"name\":\"望京西园\",\"location\":\"116.479,39.988\"},\"station_end\":{\"name\":\"天安门东\",\"location\":\"116.401,39.912\"},"
            + "\"polyline\":\"116.479,39.988;116.401,39.912\"}]}},"
            + "{\"mode\":0,\"walking_route\":{\"distance\":200,\"polyline\":\"116.401,39.912;116.40,39.91\",\"start_point\":\"116.401,39.912\",\"end_point\":\"116.40,39.91\"}}]}]}";
    static final String BUS_ON_WAY = "{\"status\":200,\"result\":{\"etaStatus\":0,\"lineList\":[{\"lineId\":\"123路\","
            + "\"mapRealTimeInfoList\":[{\"arriveType\":0,\"arrivalTime\":180,\"stationCount\":2},{\"arriveType\":70}]}]}}";

    private final ApiServer api = new ApiServer(null);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        com.sankuai.meituan.mapsdk.mapcore.area.AreaChecker.outline = null;
        api.start();
        api.answers.put("/mapchannel/metro_color", "{\"status\":200,\"result\":[{\"metro\":\"地铁14号线\",\"color\":\"#D5A7A1\"}]}");
        api.answers.put("/mapchannel/real_time_bus", BUS_ON_WAY);
        api.answers.put("/mapchannel/config", "{\"status\":200,\"result\":{}}");
    }

    @After
    public void tearDown() throws Exception {
        ConfigManager.onOffModel = null;
        RouteDataStore.getInstance().clear();
        api.stop();
    }

    private TransitRouteActivity start(int plan) {
        POI end = new POI();
        end.name = "天安门";
        end.location = "116.40,39.91";
        // the transit tab's screen opens it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TransitRouteActivity.launch(host, new Gson().fromJson(ROUTE, TransitRoute.class), plan, 1, "望京", "天安门", false,
                "youxuan", null, "", "transit", new ArrayList<>(), null, end);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(TransitRouteActivity.class, intent).setup().get();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static TransitLineContentView bind(TransitRouteActivity activity, int position) {
        RecyclerView.Adapter adapter = activity.mTransitDetailAdapter;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.mContentRecyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return (TransitLineContentView) holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsThePlansTitlesSegmentsAndLinesOnTheMap() throws Exception {
        final TransitRouteActivity activity = start(0);
        await(() -> activity.mTransitRoute.getSubwayColors() != null);
        assertEquals(2, activity.viewPage.getAdapter().getCount());
        TransitLineTitleView title = (TransitLineTitleView) activity.viewPage.getChildAt(0);
        assertEquals("地铁14号线", text(title.mFlowLayout.getChildAt(0), R.id.content));
        assertEquals("地铁10号线", text(title.mFlowLayout.getChildAt(2), R.id.content));
        // start, four segments, end
        assertEquals(6, activity.mTransitDetailAdapter.getItemCount());
        assertEquals("望京", text(bind(activity, 0), R.id.start_point_txt));
        TransitLineContentView subway = bind(activity, 2);
        assertEquals("望京", text(subway, R.id.start_station));
        assertEquals("东风北桥", text(subway, R.id.end_station));
        assertEquals("天安门", text(bind(activity, 5), R.id.end_point_txt));
        // two walks and two subway lines, the 14's in the colour metro_color gave
        assertEquals(4, activity.mPolylineList.size());
        assertEquals(Color.parseColor("#D5A7A1"), activity.mPolylineList.get(1).options.color);
        // swiping to the bus plan redraws its three segments
        activity.viewPage.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, activity.mTransitDetailAdapter.getItemCount());
        assertEquals(3, activity.mPolylineList.size());
    }

    @Test
    public void realTimeBusShowsTheNextBusesThenTheLineStateWhenThereIsNone() throws Exception {
        final TransitRouteActivity activity = start(1);
        await(() -> RouteDataStore.getInstance().get("bus_eta_detail") != null);
        TransitLineContentView bus = bind(activity, 2);
        assertEquals(View.VISIBLE, bus.findViewById(R.id.bus_eta_container).getVisibility());
        assertEquals("3分钟·2站", text(bus, R.id.bus_eta_message));
        assertEquals("等待发车", text(bus, R.id.bus_eta_message2));

        // no real-time bus for these lines: the line's first and last bus instead, and no more polling
        api.answers.put("/mapchannel/real_time_bus", "{\"status\":200,\"result\":{\"etaStatus\":1,\"lineList\":[]}}");
        activity.mTransitEtaManager.request();
        await(() -> activity.mTransitEtaManager.finished);
        bus = bind(activity, 2);
        assertEquals(View.VISIBLE, bus.findViewById(R.id.transit_line_state_container).getVisibility());
        assertEquals("首班05:30 末班23:00", text(bus, R.id.transit_running_state_msg));
        activity.mTransitEtaManager.resume();
        assertFalse(activity.mTransitEtaManager.running);
    }

    @Test
    public void routeErrorPickerOpensTheFeedbackWithTheScreenshotAndSubmitsIt() throws Exception {
        UserCenter.getInstance(app).startLoginActivity(app);
        api.answers.put("/extrastorage/new/travelfeedback", "{\"data\":\"https://img.example/1.jpg\",\"originalLink\":\"https://img.example/1.jpg\"}");
        api.answers.put("/mapchannel/feed_back", "{\"status\":200}");
        final TransitRouteActivity activity = start(0);
        activity.reportErrorTv.performClick();
        await(() -> activity.mFlowImageList.getVisibility() == View.VISIBLE);
        FeedbackAdapter picker = (FeedbackAdapter) activity.mFlowImageList.recyclerView.getAdapter();
        assertEquals(5, picker.getItemCount());
        RouteFeedbackModel endpoint = picker.items.get(3);
        assertEquals("终点位置有误", endpoint.text);
        picker.itemClickListener.onItemClick(endpoint, 3);

        ProblemFeedbackDialog dialog = (ProblemFeedbackDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("终点位置有误", dialog.categoryView.getText().toString());
        assertTrue(dialog.photoLayout.getImgPath().get(0) instanceof Bitmap);

        // the photo row takes a picked photo after the screenshot
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaWidget.setNextPhotos(Collections.singletonList("/sdcard/DCIM/stop.jpg"));
        dialog.photoLayout.photo2.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker2 = Robolectric.buildActivity(MediaPickerActivity.class, pick).setup().get();
        shadowOf(activity).receiveResult(pick, shadowOf(picker2).getResultCode(), shadowOf(picker2).getResultIntent());
        assertEquals("/sdcard/DCIM/stop.jpg", dialog.photoLayout.getImgPath().get(1));

        // an upload the image server refuses: the dialog says so and stays open
        api.codes.put("/extrastorage/new/travelfeedback", 500);
        dialog.submit();
        await(() -> dialog.state == ProblemFeedbackDialog.STATE_UPLOAD_FAILED);
        assertEquals(View.VISIBLE, dialog.stateView.getVisibility());
        // once the images go up the report is posted with the problem's number and the images
        api.codes.remove("/extrastorage/new/travelfeedback");
        dialog.submit();
        await(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        RecordedRequest report = null;
        for (RecordedRequest request; (request = api.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith("/mapchannel/feed_back")) {
                report = request;
            }
        }
        assertNotNull(report);
        String body = report.getBody().readUtf8();
        assertTrue(body.matches("(?s).*name=\"issueType\".*?\\r\\n\\r\\n2\\r\\n.*"));
        // the screenshot and the picked photo
        assertTrue(body.contains("[\"https:\\/\\/img.example\\/1.jpg\",\"https:\\/\\/img.example\\/1.jpg\"]"));
    }
}
