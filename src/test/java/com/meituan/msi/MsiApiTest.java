package com.meituan.msi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.meituan.android.scan.ScanCodeActivity;
import com.meituan.msi.engine.MsiJsEngine;
import com.meituan.msi.util.k;
import com.sankuai.meituan.kernel.net.msi.config.b;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MsiApiTest {
    private Activity page;
    private MsiJsEngine engine;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        engine = new MsiJsEngine(page, "page-1");
    }

    /** Runs the main looper until {@code call} is answered (an image load answers from another thread). */
    static JsonObject await(MsiJsEngine.Call call) throws InterruptedException {
        for (int i = 0; i < 100 && call.answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(call.api + " answered", call.answer);
        return call.answer;
    }

    private JsonObject call(String scope, String api, String json) {
        MsiJsEngine.Call call = engine.call(scope, api, json);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(api + " answered", call.answer);
        return call.answer;
    }

    @Test
    public void appStartSetsAppInfoAndNetworkConfigAndRegistersTheApis() {
        assertEquals(RuntimeEnvironment.getApplication(), MsiEnvironment.getContext());
        assertEquals("meituanyouxuan_app", MsiEnvironment.getAppInfo().c());
        assertEquals(32, MsiEnvironment.getAppInfo().b().length());
        assertNotNull(k.callFactory);
        assertEquals(k.callFactory, b.a().b.callFactory);
        assertEquals("success", call("", "getLocalIPAddress", "{}").get("status").getAsString());
    }

    @Test
    public void unknownApiAndBrokenParamRulesAnswerErrors() {
        assertEquals(404, call("", "noSuchApi", "{}").get("code").getAsInt());
        assertEquals(404, call("", "getPoiInfoSync", "{}").get("code").getAsInt());
        JsonObject missing = call("", "createBLEConnection", "{}");
        assertEquals(400, missing.get("code").getAsInt());
        assertEquals("param error: deviceId is required", missing.get("msg").getAsString());
        JsonObject notListed = call("youxuan", "openYXAppNativePageSync", "{\"tabname\":\"nowhere\"}");
        assertEquals(400, notListed.get("code").getAsInt());
        assertEquals(400, call("", "setBLEMTU", "{\"deviceId\":\"AA\",\"mtu\":600}").get("code").getAsInt());
    }

    @Test
    public void setPageResultSetsTheContainersResult() {
        call("", "setPageResult", "{\"resultCode\":-1,\"resultData\":\"{\\\"ok\\\":1}\"}");
        ShadowActivity container = shadowOf(page);
        assertEquals(Activity.RESULT_OK, container.getResultCode());
        assertEquals("{\"ok\":1}", container.getResultIntent().getStringExtra("resultData"));
    }

    @Test
    public void scanCodeAnswersWithTheCodeTheScannerRead() {
        MsiJsEngine.Call call = engine.call("", "scanCode", "{\"scanType\":[\"qrCode\"]}");
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("exampleapp", started.intent.getData().getScheme());
        ScanCodeActivity.setNextCode("https://example.org/item/7", "QR_CODE");
        ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class, started.intent).setup().get();
        assertTrue(engine.onActivityResult(started.requestCode, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent()));
        JsonObject data = call.answer.getAsJsonObject("data");
        assertEquals("https://example.org/item/7", data.get("result").getAsString());
        assertEquals("QR_CODE", data.get("scanType").getAsString());
    }

    @Test
    public void addPinShortcutPinsASchemeShortcut() throws Exception {
        ShortcutManager shortcuts = page.getSystemService(ShortcutManager.class);
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        String json = "{\"key\":\"cart\",\"name\":\"购物车\",\"picUrl\":\"android.resource://com.sankuai.youxuan/drawable/logo\","
                + "\"protocol\":\"igrocery://www.grocery.com/tabs/shoppingcart\",\"useCustomDialog\":true}";
        JsonObject answer = await(engine.call("", "addPinShortcut", json));
        assertEquals(answer.toString(), "success", answer.get("status").getAsString());
        assertEquals("cart", shortcuts.getPinnedShortcuts().get(0).getId());
        assertEquals("already pinned", 500, await(engine.call("", "addPinShortcut", json)).get("code").getAsInt());
    }

    @Test
    public void requestNotificationAuthorizationAnswersGranted() {
        assertTrue(call("youxuan", "requestNotificationAuthorization", "{}").getAsJsonObject("data").get("granted").getAsBoolean());
    }
}
