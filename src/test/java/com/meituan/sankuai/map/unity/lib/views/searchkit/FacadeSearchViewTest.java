package com.meituan.sankuai.map.unity.lib.views.searchkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchResult;
import com.meituan.sankuai.map.unity.lib.modules.search.SearchActivity;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** The search screen's list: results for a typed keyword, the picked place returned and kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class FacadeSearchViewTest {

    private final ApiServer api = new ApiServer(null);

    @Before
    public void setUp() throws Exception {
        api.start();
        api.answers.put("/search", "{\"status\":200,\"result\":{\"count\":2,\"pois\":["
                + "{\"id\":\"B1\",\"name\":\"望京SOHO\",\"address\":\"阜通东大街6号\",\"location\":\"116.480881,39.996414\"},"
                + "{\"id\":\"B2\",\"name\":\"望京凯德MALL\",\"location\":\"116.474541,39.993452\"}]}}");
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

    private static SearchActivity open() {
        Intent intent = new Intent().putExtra(SearchActivity.KEY_SEARCH_CITY, "北京")
                .putExtra(SearchActivity.KEY_SEARCH_LOCATION, new LatLng(39.99, 116.47));
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static String rowText(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(position).findViewById(R.id.search_item_name)).getText().toString();
    }

    @Test
    public void typedKeywordListsResultsAndThePickedPlaceIsReturnedAndKept() throws Exception {
        SearchActivity activity = open();
        FacadeSearchView view = activity.findViewById(R.id.facade_search_view);
        ((EditText) activity.findViewById(R.id.searchInputET)).setText("望京");
        await(() -> view.getDataList().size() == 3);
        RecyclerView list = activity.findViewById(R.id.searchResultRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("望京SOHO", rowText(list, 0));
        assertEquals("没有更多了", rowText(list, 2));
        assertEquals("北京", api.server.takeRequest().getRequestUrl().queryParameter("city"));

        list.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        MapSearchResult picked = (MapSearchResult) shadowOf(activity).getResultIntent().getSerializableExtra(SearchActivity.KEY_RESULT_POI);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("望京SOHO", picked.showName);
        assertEquals("39.996414,116.480881", picked.location);

        // the next search screen offers the place under the history title
        SearchActivity again = open();
        RecyclerView history = again.findViewById(R.id.searchResultRecyclerView);
        assertEquals(3, history.getAdapter().getItemCount());
        assertEquals("我的位置", rowText(history, 0));
        assertEquals("历史记录", rowText(history, 1));
        assertEquals("望京SOHO", rowText(history, 2));

        // clearing it, confirmed in the dialog, leaves the header alone
        history.getChildAt(1).findViewById(R.id.search_item_icon).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("[]", com.meituan.sankuai.map.unity.lib.preference.UnityMapSDKSharedPreferences.getInstance(again).readSearchHistory());
    }

    @Test
    public void searchWithNoPlaceShowsTheNoResultLayoutAndAnEmptyInputAsksNothing() throws Exception {
        api.answers.put("/search", "{\"status\":200,\"result\":{\"count\":0,\"pois\":[]}}");
        SearchActivity activity = open();
        EditText input = activity.findViewById(R.id.searchInputET);
        input.setText("火星");
        await(() -> activity.findViewById(R.id.noneResultLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noneResultLayout).getVisibility());
        assertEquals(1, api.server.getRequestCount());

        input.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.noneResultLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.clearTextIV).getVisibility());
        assertEquals(1, api.server.getRequestCount());
        assertEquals("header only", 1, ((RecyclerView) activity.findViewById(R.id.searchResultRecyclerView)).getAdapter().getItemCount());
    }
}
