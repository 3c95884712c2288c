package com.sankuai.youxuan.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.mmp.lib.HeraActivity;
import com.meituan.mmp.lib.update.MMPAppPropLoader;
import com.meituan.msi.engine.MsiJsEngine;
import com.meituan.passport.UserCenter;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.R;
import com.sankuai.youxuan.ShadowAppWidgetService;
import com.sankuai.youxuan.widget.msi.PinSuccessBroadcastReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppWidgetService.class)
public class HomeWidgetTest {
    private ApiServer api;
    private Application app;
    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(null).start();
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgetId = 7;
        widgets.bindAppWidgetId(widgetId, new ComponentName(app, HomeWidget.class));
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /** The update broadcast {@code action} for the widget, then the main looper until {@code id} shows in its views. */
    private View update(String action, int id) throws InterruptedException {
        app.sendBroadcast(new Intent(action).setComponent(new ComponentName(app, HomeWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = widgets.getViewFor(widgetId);
            if (view != null && view.findViewById(id) != null) {
                return view;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("widget never showed " + app.getResources().getResourceEntryName(id));
    }

    @Test
    public void signedOutShowsLoginAndTheRefreshSignedInShowsThePickupPointsProducts() throws Exception {
        UserCenter.getInstance(app).logout();
        assertNull("the login layout", update(AppWidgetManager.ACTION_APPWIDGET_UPDATE, R.id.ll_bg).findViewById(R.id.tv_region));

        UserCenter.getInstance(app).startLoginActivity(app);
        // the app's mini program loads: MMP gets its package from the update server and keeps its meta
        api.answers.put("/config/mmp/package", "{\"code\":0,\"body\":{\"version\":\"1.2.0\",\"buildVersion\":\"120\"}}");
        Robolectric.buildActivity(HeraActivity.class, new Intent().putExtra("appId", "YOUR_MMP_APP_ID")).setup();
        for (int i = 0; i < 100 && MMPAppPropLoader.load(app, "YOUR_MMP_APP_ID", false, false) == null; i++) {
            Thread.sleep(20);
        }
        api.answers.put("/api/c/grocerylbs/location", "{\"code\":0,\"data\":{\"poiId\":12,\"poiIdStr\":\"abc\",\"cityId\":10}}");
        api.answers.put("/api/c/homepage/poi/abc/desktopInfo", "{\"code\":0,\"data\":{\"districtName\":\"望京\",\"firstSkuType\":0,"
                + "\"skuList\":[{\"skuId\":\"1\",\"skuTitle\":\"鸡蛋\",\"sellPrice\":\"¥9.9\"},{\"skuId\":\"2\",\"skuTitle\":\"牛奶\",\"sellPrice\":\"¥3\"}]}}");
        View view = update("ACTION_WIDGET_UPDATE", R.id.tv_region);
        assertEquals("·望京", ((TextView) view.findViewById(R.id.tv_region)).getText().toString());
        assertEquals("鸡蛋", ((TextView) view.findViewById(R.id.tv_widget_sku_name_1)).getText().toString());
        assertEquals("9.9", ((TextView) view.findViewById(R.id.tv_widget_sku_price_1)).getText().toString());
        assertEquals("牛奶", ((TextView) view.findViewById(R.id.tv_widget_sku_name_2)).getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ll_sku_3).getVisibility());
        UserCenter.getInstance(app).logout();
        assertEquals("YOUR_MMP_APP_ID", api.server.takeRequest().getRequestUrl().queryParameter("appId"));
        assertEquals("https://mmp.shop.example/YOUR_MMP_APP_ID/1.2.0/service",
                api.server.takeRequest().getHeader("Referer"));
    }

    @Test
    public void requestPinAsksTheLauncherAndItsSuccessBroadcastIsAnMsiEvent() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MsiJsEngine engine = new MsiJsEngine(page, "page-1");
        String provider = HomeWidget.class.getName();

        MsiJsEngine.Call refused = engine.call("youxuan", "AppWidget.requestPin", "{\"provider\":\"" + provider + "\"}");
        assertEquals(1002, refused.answer.get("code").getAsInt());
        widgets.setRequestPinAppWidgetSupported(true);
        MsiJsEngine.Call pinned = engine.call("youxuan", "AppWidget.requestPin", "{\"provider\":\"" + provider + "\"}");
        assertTrue(pinned.answer.getAsJsonObject("data").get("isSuccess").getAsBoolean());

        app.sendBroadcast(new Intent(app.getPackageName() + ".PIN_APP_WIDGET_SUCCESS")
                .setComponent(new ComponentName(app, PinSuccessBroadcastReceiver.class)).putExtra("provider", provider));
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject event = engine.events.get(0);
        assertEquals("app_widget_pin_success", event.get("name").getAsString());
        assertEquals(provider, event.getAsJsonObject("data").get("provider").getAsString());
    }
}
