package com.sankuai.waimai.alita.core.jsexecutor.modules;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** A native module the Alita JS engine calls: a request with its JSON params, answered through the callback. */
public abstract class BaseJsModule {

    public abstract void handleRequest(String taskId, String params, String callbackId, JsCallback jsCallback);

    /** Answers the call with {@code {code: -1, msg}}. */
    public void notifyError(JsCallback jsCallback, String callbackId, String message) {
        if (jsCallback == null || TextUtils.isEmpty(callbackId)) {
            return;
        }
        try {
            jsCallback.onCallback(callbackId, new JSONObject().put("code", -1).put("msg", message).toString());
        } catch (JSONException e) {
            jsCallback.onCallback(callbackId, "{\"code\":-1}");
        }
    }
}
