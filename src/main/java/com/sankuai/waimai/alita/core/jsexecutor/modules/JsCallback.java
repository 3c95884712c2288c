package com.sankuai.waimai.alita.core.jsexecutor.modules;

/** Hands a native module's answer back to the JS call waiting under its callback id. */
public interface JsCallback {

    void onCallback(String callbackId, String payload);
}
