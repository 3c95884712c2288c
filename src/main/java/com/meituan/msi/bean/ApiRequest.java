package com.meituan.msi.bean;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.meituan.msi.dispatcher.IMsiCaller;

/** One call of an API: its name and scope, its JSON argument, and the container that made it. */
public class ApiRequest {
    public final String apiName;
    public final String scope;
    public final JsonElement args;
    public final String containerId;
    public final IMsiCaller caller;

    public ApiRequest(IMsiCaller caller, String scope, String apiName, JsonElement args) {
        this.caller = caller;
        this.scope = scope == null ? "" : scope;
        this.apiName = apiName;
        this.args = args;
        this.containerId = caller.getContainerId();
    }

    /** The container's activity (the mini-program page), or null when it is gone. */
    public Activity getActivity() {
        return caller.getActivity();
    }
}
