package com.meituan.android.yoda.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.retrofit.Error;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The Yoda server's two calls for a page of type {@code id}: {@code v2/ext_api/<id>/info} (what to
 * ask) and {@code v2/ext_api/<id>/verify} (the answer), each a form POST; the JSON answer comes back
 * on the main thread as a {@link YodaResult}, whose objects print as JSON.
 */
public class NetworkManager {

    private static final NetworkManager INSTANCE = new NetworkManager();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void fetchInfo(String listenerKey, int type, String action, String requestCode, String unused,
                          Map<String, String> extraParams, Object tag, ResponseCallback callback) {
        FormBody.Builder form = form(type, action, requestCode, extraParams);
        post(type + "/info", form, listenerKey, callback);
    }

    public void verify(String caller, int type, String action, String requestCode, String retry,
                       boolean touchExploration, Map<String, String> params, ResponseCallback callback) {
        FormBody.Builder form = form(type, action, requestCode, params)
                .add("retry", retry)
                .add("touchExploration", String.valueOf(touchExploration));
        post(type + "/verify", form, requestCode, callback);
    }

    private static FormBody.Builder form(int type, String action, String requestCode, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder()
                .add("id", String.valueOf(type))
                .add("action", action == null ? "" : action)
                .add("request_code", requestCode == null ? "" : requestCode);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null && !"id".equals(entry.getKey()) && !"request_code".equals(entry.getKey())) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return form;
    }

    private void post(String path, FormBody.Builder form, String key, ResponseCallback callback) {
        Request request = new Request.Builder()
                .url(PluginManager.getInstance().getBaseUrl() + "v2/ext_api/" + path)
                .post(form.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(key, null, new Error(Error.NETWORK, e.getMessage()), callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    YodaResult result = response.isSuccessful() ? new Gson().fromJson(body, YodaResult.class) : null;
                    if (result == null) {
                        deliver(key, null, new Error(Error.NETWORK, "HTTP " + response.code()), callback);
                    } else if (result.status == 1) {
                        result.data = (Map<String, Object>) asJson(result.data);
                        deliver(key, result, null, callback);
                    } else {
                        deliver(key, null, result.error != null ? result.error : new Error(Error.NETWORK), callback);
                    }
                } catch (IOException | RuntimeException e) {
                    deliver(key, null, new Error(Error.NETWORK, e.getMessage()), callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** A JSON object or array whose {@code toString()} is its JSON again, as the pages read their prompts. */
    private static final class JsonMap extends LinkedHashMap<String, Object> {
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    private static final class JsonList extends ArrayList<Object> {
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    private static Object asJson(Object value) {
        if (value instanceof Map) {
            JsonMap map = new JsonMap();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), asJson(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            JsonList list = new JsonList();
            for (Object item : (List<?>) value) {
                list.add(asJson(item));
            }
            return list;
        }
        return value;
    }

    private void deliver(String key, YodaResult result, Error error, ResponseCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (error != null) {
                callback.onError(key, error);
            } else {
                callback.onSuccess(key, result);
            }
        });
    }
}
