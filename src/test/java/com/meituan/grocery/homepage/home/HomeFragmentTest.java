package com.meituan.grocery.homepage.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yx.search.searchbox.DefaultBoxViewFlipper;
import com.meituan.grocery.homepage.core.MainActivity;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.AppLauncher;
import com.sankuai.youxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final String TABS = "{\"code\":0,\"data\":{\"tabs\":[{\"tabType\":\"homepage\",\"title\":\"首页\"}]}}";
    private static final String LOCATION = "{\"code\":0,\"data\":{\"matchType\":1,\"targetPoiInfo\":"
            + "{\"poiName\":\"望京自提点\",\"poiIdStr\":\"p1\",\"cityId\":1}}}";
    private static final String FEED = "{\"globalId\":\"g1\",\"data\":["
            + "{\"_id\":11,\"title\":\"红富士苹果\",\"cardButtonStatus\":\"NORMAL_SELL\",\"yxAppMainMessage\":{\"text\":\"9.9\"}},"
            + "{\"_id\":12,\"title\":\"香蕉\",\"cardButtonStatus\":\"NORMAL_SELL\",\"yxAppMainMessage\":{\"text\":\"5.5\"}}]}";
    private static final String WORDS = "{\"firstInterval\":1,\"interval\":2,\"defaultWordItems\":["
            + "{\"editorWord\":\"鸡蛋\",\"query\":\"鸡蛋\"},{\"editorWord\":\"牛奶\",\"query\":\"牛奶\"}]}";

    private ApiServer api;
    private final List<String> imageRequests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        api = new ApiServer(null) {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith(".png")) {
                    imageRequests.add(path);
                    return new MockResponse().setBody(new Buffer().write(png()));
                }
                return super.dispatch(request);
            }
        }.start();
        api.answers.put("/mtgrocery/tab", TABS);
        api.answers.put("/mtgrocery/homepage/location", LOCATION);
        api.answers.put("/v2/recommend/youxuanHomepage/city/1", FEED);
        api.answers.put("/v1/deal/searchpage/defaultword/youxuan", WORDS);
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String tiles(int count) {
        StringBuilder json = new StringBuilder("{\"youxuanKingKongArea\":[");
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append("{\"resourceId\":\"").append(i)
                    .append("\",\"materialMap\":{\"entryTitle\":\"分类").append(i)
                    .append("\",\"target\":\"igrocery://www.grocery.com/search/category?firstCategoryId=").append(i).append("\"}}");
        }
        return json.append("]}").toString();
    }

    private static String display(String... modules) {
        return "{\"data\":{\"modules\":[" + String.join(",", modules) + "]}}";
    }

    private static String module(String name, int position, String resources) {
        return "{\"name\":\"" + name + "\",\"position\":" + position + ",\"proxyData\":{\"status\":0,\"resourcesMap\":" + resources + "}}";
    }

    private MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLauncher.settle(activity);
        return activity;
    }

    private static List<String> tileTitles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        ViewGroup grid = activity.findViewById(R.id.home_category_grid);
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                titles.add(((TextView) row.getChildAt(c).findViewById(R.id.home_category_title)).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void homeShowsTheServedSectionsAndFeed() throws Exception {
        long couponEnd = System.currentTimeMillis() + 2 * 3600_000L + 5 * 60_000L + 30_000L;
        String newPerson = "{\"newPersonArea\":[{\"activityTitle\":\"新人专享券\",\"activitySubTitle\":\"下单立减\","
                + "\"topRightInfo\":\"" + couponEnd + "\",\"activityInfos\":[{\"price\":\"5\",\"title\":\"满10减5\"},{\"price\":\"3\",\"title\":\"满6减3\"}]}]}";
        api.answers.put("/mtgrocery/homepage/display", display(module("kingkong", 1, tiles(6)), module("newPersonArea", 2, newPerson)));

        MainActivity activity = start();

        assertEquals("望京自提点", ((TextView) activity.findViewById(R.id.home_poi_name)).getText().toString());
        List<String> titles = tileTitles(activity);
        assertEquals(6, titles.size());
        assertEquals("分类0", titles.get(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_coupon_area).getVisibility());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.home_coupon_list)).getChildCount());
        String left = ((TextView) activity.findViewById(R.id.new_custom_time)).getText().toString();
        assertTrue(left, left.startsWith("02:05:"));
        ViewGroup feed = activity.findViewById(R.id.home_feed_list);
        assertEquals(2, feed.getChildCount());
        assertEquals("香蕉", ((TextView) feed.getChildAt(1).findViewById(R.id.feed_item_title)).getText().toString());

        // the feed's "+" goes through the cart service: it posts the update and the card shows the count
        api.answers.put("/shoppingcart/update", "{\"code\":0,\"data\":{\"cartDatas\":[]}}");
        com.meituan.passport.UserCenter.getInstance(activity).startLoginActivity(activity);
        feed.getChildAt(0).findViewById(R.id.feed_item_cart).performClick();
        AppLauncher.settle(activity);
        TextView count = feed.getChildAt(0).findViewById(R.id.feed_item_cart_number);
        assertEquals("1", count.getText().toString());
        com.meituan.passport.UserCenter.getInstance(activity).logout();
    }

    @Test
    public void fewerThanFiveTilesGiveTheFallbackTiles() throws Exception {
        api.answers.put("/mtgrocery/homepage/display", display(module("kingkong", 1, tiles(3))));

        List<String> titles = tileTitles(start());

        assertEquals(10, titles.size());
        assertEquals("蔬菜豆制品", titles.get(0));
        assertEquals("省钱卡", titles.get(9));
    }

    @Test
    public void failedDisplayRequestShowsOnlyTheFallbackTiles() throws Exception {
        MainActivity activity = start();

        assertEquals(10, tileTitles(activity).size());
        assertEquals(View.GONE, activity.findViewById(R.id.home_coupon_area).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_recommend_area).getVisibility());
    }

    @Test
    public void imagePopupShowsOnceAndNotTwice() throws Exception {
        String exhibition = "{\"itemVOs\":[{\"exhibitionType\":\"img\",\"targetUrl\":\"https://p0.img-cdn.example/popup.png\",\"visible\":true}]}";
        api.answers.put("/mtgrocery/homepage/display", display(module("kingkong", 1, tiles(5)), module("exhibition", 9, exhibition)));

        MainActivity first = start();
        assertNotNull(first.getSupportFragmentManager().findFragmentByTag("exhibition_dialog_img"));
        assertTrue(imageRequests.contains("/popup.png"));

        MainActivity second = start();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("exhibition_dialog_img"));
    }

    @Test
    public void searchWordsRotate() throws Exception {
        MainActivity activity = start();
        DefaultBoxViewFlipper flipper = activity.findViewById(R.id.box_view_flipper);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("鸡蛋", ((TextView) flipper.getCurrentView()).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("牛奶", ((TextView) flipper.getCurrentView()).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("鸡蛋", ((TextView) flipper.getCurrentView()).getText().toString());
    }
}
