package com.sankuai.titans.preload.inter;

import java.util.Map;

/**
 * An {@link ITitansPreloadCallback} that ignores every point; override the ones needed.
 */
public class TitansPreloadCallbackAdapter implements ITitansPreloadCallback {

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onProgress(String url, int currentSize, int totalSize) {
    }

    @Override
    public void onSuccess(String url, byte[] data, Map<String, String> headers) {
    }

    @Override
    public void onUsed(String url, byte[] data, Map<String, String> headers) {
    }

    @Override
    public void onError(String url, int errorCode, String msg) {
    }

    @Override
    public void onFinish(String url) {
    }
}
