package com.sankuai.meituan.turbogamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.grocery.homepage.core.MainActivity;
import com.meituan.passport.UserCenter;
import com.sankuai.meituan.shortvideocore.adapter.item.ShortVideoItem;
import com.sankuai.meituan.turbogamevideo.ativity.ShortVideoTurboActivity;
import com.sankuai.meituan.turbogamevideo.dialog.ShortVideoOpenRedPacketDialog;
import com.sankuai.meituan.turbogamevideo.fragment.ShortVideoUnideepinFragment;
import com.sankuai.meituan.turbogamevideo.widget.ShortVideoPoisonStatusView;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The video tab and the short-video activity from the app's start, on the example answers. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoFeedTest {
    static final String FEED = "igrocery://www.grocery.com/shortvideo?inner_source=push";
    ApiServer api;
    ShortVideoTurboActivity activity;
    org.robolectric.android.controller.ActivityController<ShortVideoTurboActivity> controller;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(new File("examples/api")).start();
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    ShortVideoUnideepinFragment startFeed() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(FEED)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(ShortVideoTurboActivity.class.getName(), name);
        controller = Robolectric.buildActivity(ShortVideoTurboActivity.class, intent).setup();
        activity = controller.get();
        AppLauncher.settle(activity);
        return activity.fragment;
    }

    /** Lets {@code seconds} of the app's time pass, then the network answers come in. */
    void pass(long seconds) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        AppLauncher.settle(activity);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void click(DialogFragment dialog, String text) throws Exception {
        View view = find(dialog.getView(), text);
        assertNotNull(text, view);
        if (!view.performClick()) {
            ((View) view.getParent()).performClick();
        }
        pass(0);
    }

    List<String> requests() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        for (RecordedRequest request; (request = api.server.takeRequest(10, TimeUnit.MILLISECONDS)) != null; ) {
            paths.add(request.getPath());
        }
        return paths;
    }

    /** Signs in through the welcome layer: the login answer offers the red packet. */
    DialogFragment signIn() throws Exception {
        DialogFragment welcome = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("welcomeRedPacket");
        click(welcome, "立即登录");
        pass(1);
        assertNotNull(find(welcome.getView(), "开心收下"));
        return welcome;
    }

    @Test
    public void videoTabShowsTheFeedFromTheServiceLoader() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("igrocery://www.grocery.com/tabs/video"))).setup().get();
        AppLauncher.settle(main);
        ShortVideoUnideepinFragment tab = (ShortVideoUnideepinFragment) main.getSupportFragmentManager().findFragmentByTag("video");
        assertEquals(3, tab.videoListView.getData().size());
        assertEquals(View.GONE, tab.getView().findViewById(com.sankuai.youxuan.R.id.short_video_pure_back).getVisibility());
    }

    @Test
    public void activityReadsItsSourceAndItsBackButtonCloses() throws Exception {
        ShortVideoUnideepinFragment feed = startFeed();
        assertEquals("push", activity.innerSource);
        assertEquals("push", feed.innerSource);
        feed.getView().findViewById(com.sankuai.youxuan.R.id.short_video_pure_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedPagesLoadMoreRefreshAndPauseWhenHidden() throws Exception {
        ShortVideoUnideepinFragment feed = startFeed();
        DialogFragment welcome = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("welcomeRedPacket");
        click(welcome, "关闭");
        ShortVideoItem first = (ShortVideoItem) feed.videoListView.getData().get(0);
        assertEquals("清晨的菜市场", first.title);
        assertEquals(ShortVideoItem.STATUS_PLAYING, feed.videoListView.getShortVideoPlayStatus().getValue().playStatus);

        feed.videoListView.scrollToPosition(2);
        pass(0);
        assertEquals(6, feed.videoListView.getData().size());
        assertEquals(3, feed.videoListView.getCurrentShowPosition());

        feed.mSwipeRefreshLayout.setRefreshing(true);
        pass(0);
        assertEquals(3, feed.videoListView.getData().size());
        assertEquals(0, feed.videoListView.getCurrentShowPosition());

        activity.getSupportFragmentManager().beginTransaction().hide(feed).commitNow();
        pass(0);
        assertEquals(ShortVideoItem.STATUS_PAUSED, feed.videoListView.getShortVideoPlayStatus().getValue().playStatus);
        // shown again signed out: the welcome layer is back and holds the video until it closes
        activity.getSupportFragmentManager().beginTransaction().show(feed).commitNow();
        pass(0);
        assertEquals(ShortVideoItem.STATUS_PAUSED, feed.videoListView.getShortVideoPlayStatus().getValue().playStatus);
        click((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("welcomeRedPacket"), "关闭");
        assertEquals(ShortVideoItem.STATUS_PLAYING, feed.videoListView.getShortVideoPlayStatus().getValue().playStatus);
    }

    @Test
    public void emptyFeedSaysSoAndRetriesOnATap() throws Exception {
        api.answers.put("/rights/content/videoV2", "{\"status\":\"ok\",\"data\":{\"contents\":[]}}");
        ShortVideoUnideepinFragment feed = startFeed();
        assertEquals(ShortVideoPoisonStatusView.STATUS.EMPTY, feed.statusView.getCurrentStats());
        assertEquals("暂无视频", feed.statusView.getText().toString());
        api.answers.remove("/rights/content/videoV2");
        feed.statusView.performClick();
        pass(0);
        assertEquals(3, feed.videoListView.getData().size());
    }

    @Test
    public void aContentWithoutItsVideoIsLeftOutAndTheRestShows() throws Exception {
        api.answers.put("/rights/content/videoV2", "{\"status\":\"ok\",\"data\":{\"contents\":[{\"contentType\":1},"
                + "{\"contentType\":1,\"videoInfo\":{\"videoId\":\"1001\",\"videoUrl\":\"https://p0.meituan.net/video/1001.mp4\",\"title\":\"清晨的菜市场\"}}]}}");
        ShortVideoUnideepinFragment feed = startFeed();
        assertEquals("清晨的菜市场", ((ShortVideoItem) feed.videoListView.getData().get(0)).title);
    }

    @Test
    public void signedOutWelcomeSignsInThenLoginOffersTheRedPacketAndFillsThePendants() throws Exception {
        ShortVideoUnideepinFragment feed = startFeed();
        assertTrue(!requests().contains("/video/login"));
        signIn();
        assertTrue(requests().contains("/video/login"));
        assertEquals(300, TurboGameManager.getInstance().getAssets().coin);
        assertEquals(View.VISIBLE, feed.userPendantView.signInView.getVisibility());
        assertEquals("签到领现金", feed.userPendantView.signInView.getText().toString());
        assertNotNull(feed.userPendantView.godOfWealthView.pendantProgress.getCurrentItem());
    }

    @Test
    public void redPacketSheetOpensTheRedPacketAndShowsItsResult() throws Exception {
        startFeed();
        click(signIn(), "开心收下");
        FragmentManager manager = activity.getSupportFragmentManager();
        DialogFragment sheet = (DialogFragment) manager.findFragmentByTag("ShortVideoAcceptRewardDialog");
        assertNotNull(find(sheet.getView(), "点击领取，可领取1个"));
        click(sheet, "开红包");
        assertTrue(requests().contains("/video/redpacket/open"));
        ShortVideoOpenRedPacketDialog result = (ShortVideoOpenRedPacketDialog) manager.findFragmentByTag("ShortVideoOpenRedPacketDialog");
        assertNotNull(find(result.getView(), "已存入账户余额"));
        assertEquals(0, TurboGameManager.getInstance().getAssets().redPacket);
    }

    @Test
    public void failedRedPacketRequestTellsTheUserAndAllowsAnotherTry() throws Exception {
        startFeed();
        click(signIn(), "开心收下");
        api.codes.put("/video/redpacket/open", 500);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ShortVideoAcceptRewardDialog");
        click(sheet, "开红包");
        assertEquals("网络开小差了，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ShortVideoOpenRedPacketDialog") == null);
        api.codes.clear();
        click(sheet, "开红包");
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ShortVideoOpenRedPacketDialog"));
    }

    @Test
    public void withdrawCopiesTheWechatAccountOfTheRemoteConfigThatTheServerAnswers() throws Exception {
        startFeed();
        click(signIn(), "开心收下");
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ShortVideoAcceptRewardDialog");
        click(sheet, "去提现");
        assertEquals("网络开小差了，请稍后再试", ShadowToast.getTextOfLatestToast());
        api.answers.put("/horn/turbo_game_video_config", "{\"wechatAccount\":\"优选短视频\"}");
        click(sheet, "去提现");
        assertEquals("公众号优选短视频已复制，请到微信搜索并关注后提现", ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("优选短视频", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void taskSheetFinishesATaskTakesARewardAndExchangesCoins() throws Exception {
        ShortVideoUnideepinFragment feed = startFeed();
        click(signIn(), "关闭");
        feed.userPendantView.onRewardClicked(1);
        pass(0);
        DialogFragment sheet = (DialogFragment) feed.getChildFragmentManager().findFragmentByTag("newTaskListInstance");
        androidx.recyclerview.widget.RecyclerView list = sheet.getView().findViewById(com.sankuai.youxuan.R.id.dialog_bottom_sheet_list);
        assertEquals(2, list.getAdapter().getItemCount());
        click(sheet, "去完成");
        assertNotNull(find(sheet.getView(), "领取"));
        click(sheet, "兑换现金");
        assertTrue(requests().containsAll(java.util.Arrays.asList("/video/newGuy/coinTask/query", "/video/newGuy/coinTask/finish", "/video/coin/exchange")));
        DialogFragment assets = (DialogFragment) feed.getChildFragmentManager().findFragmentByTag("ShortVideoMyAssetsDialog");
        assertNotNull(find(assets.getView(), "1.80"));
    }

    @Test
    public void signInEntranceOpensTheRewardPageOfTheServedConfigInTheWebContainer() throws Exception {
        ShortVideoUnideepinFragment feed = startFeed();
        click(signIn(), "关闭");
        feed.userPendantView.signInView.performClick();
        pass(0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        api.answers.put("/horn/turbo_game_video_config", "{\"rewardPageUrl\":\"https://video.example/reward\"}");
        feed.userPendantView.signInView.performClick();
        pass(0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://video.example/reward?accessToken=game-token&mgcId=5001&notitlebar=1", page.getData().getQueryParameter("url"));
        assertEquals("com.meituan.grocery.common.knb.preload.PreloadWebViewActivity",
                activity.getPackageManager().resolveActivity(page, 0).activityInfo.name);
    }

    @Test
    public void signInPromptAfterTheThresholdVideoOpensTheSevenDaySignInThatChecksWechatAndPays() throws Exception {
        ShortVideoUnideepinFragment feed = startFeed();
        click(signIn(), "关闭");
        api.answers.put("/video/newGuy/watchAddXtb", "{\"code\":0,\"data\":{\"addNum\":20,\"addType\":1,\"xtbRollNum\":3}}");
        feed.videoListView.scrollToPosition(1);
        pass(0);
        pass(10);
        pass(6);
        DialogFragment sign = (DialogFragment) feed.getChildFragmentManager().findFragmentByTag("ShortVideoAcceptRewardDialog");
        assertNotNull(find(sign.getView(), "必得微信现金"));
        click(sign, "必得微信现金");
        assertTrue(requests().containsAll(java.util.Arrays.asList("/video/sevenDaySign/query", "/video/checkWechatBind", "/video/sevenDaySign/sign")));
        DialogFragment purchase = (DialogFragment) feed.getChildFragmentManager().findFragmentByTag("ShortVideoPurchaseDialog");
        assertNotNull(find(purchase.getView(), "微信零钱"));
    }

    @Test
    public void commentsOfAVideoListWithTheirReplies() throws Exception {
        startFeed();
        com.sankuai.meituan.turbogamevideo.dialog.Comment.CommentDialog comments = com.sankuai.meituan.turbogamevideo.dialog.Comment.CommentDialog.getInstance();
        comments.itemId = "1001";
        comments.show(activity.getSupportFragmentManager(), "comments");
        pass(0);
        assertEquals(2, comments.commentList.getExpandableListAdapter().getGroupCount());
        assertTrue(comments.commentList.isGroupExpanded(0));
        assertTrue(comments.commentList.isGroupExpanded(1));
        assertEquals(1, comments.commentList.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void pendantCountdownReportsEachLoopAndEachNewVideo() throws Exception {
        ShortVideoUnideepinFragment feed = startFeed();
        click(signIn(), "关闭");
        requests();
        feed.videoListView.scrollToPosition(1);
        pass(0);
        assertTrue(requests().contains("/video/add"));
        pass(10);
        assertTrue(requests().contains("/video/resource/rollAdd"));
        assertEquals(160, TurboGameManager.getInstance().getAssets().balance);
        pass(6);
        assertTrue(requests().contains("/video/newGuy/watchAddXtb"));
    }

    @Test
    public void closingTheFeedReleasesItsPlayerAndDisplayOnThePlayersThread() throws Exception {
        ShortVideoUnideepinFragment feed = startFeed();
        com.meituan.android.mtplayer.video.MTVideoPlayerView player = (com.meituan.android.mtplayer.video.MTVideoPlayerView) feed.videoListView.getChildAt(0);
        assertEquals("texture", com.meituan.android.mtplayer.video.MTVideoPlayerView.getDisplay(player).kind);
        controller.pause().stop().destroy();
        assertTrue(com.meituan.android.mtplayer.video.MTVideoPlayerView.getExecutor(player).executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(null, com.meituan.android.mtplayer.video.MTVideoPlayerView.getDisplay(player));
        assertEquals(null, com.meituan.android.mtplayer.video.MTVideoPlayerView.getPlayer(player).renderer);
    }
}
