package com.meituan.grocery.common.knb.preload;

import android.util.Log;
import android.webkit.WebResourceResponse;

import com.sankuai.titans.preload.TitansPreloadEngine;
import com.sankuai.titans.preload.inter.TitansPreloadCallbackAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Fetches a preloaded page ahead of its web view through the {@link TitansPreloadEngine}: the
 * main frame, the page's entry file and every resource the entry lists. The page's requests are
 * then answered from what was fetched.
 */
public class PreloadResManager {

    private static final String TAG = "PreloadResManager";
    private static final PreloadResManager INSTANCE = new PreloadResManager();

    public interface PreloadCallback {
        void onSuccess(String content);

        void onFailure(String err);
    }

    private final TitansPreloadEngine engine = new TitansPreloadEngine();

    public static PreloadResManager getInstance() {
        return INSTANCE;
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    /** Fetches the entry file and then every http(s) URL it holds. */
    public void requestEntry(String entryUrl, final PreloadCallback callback) {
        engine.download(entryUrl, new TitansPreloadCallbackAdapter() {
            @Override
            public void onSuccess(String url, byte[] data, Map<String, String> headers) {
                String content = new String(data, StandardCharsets.UTF_8);
                callback.onSuccess(content);
                try {
                    prefetchUrls(new JSONTokener(content).nextValue());
                } catch (Exception e) {
                    log("entry is no JSON: " + e.getMessage());
                }
            }

            @Override
            public void onError(String url, int errorCode, String msg) {
                callback.onFailure(msg + " (" + errorCode + ")");
            }
        });
    }

    /** Fetches the page itself. */
    public void requestMainFrame(String url) {
        if (url != null && url.startsWith("http")) {
            prefetch(url);
        }
    }

    /** The fetched resource for the URL as the web view takes it (once), or null. */
    public WebResourceResponse get(String url) {
        return engine.getWebResourceResponse(url);
    }

    /** Drops what was fetched and not used, and stops the downloads: the preload screen is gone. */
    public void onDestroy() {
        engine.onDestroy();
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

    private void prefetch(String url) {
        engine.addPreloadResource(Collections.singletonList(url), null);
    }
}
