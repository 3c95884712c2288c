package com.meituan.msi.dispatcher;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Sends an API's events (as JSON) to the container that called it. */
public class EventDispatcher {
    private static final Gson GSON = new Gson();
    private final IMsiCaller caller;
    private final String scope;

    public EventDispatcher(IMsiCaller caller, String scope) {
        this.caller = caller;
        this.scope = scope;
    }

    public void dispatchEvent(String name, Object data) {
        JsonElement json = data == null ? new JsonObject() : GSON.toJsonTree(data);
        caller.onEvent(name, scope, json.isJsonObject() ? json.getAsJsonObject() : new JsonObject());
    }
}
