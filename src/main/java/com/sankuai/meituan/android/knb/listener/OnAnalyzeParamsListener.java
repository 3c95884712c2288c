package com.sankuai.meituan.android.knb.listener;

/**
 * Adds the app's analytics parameters to a page URL before it loads.
 */
public interface OnAnalyzeParamsListener {

    String appendAnalyzeParams(String url);
}
