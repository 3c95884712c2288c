package com.dianping.titans.js.jshandler;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every bridge: holds the call ({@link #jsBean()}) and its container ({@link #jsHost()}),
 * and answers the page through the callback id of the call.
 */
public abstract class BaseJsHandler implements JsHandler {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private JsBean jsBean;
    private JsHost jsHost;

    public void setJsBean(JsBean jsBean) {
        this.jsBean = jsBean;
    }

    public void setJsHost(JsHost jsHost) {
        this.jsHost = jsHost;
    }

    public JsBean jsBean() {
        return jsBean;
    }

    public JsHost jsHost() {
        return jsHost;
    }

    /** Whether this bridge can work in this app; a call to one that can't answers not-implemented. */
    public boolean isApiSupported() {
        return true;
    }

    public int jsHandlerType() {
        return 0;
    }

    public String getSignature() {
        return null;
    }

    public String getApiVersion() {
        return "1.0.0";
    }

    /** The privacy scene token the page passes with the call. */
    public String getSceneToken() {
        return jsBean.argsJson.optString("sceneToken");
    }

    /** The container went to the background. */
    public void onPause() {
    }

    /** A screen that this bridge started has answered. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The container is closing. */
    public void onDestroy() {
    }

    public void jsCallback() {
        jsCallback(new JSONObject());
    }

    /** Answers the call; a result without a status is a success. */
    public void jsCallback(JSONObject result) {
        try {
            if (!result.has("status")) {
                result.put("status", "success");
            }
        } catch (JSONException ignored) {
        }
        final String js = "window.KNBJsBridge_callback && window.KNBJsBridge_callback("
                + JSONObject.quote(jsBean.callbackId) + "," + result + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            jsHost.loadJs(js);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    jsHost.loadJs(js);
                }
            });
        }
    }

    public void jsCallbackError(int errorCode, String errMsg) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", "fail");
            result.put("errorCode", errorCode);
            result.put("errMsg", errMsg);
        } catch (JSONException ignored) {
        }
        jsCallback(result);
    }

    public void jsCallbackErrorMsg(String errMsg) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", "fail");
            result.put("errMsg", errMsg);
        } catch (JSONException ignored) {
        }
        jsCallback(result);
    }
}
