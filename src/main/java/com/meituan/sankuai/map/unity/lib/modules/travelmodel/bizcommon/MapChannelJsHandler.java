/*
 * Bridges messages between this app and a web page. registerBridge registers this class with the
 * JS handler factory under a method name. publish turns a JSON message into a javascript: snippet
 * and loads it into the given web handler. exec handles calls from the page: when the arguments
 * carry a non-empty "type", it builds a TaxiStartEndInfo and sets it on the DataCenter channel
 * KEY_RECEIVE_FROM_TAXI, then acknowledges the call in every case.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.bizcommon;

import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.common.DataCenter;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TaxiStartEndInfo;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils;
import com.sankuai.meituan.android.knb.KNBWebCompat;

import org.json.JSONObject;

public class MapChannelJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Name of the page-global array that holds messages published before the runner function
     * exists.
     */
    public static final String KEY_ARRAY_POOL = "QCS_C_KNB_EVENT_POOL";
    /**
     * Name of the page-global function that receives each message once it is defined.
     */
    public static final String KEY_RUNNER = "QCS_C_KNB_EVENT_AGGREGATION";

    /**
     * DataCenter channel that receives each TaxiStartEndInfo parsed in exec.
     */
    public static final String KEY_RECEIVE_FROM_TAXI = "key_receive_start_end_info";

    public void registerBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e200ea398e14a8fcd11fed4069502fd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e200ea398e14a8fcd11fed4069502fd2");
            return;
        }
        // Registers the class rather than an instance, together with the bridge method name and an
        // opaque string argument.
        JsHandlerFactory.registerJsHandler(
                "QCS_C_FORMAP.QCSAggregationNotification",
                "fcnEkTnE9YKe5XBJvvUspL/CGWOPsHfRd/yRDqBhfAdbc3KsT85IEbBUwpWL/TsAcgfvsMVIMA7krfsJ85pGeA==",
                MapChannelJsHandler.class);
    }

    /**
     * 向外部（网约车）发送消息
     */
    public void publish(KNBWebCompat.WebHandler handler, JSONObject message) {
        if (PatchProxy.isSupport(new Object[]{handler, message}, this, changeQuickRedirect, false, "5eb60ed31d8f08f6c1a219149cbaa3ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{handler, message}, this, changeQuickRedirect, false, "5eb60ed31d8f08f6c1a219149cbaa3ed");
            return;
        }
        String publishJs = getPublishCode(message);
        // The full message is written to the log before it is sent.
        LogUtils.log("publish message to KNB: " + message.toString());
        handler.loadJs(publishJs);
    }

    public static String getPublishCode(JSONObject message) {
        //如果agg已经可用，直接发送message，不可用则将消息缓存在pool中
        if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, "0c69df80c4c287a69345097bd9d4f0e2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, "0c69df80c4c287a69345097bd9d4f0e2");
        }
        // The JSON is inlined as a JavaScript object literal. For {"a":1} the result is
        // "javascript:window.QCS_C_KNB_EVENT_AGGREGATION?
        // window.QCS_C_KNB_EVENT_AGGREGATION({"a":1}) :
        // (window.QCS_C_KNB_EVENT_POOL=window.QCS_C_KNB_EVENT_POOL||[]).push({"a":1});". The ||[]
        // part reuses the pool if it already exists, so earlier queued messages are kept.
        return "javascript:" + // 保留全局变量pool，在agg注入前可以缓存一批消息
                "window." + KEY_RUNNER + "? " +
                "window." + KEY_RUNNER + "(" + message.toString() + ") : " +
                "(window." + KEY_ARRAY_POOL + "=window." + KEY_ARRAY_POOL + "||[]).push(" + message.toString() + ");";
    }

    /**
     * 从外部（网约车）接受消息
     */
    @Override
    public void exec() {
        String jsonString = jsBean().argsJson.toString();
        LogUtils.log("KNB-Received: " + jsonString);
        try {
            String type = jsBean().argsJson.optString("type");
            // Messages with no type are logged but not forwarded.
            if (!TextUtils.isEmpty(type)) {
                TaxiStartEndInfo model = new TaxiStartEndInfo(jsBean().argsJson);
                DataCenter.getInstance().with(KEY_RECEIVE_FROM_TAXI).setValue(model);
            }
        } catch (Exception e) {
            // A failure while parsing or forwarding is only printed, so the callback below still
            // runs.
            e.printStackTrace();
        }
        // Runs on every path that gets past the first line, so the page always receives a
        // callback.
        jsCallback();
    }

}
