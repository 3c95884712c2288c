package com.dianping.titans.js;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.meituan.sankuai.map.unity.lib.common.DataCenter;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.bizcommon.MapChannelJsHandler;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TaxiStartEndInfo;
import com.sankuai.meituan.android.knb.TitansXWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bridges that the app's own start (YouXuanApplication, InitManager) registers. */
@RunWith(RobolectricTestRunner.class)
public class AppBridgesTest {

    @Test
    public void startRegistersTheHandlersAndTheMapChannel() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitansXWebView webView = new TitansXWebView(activity);
        webView.loadUrl("https://page.example/taxi/index.html");

        assertEquals("success", JsBridgeTest.call(webView, "log", "{\"text\":\"hi\",\"tags\":[]}").getString("status"));
        JsBridgeTest.call(webView, "QCS_C_FORMAP.QCSAggregationNotification",
                "{\"type\":\"h5PageReady\",\"fName\":\"望京\",\"tName\":\"国贸\"}");
        TaxiStartEndInfo info = (TaxiStartEndInfo) DataCenter.getInstance()
                .with(MapChannelJsHandler.KEY_RECEIVE_FROM_TAXI).getValue();
        assertEquals("h5PageReady", info.type);
        assertEquals("国贸", info.tName);
    }
}
