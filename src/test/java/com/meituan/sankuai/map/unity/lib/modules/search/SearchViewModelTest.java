package com.meituan.sankuai.map.unity.lib.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.sankuai.map.unity.lib.modules.search.model.POISearchResultModel;
import com.meituan.sankuai.map.unity.lib.modules.search.viewmodel.SearchViewModel;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.youxuan.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

/** POI search on the search screen: suggestions, a page of results with its footer, the next page asked for, the error passed on. */
@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {

    private final ApiServer api = new ApiServer(null);
    private static final LatLng HERE = new LatLng(39.9964, 116.4808);

    @Before
    public void setUp() throws Exception {
        api.start();
        api.answers.put("/tip", "{\"status\":200,\"source\":\"Meituan\",\"result\":{\"count\":1,"
                + "\"tips\":[{\"id\":\"B1\",\"name\":\"望京SOHO\",\"location\":\"116.480881,39.996414\"}]}}");
        api.answers.put("/search", "{\"status\":200,\"result\":{\"count\":3,"
                + "\"pois\":[{\"id\":\"B1\",\"name\":\"望京SOHO\"},{\"id\":\"B2\",\"name\":\"望京SOHO T2\"}]}}");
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
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @Test
    public void suggestionsThenPagedResults() throws Exception {
        SearchActivity activity = open();
        SearchViewModel viewModel = new SearchViewModel(activity.getApplication());
        final List<?>[] seen = new List<?>[1];
        viewModel.getPoiResults().observeForever(list -> seen[0] = list);

        viewModel.searchSuggest(true, "望京", HERE, "北京", null, 0, null, false, "search", activity.getLifecycle(), null);
        await(() -> seen[0] != null);
        List<POISearchResultModel> tips = viewModel.getPoiResults().getValue();
        assertEquals(2, tips.size());
        assertEquals("<font color=\"#035ADE\">望京</font>SOHO", tips.get(0).matchedName);
        assertTrue(tips.get(1).noMoreFooter);

        seen[0] = null;
        viewModel.pageSize = 2;
        viewModel.searchPoi(true, "望京", HERE, "北京", null, 0, null, null, false, false, "search", activity.getLifecycle(), null);
        await(() -> seen[0] != null);
        List<POISearchResultModel> page = viewModel.getPoiResults().getValue();
        assertEquals(3, page.size());
        assertEquals("B2", page.get(1).poi.id);
        assertTrue("more to load", page.get(2).loadingFooter);
        assertEquals(2, viewModel.pageIndex);
        okhttp3.mockwebserver.RecordedRequest request;
        String asked = null;
        while ((request = api.server.takeRequest(10, java.util.concurrent.TimeUnit.MILLISECONDS)) != null) {
            if (request.getPath().startsWith("/search")) {
                asked = request.getRequestUrl().queryParameter("page");
            }
        }
        assertEquals("1", asked);
    }

    @Test
    public void failedSearchReachesTheErrorCallback() throws Exception {
        api.codes.put("/search", 500);
        SearchActivity activity = open();
        SearchViewModel viewModel = new SearchViewModel(activity.getApplication());
        final String[] error = new String[1];
        viewModel.searchPoi(true, "望京", HERE, "北京", null, 0, null, null, false, false, "search", activity.getLifecycle(), msg -> error[0] = msg);
        await(() -> error[0] != null);
        assertNotNull(error[0]);
        assertEquals(null, viewModel.getPoiResults().getValue());
    }
}
