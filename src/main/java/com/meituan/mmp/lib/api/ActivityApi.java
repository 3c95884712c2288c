package com.meituan.mmp.lib.api;

import com.meituan.mmp.main.IApiCallback;

import org.json.JSONObject;

/** An API of the container's own that answers the names it lists, taking the page's JSON as it is. */
public abstract class ActivityApi extends ApiFunction {
    public abstract String[] getApiNames();

    public abstract void invoke(String event, JSONObject param, IApiCallback callback);

    @Override
    public void a(String apiName, Object param, IApiCallback callback) {
        invoke(apiName, (JSONObject) param, callback);
    }
}
