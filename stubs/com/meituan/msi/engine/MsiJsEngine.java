// Stand-in for the mini-program JS engine (the page's JavaScript in an MMP/MSC container) that calls MSI:
// it hands each call (scope, API name, JSON) to the MSI runtime and keeps the answers and events that come back.
package com.meituan.msi.engine;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.msi.bean.ApiRequest;
import com.meituan.msi.dispatcher.ApiDispatcher;
import com.meituan.msi.dispatcher.IMsiCaller;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/** One container's JS side: calls APIs as a page does, keeps each call's answer and every event sent to it. */
public class MsiJsEngine implements IMsiCaller {
    private final String containerId;
    private final WeakReference<Activity> activity;
    private final Map<ApiRequest, Call> calls = new IdentityHashMap<>();
    /** The events received, each {"name":..,"scope":..,"data":{..}}, in order. */
    public final List<JsonObject> events = new ArrayList<>();

    /** A call made by the page: its answer is null until the API answers. */
    public static final class Call {
        public final String api;
        public JsonObject answer;

        Call(String api) {
            this.api = api;
        }
    }

    public MsiJsEngine(Activity activity, String containerId) {
        this.activity = new WeakReference<>(activity);
        this.containerId = containerId;
        ApiDispatcher.attach(this);
    }

    /** Calls API {@code name} of {@code scope} ("" for MSI's own) with the JSON argument {@code json}. */
    public Call call(String scope, String name, String json) {
        ApiRequest request = new ApiRequest(this, scope, name, JsonParser.parseString(json == null || json.isEmpty() ? "{}" : json));
        Call call = new Call(name);
        synchronized (calls) {
            calls.put(request, call);
        }
        ApiDispatcher.invoke(request);
        return call;
    }

    /** The container got back the result of an activity that an API started. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return ApiDispatcher.onActivityResult(requestCode, resultCode, data);
    }

    public void destroy() {
        ApiDispatcher.detach(this);
    }

    @Override
    public String getContainerId() {
        return containerId;
    }

    @Override
    public Activity getActivity() {
        return activity.get();
    }

    @Override
    public void onAnswer(ApiRequest request, JsonObject answer) {
        synchronized (calls) {
            Call call = calls.remove(request);
            if (call != null) {
                call.answer = answer;
            }
        }
    }

    @Override
    public synchronized void onEvent(String name, String scope, JsonObject data) {
        JsonObject event = new JsonObject();
        event.addProperty("name", name);
        event.addProperty("scope", scope);
        event.add("data", data);
        events.add(event);
    }
}
