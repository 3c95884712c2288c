package com.sankuai.meituan.android.knb.listener;

import android.webkit.WebView;

/**
 * An {@link OnWebClientListener} also told of each history entry.
 */
public interface OnWebClientListenerV2 extends OnWebClientListener {

    void doUpdateVisitedHistory(WebView view, String url, boolean isReload);
}
