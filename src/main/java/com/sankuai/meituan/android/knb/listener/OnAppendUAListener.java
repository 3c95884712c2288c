package com.sankuai.meituan.android.knb.listener;

/**
 * Gives what the app adds to the web view's user agent.
 */
public interface OnAppendUAListener {

    String onAppendUA();
}
