package com.meituan.sankuai.map.unity.lib.modules.travelmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.BikeBusinessFragment;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.BikeNotOpenFragment;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.DrivingBusinessFragment;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.TransitNotOpenFragment;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.WalkingBusinessFragment;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The travel home: the channel tabs from the config, each tab's fragment, the not-open ones, tab switching. */
@RunWith(RobolectricTestRunner.class)
public class TravelModelActivityTest {

    private final ApiServer api = new ApiServer(null);

    @Before
    public void setUp() throws Exception {
        api.start();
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

    private static TravelModelActivity open() throws Exception {
        TravelModelActivity activity = Robolectric.buildActivity(TravelModelActivity.class,
                new Intent().putExtra("mapsource", "youxuan")).setup().get();
        await(() -> activity.getCurrentFragment() != null);
        return activity;
    }

    private static ViewGroup tabBar(TravelModelActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(0);
    }

    private static void tap(TravelModelActivity activity, String title) {
        ViewGroup bar = tabBar(activity);
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) bar.getChildAt(i);
            if (title.equals(((TextView) tab.getChildAt(0)).getText().toString())) {
                tab.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    @Test
    public void tabsFromTheConfigOpenEachTabsFragment() throws Exception {
        api.answers.put("/mapchannel/tabs", "{\"status\":200,\"result\":{\"tabSelectedKey\":\"driving\",\"list\":["
                + "{\"tabKey\":\"taxi\",\"title\":\"打车\",\"isCityOpen\":1},{\"tabKey\":\"driving\",\"title\":\"驾车\",\"isCityOpen\":1},"
                + "{\"tabKey\":\"transit\",\"title\":\"公交\",\"isCityOpen\":0},{\"tabKey\":\"riding\",\"title\":\"骑行\",\"isCityOpen\":1},"
                + "{\"tabKey\":\"walking\",\"title\":\"步行\",\"isCityOpen\":1}]}}");
        api.answers.put("/mapchannel/wheel", "{\"status\":200,\"result\":{\"isShowBikeScan\":1,\"scanBikeUrl\":\"imeituan://www.meituan.com/bike/scan\","
                + "\"showBikeBottomCard\":1,\"bikeList\":[{\"bikeId\":\"bike\",\"title\":\"美团单车\",\"subTitle\":\"扫码即骑\",\"url\":\"imeituan://www.meituan.com/bike/home\"}]}}");
        TravelModelActivity activity = open();
        okhttp3.mockwebserver.RecordedRequest request;
        do {
            request = api.server.takeRequest();
        } while (!request.getPath().startsWith("/mapchannel/tabs"));
        assertEquals("youxuan", request.getRequestUrl().queryParameter("invokeSource"));
        assertEquals("the taxi tab is not offered", 4, tabBar(activity).getChildCount());
        assertTrue(activity.getCurrentFragment() instanceof DrivingBusinessFragment);
        assertEquals("驾车去哪儿", ((TextView) activity.findViewById(R.id.travel_menu_edit)).getText().toString());
        DrivingBusinessFragment driving = (DrivingBusinessFragment) activity.getCurrentFragment();
        // its input opens the search screen for the trip's destination
        activity.findViewById(R.id.travel_menu_edit).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.meituan.sankuai.map.unity.lib.modules.search.SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("select_travel", search.getData().getQueryParameter("target"));
        // the place picked there opens the route page to it, as a place the panel picks itself does
        com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchResult picked = new com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchResult();
        picked.showName = "望京SOHO";
        picked.location = "39.996414,116.480881";
        shadowOf(activity).receiveResult(search, android.app.Activity.RESULT_OK, new Intent().putExtra("key_result_poi", picked));
        android.net.Uri route = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("/mapchannel/route", route.getPath());
        assertEquals("望京SOHO", route.getQueryParameter("dname"));
        assertEquals("116.480881", route.getQueryParameter("dlon"));
        assertEquals("driving", route.getQueryParameter("mode"));

        tap(activity, "公交");
        assertTrue(activity.getCurrentFragment() instanceof TransitNotOpenFragment);
        tap(activity, "骑行");
        BikeBusinessFragment riding = (BikeBusinessFragment) activity.getCurrentFragment();
        await(() -> riding.bikeContainer.getChildCount() == 1);
        assertEquals("美团单车", ((TextView) riding.bikeContainer.findViewById(R.id.bike_title)).getText().toString());
        assertEquals(android.view.View.VISIBLE, riding.goToRideView.getVisibility());
        tap(activity, "步行");
        assertTrue(activity.getCurrentFragment() instanceof WalkingBusinessFragment);
        assertEquals("步行", activity.getCurrentTitleName());

        // switching back shows the kept driving page and hides the others
        tap(activity, "驾车");
        assertSame(driving, activity.getCurrentFragment());
        assertTrue(!driving.isHidden());
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment != driving, fragment.isHidden());
        }
    }

    @Test
    public void withoutTheConfigTheDefaultTabsShowAndTransitIsNotOpen() throws Exception {
        api.codes.put("/mapchannel/tabs", 500);
        TravelModelActivity activity = open();
        assertEquals(4, tabBar(activity).getChildCount());
        assertTrue(activity.getCurrentFragment() instanceof DrivingBusinessFragment);
        tap(activity, "公交");
        assertTrue(activity.getCurrentFragment() instanceof TransitNotOpenFragment);
        tap(activity, "骑行");
        assertTrue(activity.getCurrentFragment() instanceof BikeNotOpenFragment);
    }
}
