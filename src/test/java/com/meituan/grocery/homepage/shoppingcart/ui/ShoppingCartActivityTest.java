package com.meituan.grocery.homepage.shoppingcart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.grocery.homepage.core.MainActivity;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The cart screen and the cart tab as the app starts them, on carts served by MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    private static final String ROUTE = "igrocery://www.grocery.com/shoppingcart?poiIdStr=p1&mtCityId=1&dpCityId=2";

    private ApiServer api;
    private ActivityController<? extends Activity> controller;
    private final List<RecordedRequest> taken = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    private static String cart(int appleQuantity) {
        return "{\"code\":0,\"data\":{\"cartDatas\":[{\"bizInfo\":{\"biz\":\"youxuan\",\"bizName\":\"美团优选\",\"unfoldCart\":true,"
                + "\"poiInfo\":{\"poiId\":1001,\"poiIdStr\":\"p1\"}},"
                + "\"productCollectionList\":[{\"productList\":["
                + "{\"productId\":11,\"quantity\":\"" + appleQuantity + "\",\"title\":\"苹果\",\"finalPrice\":9.9,\"step\":1,"
                + "\"minCount\":1,\"maxCount\":10,\"selected\":true,\"canEdit\":true},"
                + "{\"productId\":12,\"quantity\":\"1\",\"title\":\"香蕉\",\"finalPrice\":5.5,\"step\":1,\"minCount\":1,"
                + "\"maxCount\":10,\"canEdit\":true}]}],"
                + "\"priceCalcInfo\":{\"selectedCount\":1,\"finalPrice\":" + (9.9 * appleQuantity) + ",\"orderUrl\":\"igrocery://www.grocery.com/submitorder\"}}]}}";
    }

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(null).start();
    }

    @After
    public void tearDown() throws Exception {
        // the pages stop hearing sign-in events, which the next tests send
        controller.destroy();
        UserCenter.getInstance(context).logout();
        api.stop();
    }

    private Activity startCart() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ROUTE));
        controller = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup();
        Activity activity = controller.get();
        AppLauncher.settle(activity);
        return activity;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static List<String> texts(View root, int id) {
        List<View> views = new ArrayList<>();
        collect(root, id, views);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The requests the server took for {@code path}, in order. */
    private List<RecordedRequest> requests(String path) throws InterruptedException {
        for (RecordedRequest request = api.server.takeRequest(100, TimeUnit.MILLISECONDS); request != null;
             request = api.server.takeRequest(100, TimeUnit.MILLISECONDS)) {
            taken.add(request);
        }
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest request : taken) {
            if (request.getRequestUrl().encodedPath().equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Signs in as a user would, the login screen closed before the test goes on. */
    private void signIn() {
        UserCenter.getInstance(context).startLoginActivity(context);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UserCenter.LOGIN_SCREEN_MILLIS));
    }

    @Test
    public void cartScreenListsTheProductsAndAStepperChangePostsTheUpdate() throws Exception {
        signIn();
        api.answers.put("/shoppingcart/query", cart(2));
        // the server answers the cart as it now stands, which the page then shows
        api.answers.put("/shoppingcart/update", cart(4));
        Activity activity = startCart();

        RecordedRequest query = requests("/shoppingcart/query").get(0);
        assertEquals("p1", query.getRequestUrl().queryParameter("poiIdStr"));
        View list = activity.findViewById(R.id.shoppingcart_recycler_view);
        assertEquals(List.of("苹果", "香蕉"), texts(list, R.id.product_title));
        assertEquals(List.of("2", "1"), texts(list, R.id.tv_num));

        List<View> plus = new ArrayList<>();
        collect(list, R.id.tv_plus, plus);
        plus.get(0).performClick();
        AppLauncher.settle(activity);

        RecordedRequest update = requests("/shoppingcart/update").get(0);
        assertEquals("POST", update.getMethod());
        assertEquals("3", update.getRequestUrl().queryParameter("operationType"));
        String body = update.getBody().readUtf8();
        assertTrue(body, body.contains("\"productId\":11") && body.contains("\"finalQuantity\":3"));
        assertEquals(List.of("4", "1"), texts(list, R.id.tv_num));
    }

    @Test
    public void minusBelowTheLeastDeletesAndTheCheckBoxDeselects() throws Exception {
        signIn();
        api.answers.put("/shoppingcart/query", cart(1));
        api.answers.put("/shoppingcart/update", cart(1));
        Activity activity = startCart();

        View list = activity.findViewById(R.id.shoppingcart_recycler_view);
        List<View> minus = new ArrayList<>();
        collect(list, R.id.tv_minus, minus);
        minus.get(0).performClick();
        AppLauncher.settle(activity);
        List<View> checkBoxes = new ArrayList<>();
        collect(list, R.id.product_checkbox, checkBoxes);
        checkBoxes.get(0).performClick();
        AppLauncher.settle(activity);

        List<RecordedRequest> updates = requests("/shoppingcart/update");
        assertEquals("2", updates.get(0).getRequestUrl().queryParameter("operationType"));
        assertTrue(updates.get(0).getBody().readUtf8().contains("\"finalQuantity\":0"));
        assertEquals("6", updates.get(1).getRequestUrl().queryParameter("operationType"));
    }

    @Test
    public void emptyCartShowsTheEmptyStateWhoseButtonLeadsToTheHomeTab() throws Exception {
        signIn();
        api.answers.put("/shoppingcart/query", "{\"code\":0,\"data\":{\"cartDatas\":[]}}");
        Activity activity = startCart();

        View list = activity.findViewById(R.id.shoppingcart_recycler_view);
        assertTrue(texts(list, R.id.product_title).isEmpty());
        List<View> buttons = new ArrayList<>();
        collect(list, R.id.btn_empty, buttons);
        buttons.get(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("igrocery://www.grocery.com/tabs/homepage"), next.getData());
    }

    @Test
    public void signedOutPageSignsInFirstAndAnUnauthorisedAnswerSignsOut() throws Exception {
        api.codes.put("/shoppingcart/query", 401);
        Activity activity = startCart();

        assertEquals(1, requests("/shoppingcart/query").size());
        assertFalse(UserCenter.getInstance(context).isLogin());
        List<View> buttons = new ArrayList<>();
        collect(activity.findViewById(R.id.shoppingcart_recycler_view), R.id.btn_empty, buttons);
        assertEquals(1, buttons.size());
    }

    @Test
    public void crossSellStripListsTheCityRecommendationsAndAddsToTheCart() throws Exception {
        signIn();
        api.answers.put("/shoppingcart/query", "{\"code\":0,\"data\":{\"cartDatas\":[]}}");
        api.answers.put("/v2/recommend/youxuanUnity/city/1", "{\"globalId\":\"u1\",\"bottom\":true,\"data\":["
                + "{\"_id\":21,\"title\":\"鸡蛋\",\"yxAppMainMessage\":{\"text\":\"12.9\"}},"
                + "{\"_id\":22,\"title\":\"牛奶\",\"yxAppMainMessage\":{\"text\":\"29.9\"}}]}");
        api.answers.put("/shoppingcart/update", "{\"code\":0,\"data\":{\"cartDatas\":[{\"bizInfo\":{\"biz\":\"youxuan\","
                + "\"unfoldCart\":true},\"productCollectionList\":[{\"productList\":[{\"productId\":21,\"quantity\":\"1\","
                + "\"title\":\"鸡蛋\",\"canEdit\":true}]}]}]}}");
        Activity activity = startCart();

        View list = activity.findViewById(R.id.shoppingcart_recycler_view);
        assertEquals(List.of("鸡蛋", "牛奶"), texts(list, R.id.cross_sku_title));
        assertEquals("p1", requests("/v2/recommend/youxuanUnity/city/1").get(0).getRequestUrl().queryParameter("poiIdStr"));
        List<View> addButtons = new ArrayList<>();
        collect(list, R.id.cart_default_view, addButtons);
        addButtons.get(0).performClick();
        AppLauncher.settle(activity);

        RecordedRequest add = requests("/shoppingcart/update").get(0);
        assertEquals("1", add.getRequestUrl().queryParameter("operationType"));
        assertEquals("yx_cross_shopping_cart", add.getRequestUrl().queryParameter("source"));
        assertEquals(List.of("鸡蛋"), texts(list, R.id.product_title));
        assertEquals("1", texts(list, R.id.cart_number).get(0));
    }

    @Test
    public void cartTabShowsTheCart() throws Exception {
        signIn();
        api.answers.put("/mtgrocery/tab", "{\"code\":0,\"data\":{\"tabs\":[{\"tabType\":\"homepage\",\"title\":\"首页\"},"
                + "{\"tabType\":\"shoppingcart\",\"title\":\"购物车\"}]}}");
        api.answers.put("/shoppingcart/query", cart(2));
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("igrocery://www.grocery.com/tabs/shoppingcart"))).setup();
        Activity activity = controller.get();
        AppLauncher.settle(activity);

        Fragment cart = ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag("shoppingcart");
        assertTrue(cart instanceof ShoppingCartFragment);
        assertEquals(List.of("苹果", "香蕉"), texts(cart.getView(), R.id.product_title));
    }
}
