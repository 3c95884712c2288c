package com.dianping.titans.js;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.dianping.titans.js.jshandler.wifi.GetWifiSwitchStatusJsHandler;
import com.dianping.titansadapter.js.LogJsHandler;
import com.dianping.titansadapter.js.PayJsHandler;
import com.dianping.titansadapter.js.PlayMediaJsHandler;
import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.grocery.common.knb.titans.GroceryJSBPerformer;
import com.sankuai.meituan.android.knb.TitansXWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A page's bridge call, as the page sends it through the web view's JS interface, and the answer
 * the page gets back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsBridgeTest {

    private TitansXWebView webView;
    private Activity activity;

    @Before
    public void setUp() {
        JsHandlerFactory.registerJsHandler("log", null, LogJsHandler.class);
        JsHandlerFactory.registerJsHandler("pay", null, PayJsHandler.class);
        JsHandlerFactory.registerJsHandler("getWifiSwitchStatus", null, GetWifiSwitchStatusJsHandler.class);
        BridgeManager.setJSBPerformer(new GroceryJSBPerformer());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new TitansXWebView(activity);
        webView.loadUrl("https://page.example/app/index.html");
    }

    /** Calls the bridge as the page does and returns the page's answer. */
    static JSONObject call(android.webkit.WebView webView, String method, String args) throws Exception {
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface(JsBridge.NAME);
        bridge.postMessage(method, args, "cb_7");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "window.KNBJsBridge_callback(\"cb_7\",";
        int start = js.indexOf(prefix) + prefix.length();
        return new JSONObject(js.substring(start, js.lastIndexOf(");")));
    }

    @Test
    public void logAnswersSuccessOrErrorWhenTagsAreNoArray() throws Exception {
        assertEquals("success", call(webView, "log", "{\"text\":\"hi\",\"tags\":[\"a\"]}").getString("status"));
        JSONObject error = call(webView, "log", "{\"text\":\"hi\",\"tags\":\"a\"}");
        assertEquals("fail", error.getString("status"));
        assertEquals(521, error.getInt("errorCode"));
    }

    @Test
    public void unknownBridgeOrOneThePerformerDoesNotCarryOutAnswersNotImplemented() throws Exception {
        assertEquals("ERR_NOT_IMPLEMENTED", call(webView, "noSuchBridge", "{}").getString("errMsg"));
        JsHandlerFactory.registerJsHandler("playMedia", null, PlayMediaJsHandler.class);
        assertEquals("ERR_NOT_IMPLEMENTED", call(webView, "playMedia", "{}").getString("errMsg"));
    }

    @Test
    public void payOpensTheCashierAndAnswersItsResult() throws Exception {
        Intent cashier = null;
        for (int resultCode : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface(JsBridge.NAME);
            bridge.postMessage("pay", "{\"tradeno\":\"T1\",\"payToken\":\"P1\"}", "cb_" + resultCode);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            cashier = started.intent;
            webView.onActivityResult(started.requestCode, resultCode, null);
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            JSONObject answer = new JSONObject(js.substring(js.indexOf(',') + 1, js.lastIndexOf(");")));
            assertEquals(resultCode == Activity.RESULT_OK ? "success" : "fail", answer.getString("status"));
        }
        assertEquals("T1", cashier.getData().getQueryParameter("tradeno"));
        assertEquals(MTCashierActivity.class.getName(),
                activity.getPackageManager().resolveActivity(cashier, 0).activityInfo.name);
    }

    @Test
    public void wifiSwitchStatusAnswersTheSwitch() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        assertEquals(false, call(webView, "getWifiSwitchStatus", "{}").getBoolean("wifiStatus"));
        wifi.setWifiEnabled(true);
        assertEquals(true, call(webView, "getWifiSwitchStatus", "{}").getBoolean("wifiStatus"));
    }

    @Test
    public void pageNotInBridgeConfigIsRefusedSensitiveBridge() throws Exception {
        JSONObject answer = call(webView, "chooseImage", "{}");
        assertEquals(JsBridge.ERR_NO_ACCESS, answer.getInt("errorCode"));
        webView.loadUrl("https://dache.meituan.com/ent/dache/safeCenter?x=1");
        assertEquals("ERR_NOT_IMPLEMENTED", call(webView, "pickContact", "{}").getString("errMsg"));
    }
}
