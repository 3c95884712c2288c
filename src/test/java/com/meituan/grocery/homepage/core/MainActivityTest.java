package com.meituan.grocery.homepage.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.meituan.grocery.homepage.core.tab.BottomTabView;
import com.meituan.grocery.homepage.home.HomeFragment;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.AppLauncher;
import com.sankuai.youxuan.R;
import com.sankuai.youxuan.YouXuanApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String TABS = "{\"code\":0,\"data\":{\"tabs\":["
            + "{\"tabType\":\"homepage\",\"title\":\"首页\"},"
            + "{\"tabType\":\"category\",\"title\":\"分类\"},"
            + "{\"tabType\":\"mine\",\"title\":\"我的\"}]}}";

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(null).start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private MainActivity start(Intent intent) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppLauncher.settle(activity);
        return activity;
    }

    @Test
    public void appStartsWithTheServedTabsAndAClickSwitchesTheShownFragment() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YouXuanApplication);
        api.answers.put("/mtgrocery/tab", TABS);
        MainActivity activity = start(new Intent());

        BottomTabView tabs = activity.findViewById(R.id.main_bottom_tab);
        assertEquals(3, tabs.getChildCount());
        assertEquals("mine", tabs.getTabType(2));
        assertEquals(0, tabs.position);
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("homepage");
        assertTrue(home instanceof HomeFragment);

        tabs.getChildAt(1).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, tabs.position);
        assertTrue(home.isHidden());
    }

    @Test
    public void routeSelectsItsTab() throws Exception {
        api.answers.put("/mtgrocery/tab", TABS);
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("igrocery://www.grocery.com/tabs/mine")));

        BottomTabView tabs = activity.findViewById(R.id.main_bottom_tab);
        assertEquals(2, tabs.position);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("homepage"));
    }

    @Test
    public void failedTabRequestStillStartsOnTheHomeTab() throws Exception {
        MainActivity activity = start(new Intent());

        BottomTabView tabs = activity.findViewById(R.id.main_bottom_tab);
        assertEquals(1, tabs.getChildCount());
        assertEquals("homepage", tabs.getTabType(0));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("homepage"));
    }

    @Test
    public void outOfRangeSelectionFallsBackToTheFirstTab() throws Exception {
        api.answers.put("/mtgrocery/tab", TABS);
        BottomTabView tabs = start(new Intent()).findViewById(R.id.main_bottom_tab);

        tabs.setSelectedPosition(7);
        assertEquals(0, tabs.position);
        tabs.setSelectedPosition(2);
        assertEquals(2, tabs.position);
    }
}
