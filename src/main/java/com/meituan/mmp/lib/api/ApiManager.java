package com.meituan.mmp.lib.api;

import com.google.gson.Gson;
import com.meituan.mmp.lib.ContainerController;
import com.meituan.mmp.lib.api.ui.ApiOpenLink;
import com.meituan.mmp.lib.trace.TraceLogger;
import com.meituan.mmp.main.IApiCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The container's API registry: MMP's own APIs and those the host app registers at its start, each under its
 * name with the class its param decodes to; a call makes the API, binds it to the calling container and runs it.
 */
public final class ApiManager {
    private static final Map<String, Class<? extends ApiFunction>> APIS = new HashMap<>();
    private static final Map<String, Class<?>> PARAMS = new HashMap<>();

    static {
        register(ApiOpenLink.class);
    }

    private ApiManager() {
    }

    public static synchronized void register(String name, Class<? extends ApiFunction> api, Class<?> paramClass) {
        APIS.put(name, api);
        PARAMS.put(name, paramClass);
    }

    /** Registers an API of the container's own under each name that it lists. */
    public static void register(Class<? extends ActivityApi> api) {
        try {
            for (String name : api.newInstance().getApiNames()) {
                register(name, api, JSONObject.class);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized boolean has(String name) {
        return APIS.containsKey(name);
    }

    /** Runs API {@code name} for {@code controller}'s page with the JSON param {@code json}; the answer goes to {@code callback}. */
    public static void invoke(ContainerController controller, String name, String json, IApiCallback callback) {
        Class<? extends ApiFunction> type;
        Class<?> paramClass;
        synchronized (ApiManager.class) {
            type = APIS.get(name);
            paramClass = PARAMS.get(name);
        }
        try {
            if (type == null) {
                throw new IllegalArgumentException("api not found");
            }
            String text = json == null || json.isEmpty() ? "{}" : json;
            Object param = paramClass == JSONObject.class ? new JSONObject(text) : new Gson().fromJson(text, paramClass);
            ApiFunction api = type.newInstance();
            api.containerController = controller;
            api.a(name, param, callback);
        } catch (Exception e) {
            TraceLogger.error(name + " failed", e);
            callback.onFail(new JSONObject(java.util.Collections.singletonMap("errMsg", name + ":fail " + e.getMessage())));
        }
    }
}
