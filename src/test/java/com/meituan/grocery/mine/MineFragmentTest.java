package com.meituan.grocery.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.grocery.homepage.core.MainActivity;
import com.meituan.grocery.mine.fragment.MineContentFragment;
import com.meituan.grocery.mine.fragment.MineFragment;
import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.AppLauncher;
import com.sankuai.youxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private static final String DISPLAY = "/mtgrocery/mine/display";
    private static final String TABS = "{\"code\":0,\"data\":{\"tabs\":["
            + "{\"tabType\":\"homepage\",\"title\":\"首页\"},{\"tabType\":\"mine\",\"title\":\"我的\"}]}}";

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(null).start();
        api.answers.put("/mtgrocery/tab", TABS);
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private MainActivity startOnMineTab() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("igrocery://www.grocery.com/tabs/mine"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppLauncher.settle(activity);
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String child(MainActivity activity, int id, int index) {
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(index)).getText().toString();
    }

    @Test
    public void mineTabShowsTheServedProfileOrdersAssetsWalletAndServices() throws Exception {
        // the run's example answer
        api.answers.put(DISPLAY, new String(Files.readAllBytes(Paths.get("examples/api/mtgrocery/mine/display.json")), StandardCharsets.UTF_8));
        MainActivity activity = startOnMineTab();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("mine") instanceof MineFragment);
        assertEquals("优选用户", text(activity, R.id.mine_nickname));
        assertEquals("消息 3", text(activity, R.id.mine_message));
        assertEquals("省钱卡 立即开通", text(activity, R.id.mine_member));
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.mine_orders)).getChildCount());
        assertEquals("待付款 1", child(activity, R.id.mine_orders, 0));
        assertEquals("售后", child(activity, R.id.mine_orders, 2));
        assertEquals("我的资产 5", text(activity, R.id.mine_assets));
        assertEquals("我的钱包", text(activity, R.id.mine_wallet_title));
        assertEquals("12.5元 余额", child(activity, R.id.mine_wallet_entries, 0));
        assertEquals("3张 红包 [即将过期]", child(activity, R.id.mine_wallet_entries, 1));
        assertEquals("你有2张优惠券即将到期", text(activity, R.id.mine_coupon));
        assertEquals("邀请有礼", child(activity, R.id.mine_market, 1));
        assertEquals("我的服务", text(activity, R.id.mine_service_title));
        // the service module's badge lands on the service with its id
        assertEquals("收货地址", child(activity, R.id.mine_services, 0));
        assertEquals("我的评价 4 新", child(activity, R.id.mine_services, 1));

        activity.findViewById(R.id.mine_setting).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://mtgrocery.meituan.com/setting", opened.getData().getQueryParameter("url"));
    }

    @Test
    public void anAnswerWithoutTheProfileLinkKeepsTheSettingLink() throws Exception {
        api.answers.put(DISPLAY, "{\"code\":0,\"data\":{\"settingUrl\":\"igrocery://www.grocery.com/process/web?url=https%3A%2F%2Fmtgrocery.meituan.com%2Fsetting\","
                + "\"userInfoData\":{\"data\":{\"nickname\":\"优选用户\"}}}}");
        MainActivity activity = startOnMineTab();
        activity.findViewById(R.id.mine_setting).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://mtgrocery.meituan.com/setting", opened.getData().getQueryParameter("url"));
    }

    @Test
    public void failedRequestShowsTheKeptAnswerAndNothingWithoutOne() throws Exception {
        MainActivity unanswered = startOnMineTab();
        assertEquals(View.GONE, unanswered.findViewById(R.id.mine_profile).getVisibility());
        assertEquals(View.GONE, unanswered.findViewById(R.id.mine_wallet).getVisibility());

        api.answers.put(DISPLAY, "{\"code\":0,\"data\":{\"userInfoData\":{\"data\":{\"nickname\":\"老用户\"}}}}");
        startOnMineTab();
        api.answers.remove(DISPLAY);

        MainActivity kept = startOnMineTab();
        assertEquals("老用户", text(kept, R.id.mine_nickname));
        MineFragment mine = (MineFragment) kept.getSupportFragmentManager().findFragmentByTag("mine");
        MineContentFragment content = (MineContentFragment) mine.dispatcher.shadows.get(0).bizData;
        assertEquals(MineDisplayData.SOURCE_CACHE, content.displayData.cacheType);
    }
}
