package com.meituan.android.yx.search.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.grocery.common.biz.model.PoiInfo;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.meituan.passport.UserCenter;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.AppLauncher;
import com.sankuai.youxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The category page as its route opens it: categories and SKUs from the server, the cart, and its states. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    private static final String CATEGORY = "/v4/poi/search/yx/category";
    private ApiServer api;
    private final List<RecordedRequest> requests = new ArrayList<>();
    private ActivityController<CategoryActivity> controller;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(new File("examples/api")).start();
        PoiInfo poi = new PoiInfo();
        poi.poiId = 7;
        poi.poiIdStr = "poi-7";
        CitySingleton.getInstance().setPoiInfo(poi);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout();
        api.stop();
    }

    private CategoryActivity start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("igrocery://www.grocery.com/search/category?firstCategoryId=1&entrance=23"))
                .setClass(RuntimeEnvironment.getApplication(), CategoryActivity.class);
        controller = Robolectric.buildActivity(CategoryActivity.class, intent).setup();
        CategoryActivity activity = controller.get();
        AppLauncher.settle(activity);
        return activity;
    }

    private static void signIn() {
        Context context = RuntimeEnvironment.getApplication();
        UserCenter.getInstance(context).startLoginActivity(context);
        // the login screen closes before the page opens
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(UserCenter.LOGIN_SCREEN_MILLIS));
    }

    /** The requests the server got for {@code path}, in order. */
    private List<RecordedRequest> requests(String path) throws InterruptedException {
        for (RecordedRequest request; (request = api.server.takeRequest(10, TimeUnit.MILLISECONDS)) != null; ) {
            requests.add(request);
        }
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (request.getRequestUrl().encodedPath().equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    private static List<String> texts(CategoryActivity activity, int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            texts.add(((TextView) (textId == 0 ? item : item.findViewById(textId))).getText().toString());
        }
        return texts;
    }

    private static String errorMessage(CategoryActivity activity) {
        View error = activity.findViewById(R.id.error_layout);
        return error.getVisibility() == View.VISIBLE ? ((TextView) error.findViewById(R.id.main_message)).getText().toString() : null;
    }

    @Test
    public void listsCategoriesAndSkusAndAddsOneToTheCart() throws Exception {
        api.answers.put("/shoppingcart/update", "{\"code\":0,\"data\":{\"cartDatas\":[{\"cacheId\":\"c1\",\"bizInfo\":{\"productCount\":1},"
                + "\"productCollectionList\":[{\"productList\":[{\"productId\":1001,\"quantity\":\"1\"}]}]}]}}");
        signIn();
        CategoryActivity activity = start();

        assertEquals("1", requests(CATEGORY).get(0).getRequestUrl().queryParameter("firstCategoryId"));
        assertEquals("poi-7", requests(CATEGORY).get(0).getRequestUrl().queryParameter("poiIdStr"));
        assertEquals(List.of("蔬菜豆制品", "时令水果", "肉禽蛋水产"), texts(activity, R.id.first_cate_list, 0));
        assertEquals(List.of("叶菜", "根茎", "豆制品"), texts(activity, R.id.second_cate_list, 0));
        assertEquals(List.of("上海青 500g", "菠菜 400g", "生菜 300g"), texts(activity, R.id.sku_list, R.id.sku_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back).getVisibility());

        View first = ((RecyclerView) activity.findViewById(R.id.sku_list)).getChildAt(0);
        first.findViewById(R.id.sku_cart_button).performClick();
        AppLauncher.settle(activity);

        RecordedRequest update = requests("/shoppingcart/update").get(0);
        assertEquals("POST", update.getMethod());
        assertEquals("poi-7", update.getRequestUrl().queryParameter("poiIdStr"));
        assertTrue(update.getBody().readUtf8().contains("\"productId\":1001"));
        TextView count = first.findViewById(R.id.sku_cart_number);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_view).getVisibility());

        // back on the page, each SKU shows the cart's count of it
        api.answers.put("/shoppingcart/count", "{\"code\":0,\"data\":{\"qtyList\":[{\"productId\":1002,\"quantity\":\"5\"}]}}");
        controller.pause().resume();
        AppLauncher.settle(activity);
        assertEquals("CLASSIFACTION", requests("/shoppingcart/count").get(0).getRequestUrl().queryParameter("source"));
        RecyclerView skus = activity.findViewById(R.id.sku_list);
        assertEquals(View.GONE, skus.getChildAt(0).findViewById(R.id.sku_cart_number).getVisibility());
        assertEquals("5", ((TextView) skus.getChildAt(1).findViewById(R.id.sku_cart_number)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    public void secondCategoriesFromTheBarAndTheExpandedPanelAskForTheirSkus() throws Exception {
        signIn();
        CategoryActivity activity = start();

        ((RecyclerView) activity.findViewById(R.id.second_cate_list)).getChildAt(1).performClick();
        activity.findViewById(R.id.second_cate_expand).performClick();
        View panel = activity.findViewById(R.id.expand_container);
        assertEquals(View.VISIBLE, panel.getVisibility());
        android.view.ViewGroup tags = panel.findViewById(R.id.second_tags_layout);
        assertEquals(3, tags.getChildCount());
        tags.getChildAt(2).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        AppLauncher.settle(activity);

        List<RecordedRequest> asked = requests(CATEGORY);
        assertEquals(3, asked.size());
        assertEquals("12", asked.get(1).getRequestUrl().queryParameter("secondCategoryId"));
        assertEquals("SECOND_CATE", asked.get(1).getRequestUrl().queryParameter("requestType"));
        assertEquals("13", asked.get(2).getRequestUrl().queryParameter("secondCategoryId"));
        assertEquals("1", asked.get(2).getRequestUrl().queryParameter("firstCategoryId"));
    }

    @Test
    public void signedOutShowsTheNotLoginStateAndSigningInLoadsThePage() throws Exception {
        CategoryActivity activity = start();

        assertEquals(activity.getString(R.string.category_not_login), errorMessage(activity));
        assertTrue(requests(CATEGORY).isEmpty());

        activity.findViewById(R.id.button).performClick();
        AppLauncher.settle(activity);
        assertEquals(1, requests(CATEGORY).size());
        assertEquals(null, errorMessage(activity));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.sku_list)).getChildCount());
    }

    @Test
    public void aFailedRequestShowsTheErrorStateAndRetryAsksAgain() throws Exception {
        api.codes.put(CATEGORY, 500);
        signIn();
        CategoryActivity activity = start();

        assertEquals(activity.getString(R.string.category_net_error), errorMessage(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());

        api.codes.clear();
        activity.findViewById(R.id.button).performClick();
        AppLauncher.settle(activity);
        assertEquals(2, requests(CATEGORY).size());
        assertEquals(null, errorMessage(activity));
    }
}
