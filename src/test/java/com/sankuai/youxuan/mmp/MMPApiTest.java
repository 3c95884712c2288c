package com.sankuai.youxuan.mmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.mmp.lib.HeraActivity;
import com.meituan.mmp.lib.RouterCenterActivity;
import com.sankuai.youxuan.AppLauncher;
import com.sankuai.youxuan.MainMPActivity;
import com.sankuai.youxuan.YouXuanApplication;
import com.sankuai.youxuan.init.InitTracker;

import org.json.JSONObject;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MMPApiTest {

    private static JSONObject call(HeraActivity page, String api, String json) throws Exception {
        return new JSONObject(MMPContainerTest.call(page, api, json));
    }

    private static HeraActivity miniProgram(String appId) throws InterruptedException {
        HeraActivity page = Robolectric.buildActivity(HeraActivity.class, new Intent().putExtra("appId", appId)).setup().get();
        AppLauncher.settle(page);
        return page;
    }

    @Test
    public void theYouxuanApisAnswerTheHomesCallsByName() throws Exception {
        MainMPActivity home = MMPContainerTest.startHome(new Intent());
        YouXuanApplication.isFirstLaunch = true;
        home.containerController.runtime.jsEngine.call("startHome", "{}");
        assertFalse(YouXuanApplication.isFirstLaunch);
        assertTrue(InitTracker.getInstance().stages.containsKey("first_launch_finished"));

        assertEquals("showPush:ok", call(home, "showPush", "{\"content\":\"新品上架\",\"url\":\"igrocery://www.grocery.com/shoppingcart\"}").getString("errMsg"));
        Notification shown = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("新品上架", shown.extras.getString(Notification.EXTRA_TEXT));

        call(home, "openPaymentCommissionContract", "{\"contractId\":\"7\",\"env\":\"staging\",\"nb_app\":\"x\"}");
        Uri web = shadowOf(home).getNextStartedActivity().getData();
        assertEquals("/web", web.getPath());
        Uri page = Uri.parse(web.getQueryParameter("url"));
        assertEquals("payment.example", page.getAuthority());
        assertEquals("7", page.getQueryParameter("contractId"));
        assertEquals("grocery_app", page.getQueryParameter("nb_app"));
        assertNull(page.getQueryParameter("env"));

        // the device's fingerprint data, collected at the call
        String fingerprint = call(home, "getRiskControlFingerprint", "{}").getString("fingerprint");
        assertTrue(fingerprint, fingerprint.contains("\"platform\":\"android\""));
        assertEquals("android", call(home, "getUTMFromKNB", "{}").getString("utm_medium"));
    }

    /** Calls the rating API: the dialog shows, and "later" answers the call. */
    private static JSONObject answerShownDialog(MainMPActivity home) throws Exception {
        com.meituan.mmp.lib.engine.JsEngine.Call call = home.containerController.runtime.jsEngine.call("yxComment", "{}");
        assertNull(call.answer());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return new JSONObject(call.answer());
    }

    @Test
    public void theRatingDialogShowsAWeekAfterTheFirstUseAtMostTwiceAndNeverAfterARating() throws Exception {
        MainMPActivity home = MMPContainerTest.startHome(new Intent());
        CIPStorageCenter control = CIPStorageCenter.instance(home, "comment_control", 2);
        for (int i = 0; i < 50 && !control.isExist("first_time"); i++) {
            Thread.sleep(20);
        }
        assertEquals("yxComment:fail", call(home, "yxComment", "{}").getString("errMsg"));
        long eightDaysAgo = System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000;
        control.setLong("first_time", eightDaysAgo);
        assertEquals(false, answerShownDialog(home).getBoolean("comment"));
        assertEquals(1, control.getInteger("show_times", 0));
        assertEquals("yxComment:fail", call(home, "yxComment", "{}").getString("errMsg"));
        control.setLong("first_time", eightDaysAgo);
        answerShownDialog(home);
        control.setLong("first_time", eightDaysAgo);
        assertEquals("yxComment:fail", call(home, "yxComment", "{}").getString("errMsg"));

        control.setInteger("show_times", 0);
        control.setBoolean("good_comment", true);
        assertEquals("yxComment:fail", call(home, "yxComment", "{}").getString("errMsg"));
    }

    @Test
    public void innerAppApisRefuseAMiniProgramThatIsNotTheApps() throws Exception {
        HeraActivity other = miniProgram("other_app");
        for (String api : new String[]{"getRiskControlFingerprint", "getUTMFromKNB", "openPaymentCommissionContract"}) {
            JSONObject answer = new JSONObject(MMPContainerTest.call(other, api, "{}"));
            assertEquals(api + ":fail", answer.getString("errMsg"));
        }
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void openLinkOpensAPageOfTheAppAndRefusesOthersButWeixin() throws Exception {
        MainMPActivity home = MMPContainerTest.startHome(new Intent());
        assertEquals("openLink:ok", call(home, "openLink", "{\"url\":\"igrocery://www.grocery.com/mmp?appId=b\",\"extraData\":{\"from\":\"home\"}}").getString("errMsg"));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getPackageName(), opened.getPackage());
        assertTrue(opened.getBooleanExtra("startFromMinProgram", false));
        assertEquals("YOUR_MMP_APP_ID", opened.getStringExtra("srcAppId"));
        assertEquals(home.containerController.openedLink, "igrocery://www.grocery.com/mmp?appId=b");

        assertEquals("openLink:fail", call(home, "openLink", "{\"url\":\"https://www.example.com/\"}").getString("errMsg"));
        assertEquals("openLink:fail", call(home, "openLink", "{}").getString("errMsg"));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("openLink:ok", call(home, "openLink", "{\"url\":\"weixin://dl/scan\"}").getString("errMsg"));
        assertNull(shadowOf(home).getNextStartedActivity().getPackage());
    }

    @Test
    public void aMiniProgramLinkOpensItsContainer() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("igrocery://www.grocery.com/mmp?appId=b&targetPath=/pages/a"));
        RouterCenterActivity router = Robolectric.buildActivity(RouterCenterActivity.class, link).setup().get();
        Intent container = shadowOf(router).getNextStartedActivity();
        HeraActivity page = Robolectric.buildActivity(HeraActivity.class, container).setup().get();
        AppLauncher.settle(page);
        assertEquals("b", page.getAppId());
        assertNotNull(page.containerController);
        assertEquals("/pages/a", page.containerController.pageManager.getTopPage().getPagePath());
    }
}
