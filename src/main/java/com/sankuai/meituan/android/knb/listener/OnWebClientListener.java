package com.sankuai.meituan.android.knb.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

/**
 * Told of the page's loading in a KNB web view.
 */
public interface OnWebClientListener {

    void onPageStarted(String url, Bitmap favicon);

    void onPageFinished(String url);

    void onReceivedError(int errorCode, String description, String failingUrl);

    /** The listener must proceed or cancel the handler. */
    void onReceivedSslError(SslErrorHandler handler, SslError error);

    /** True when the listener took over the link. */
    boolean shouldOverrideUrlLoading(String url);
}
