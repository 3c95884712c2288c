package com.sankuai.youxuan.mmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.gorcery.service.HomeService;
import com.meituan.grocery.homepage.core.MainActivity;
import com.meituan.grocery.homepage.shoppingcart.business.mmp.MMPManager;
import com.meituan.mmp.lib.ContainerController;
import com.meituan.mmp.lib.HeraActivity;
import com.meituan.mmp.lib.engine.JsEngine;
import com.meituan.metrics.Metrics;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.AppLauncher;
import com.sankuai.youxuan.MainMPActivity;
import com.sankuai.youxuan.PhoneStatePermissionTask;
import com.sankuai.youxuan.R;
import com.sankuai.youxuan.YouXuanApplication;
import com.sankuai.youxuan.splash.SplashView;
import com.sankuai.youxuan.util.PermissionStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MMPContainerTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(null).start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    static MainMPActivity startHome(Intent intent) throws InterruptedException {
        MainMPActivity home = Robolectric.buildActivity(MainMPActivity.class, intent).setup().get();
        AppLauncher.settle(home);
        return home;
    }

    /** Calls {@code api} as the page of {@code home} does and waits for its answer. */
    static String call(HeraActivity home, String api, String json) throws InterruptedException {
        JsEngine.Call call = home.containerController.runtime.jsEngine.call(api, json);
        for (int i = 0; i < 100 && call.answer() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
        assertNotNull(api + " answered", call.answer());
        return call.answer();
    }

    @Test
    public void homeAbAnsweringMmpOpensTheMiniProgramHomeAtTheNextStartAndItsLaunchIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        api.answers.put("/mtgrocery/homepage/abTest", "{\"code\":0,\"data\":{\"abTestStrategy\":{\"home.ab_group_mmp.new_mmp\":1}}}");
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLauncher.settle(first);
        assertNull(shadowOf(first).getNextStartedActivity());
        CIPStorageCenter ab = CIPStorageCenter.instance(app, "groceryHomePageABStorage", 1);
        for (int i = 0; i < 100 && !ab.isExist("grocery_home_page_is_native"); i++) {
            Thread.sleep(20);
        }
        HomeService.getInstance(app).clearHomePageAB(); // the next cold start
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainMPActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        MainMPActivity home = Robolectric.buildActivity(MainMPActivity.class, next).setup().get();
        assertNotNull(home.getWindow().getDecorView().findViewById(R.id.splash_view));
        AppLauncher.settle(home);
        assertEquals("YOUR_MMP_APP_ID", home.getAppId());
        assertEquals(View.GONE, home.findViewById(R.id.mmp_loading_bg).getVisibility());
        assertTrue(Metrics.getInstance().marks.containsKey("business_js_loaded"));
        assertTrue(MMPManager.getInstance().businessLoaded);
        ContainerController.Reporter reporter = home.containerController.reporter;
        assertEquals(true, reporter.tags.get("isColdStart"));
        boolean launchReported = false;
        for (Map<String, Object> report : reporter.reports) {
            launchReported |= "mmp.app.youxuan.launch.fst".equals(report.get("key"));
        }
        assertTrue(launchReported);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashView.SHOW_MILLIS));
        assertNull(home.getWindow().getDecorView().findViewById(R.id.splash_view));
    }

    @Test
    public void aSharePasswordInTheClipboardOpensTheShareDialogOnTheHomePage() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "快来看 ¥AB12cd¥ 好物"));
        MainMPActivity home = startHome(new Intent());
        for (int i = 0; i < 100 && !(home.shareDialog != null && home.shareDialog.isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
        assertTrue(home.shareDialog.isShowing());
    }

    @Test
    public void aDeepLinkOpensItsPageOverTheHomeAndSkipsTheHomeReports() throws Exception {
        YouXuanApplication.skipHomeFp = false;
        MainMPActivity home = startHome(new Intent(Intent.ACTION_VIEW,
                Uri.parse("igrocery://www.grocery.com/tabs/home?url=" + Uri.encode("igrocery://www.grocery.com/shoppingcart"))));
        assertTrue(YouXuanApplication.skipHomeFp);
        assertEquals(Uri.parse("igrocery://www.grocery.com/shoppingcart"), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void phoneStateAuthorizationAsksTheUserAndAnswersWithTheChoice() throws Exception {
        MainMPActivity home = startHome(new Intent());
        JsEngine.Call call = home.containerController.runtime.jsEngine.call("yxAuthorize", "{\"scope\":\"scope.phoneState\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertNull(call.answer());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        home.onRequestPermissionsResult(PhoneStatePermissionTask.REQUEST_CODE,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("yxAuthorize:ok", new org.json.JSONObject(call.answer()).getString("errMsg"));
        assertTrue(PermissionStore.isGranted(home, Manifest.permission.READ_PHONE_STATE));
        assertTrue(call(home, "yxAuthorize", "{\"scope\":\"scope.location\"}").contains("yxAuthorize:fail"));
    }
}
