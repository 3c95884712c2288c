/*
 * Answers a JavaScript bridge call with whether Wi-Fi is switched on. It reads the state through
 * WifiTools, over a WifiManagerProvider built from the host activity and scene token, and sends it
 * back as a JSON callback.
 */
package com.dianping.titans.js.jshandler.wifi;

import android.util.Log;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.utils.WifiTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.android.knb.util.WifiManagerProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWifiSwitchStatusJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        WifiManagerProvider iWifiManager = new WifiManagerProvider(jsHost().getActivity(), getSceneToken());
        WifiTools mWifiTools = new WifiTools(iWifiManager);
        try {
            boolean wifiSwitch = mWifiTools.getWifiState();
            JSONObject js = new JSONObject();
            js.put("wifiStatus", wifiSwitch);
            jsCallback(js);
        } catch (JSONException e) {
            String errMsg = Log.getStackTraceString(e);
            jsCallbackErrorMsg(errMsg);
        }
    }

}
