package com.meituan.grocery.shoppingcart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.grocery.common.biz.model.PoiInfo;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.meituan.mmp.lib.HeraActivity;
import com.meituan.mmp.lib.RouterCenterActivity;
import com.meituan.passport.UserCenter;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The settlement bar as a page shows it: totals from the account service, the cart's broadcasts, its buttons. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartAccountViewTest {

    private ApiServer api;
    private Activity activity;
    private ShoppingCartAccountView bar;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(null).start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserCenter.getInstance(activity).startLoginActivity(activity);
        PoiInfo poi = new PoiInfo();
        poi.poiIdStr = "poi-1";
        CitySingleton.getInstance().setPoiInfo(poi);
        bar = new ShoppingCartAccountView(activity);
        activity.setContentView(bar);
    }

    @After
    public void tearDown() throws Exception {
        ((android.view.ViewGroup) bar.getParent()).removeView(bar); // its cart receiver goes with it
        UserCenter.getInstance(activity).logout();
        CitySingleton.getInstance().setPoiInfo(null);
        api.stop();
    }

    private void waitFor(int requests) throws InterruptedException {
        for (int i = 0; i < 100 && api.server.getRequestCount() < requests; i++) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The bar's next request for the cart's totals (another test's late request may come to this host first). */
    private RecordedRequest cartRequest() throws InterruptedException {
        RecordedRequest request;
        do {
            request = api.server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().startsWith("/shoppingcart/simple"));
        return request;
    }

    private String text(int id) {
        return ((TextView) bar.findViewById(id)).getText().toString();
    }

    @Test
    public void barShowsTheAccountAndFollowsTheCartsBroadcast() throws Exception {
        api.answers.put("/shoppingcart/simple", "{\"code\":0,\"data\":{\"allItemsCounts\":4,\"selectedItemCounts\":3,"
                + "\"realTotalAmount\":1250,\"reducedAmountV2\":200,\"lotteryAssignIds\":[\"9\"]}}");
        bar.requestAccountData();
        assertEquals("poi-1", cartRequest().getRequestUrl().queryParameter("poiIdStr"));
        waitFor(1);

        assertEquals("3", text(R.id.shoppingcart_account_reddot));
        assertEquals("12.50", text(R.id.price_value));
        assertEquals("¥2.00", text(R.id.discount_price_value));

        // the cart service broadcasts each change: the bar shows the new cart's totals and asks the server again
        api.answers.put("/shoppingcart/simple", "{\"code\":0,\"data\":{\"selectedItemCounts\":7,\"realTotalAmount\":3050}}");
        Intent update = new Intent("shoppingcart.update.accountview")
                .putExtra("data", "{\"cartDatas\":[{\"bizInfo\":{\"productCount\":7},\"priceCalcInfo\":{\"finalPrice\":30.5,\"selectedCount\":7}}]}")
                .putExtra("source", "shoppingcart.source.addcart");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(update);
        waitFor(2);
        assertNotNull(cartRequest());
        assertEquals("7", text(R.id.shoppingcart_account_reddot));
        assertEquals("30.50", text(R.id.price_value));

        // the icon opens the cart screen of the page's POI
        bar.findViewById(R.id.shoppingcart_account_icon).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("/shoppingcart", opened.getData().getPath());
    }

    @Test
    public void payOpensTheSubmitOrderPageInTheMiniProgramContainer() throws Exception {
        api.answers.put("/shoppingcart/simple", "{\"code\":0,\"data\":{\"selectedItemCounts\":2,\"realTotalAmount\":990}}");
        bar.requestAccountData();
        waitFor(1);
        bar.findViewById(R.id.shoppingcart_account_pay_btn).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouterCenterActivity.class.getName(),
                activity.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        HeraActivity container = Robolectric.buildActivity(HeraActivity.class,
                shadowOf(Robolectric.buildActivity(RouterCenterActivity.class, opened).setup().get()).getNextStartedActivity()).setup().get();
        assertEquals("YOUR_MMP_APP_ID", container.getAppId());
        assertTrue(container.containerController.pageManager.getTopPage().getPagePath().startsWith("/pages/submitOrder/index?"));
    }

    @Test
    public void emptySelectionDoesNotPayAndCountsAreCapped() throws Exception {
        bar.findViewById(R.id.shoppingcart_account_pay_btn).performClick();
        assertEquals("您还没有选择商品哦~", ShadowToast.getTextOfLatestToast());

        bar.bindAccountData(new com.meituan.grocery.shoppingcart.entity.AccountData() {{
            selectedItemCounts = 120;
        }});
        assertEquals("99+", text(R.id.shoppingcart_account_reddot));
        bar.bindAccountData(new com.meituan.grocery.shoppingcart.entity.AccountData());
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.shoppingcart_account_reddot).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.discount_price_container).getVisibility());
    }
}
