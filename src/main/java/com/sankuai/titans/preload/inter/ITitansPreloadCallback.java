package com.sankuai.titans.preload.inter;

import java.util.Map;

/**
 * Told of a preloaded resource's download: start, progress, success, its use by the web view,
 * an error, and the end.
 */
public interface ITitansPreloadCallback {

    void onStart(String url);

    void onProgress(String url, int currentSize, int totalSize);

    void onSuccess(String url, byte[] data, Map<String, String> headers);

    void onUsed(String url, byte[] data, Map<String, String> headers);

    void onError(String url, int errorCode, String msg);

    void onFinish(String url);
}
