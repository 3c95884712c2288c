package com.meituan.grocery.common.knb.preload;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a preloaded page ahead of its web view: the main frame, the page's entry file and
 * every resource the entry lists. The page's requests are then answered from what was fetched.
 */
public class PreloadResManager {

    private static final String TAG = "PreloadResManager";
    private static final PreloadResManager INSTANCE = new PreloadResManager();

    /** A fetched resource. */
    public static final class Resource {
        public final String mimeType;
        public final byte[] body;

        Resource(String mimeType, byte[] body) {
            this.mimeType = mimeType;
            this.body = body;
        }
    }

    public interface PreloadCallback {
        void onSuccess(String content);

        void onFailure(String err);
    }

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Resource> resources = new ConcurrentHashMap<>();

    public static PreloadResManager getInstance() {
        return INSTANCE;
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    /** Fetches the entry file and then every http(s) URL it holds. */
    public void requestEntry(String entryUrl, final PreloadCallback callback) {
        client.newCall(new Request.Builder().url(entryUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = response.body().string();
                if (!response.isSuccessful()) {
                    callback.onFailure("HTTP " + response.code());
                    return;
                }
                callback.onSuccess(content);
                try {
                    prefetchUrls(new JSONTokener(content).nextValue());
                } catch (Exception e) {
                    log("entry is no JSON: " + e.getMessage());
                }
            }
        });
    }

    /** Fetches the page itself. */
    public void requestMainFrame(String url) {
        if (url != null && url.startsWith("http")) {
            prefetch(url);
        }
    }

    /** What was fetched for the URL, or null. */
    public Resource get(String url) {
        return resources.get(url);
    }

    private void prefetchUrls(Object json) {
        if (json instanceof JSONObject) {
            Iterator<String> keys = ((JSONObject) json).keys();
            while (keys.hasNext()) {
                prefetchUrls(((JSONObject) json).opt(keys.next()));
            }
        } else if (json instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                prefetchUrls(((JSONArray) json).opt(i));
            }
        } else if (json instanceof String && ((String) json).startsWith("http")) {
            prefetch((String) json);
        }
    }

    private void prefetch(final String url) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log("preload failed: " + url + " " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] body = response.body().bytes();
                if (response.isSuccessful()) {
                    String type = response.header("Content-Type", "text/html");
                    int semicolon = type.indexOf(';');
                    resources.put(url, new Resource(semicolon < 0 ? type : type.substring(0, semicolon).trim(), body));
                }
            }
        });
    }
}
