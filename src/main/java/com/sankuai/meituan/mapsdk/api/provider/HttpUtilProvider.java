/*
 * Pluggable HTTP client for GET and POST with parameter and header maps; the HttpResponse callback
 * receives the results and also identifies which request to cancel.
 */
package com.sankuai.meituan.mapsdk.api.provider;

import android.net.Uri;

import java.util.Map;

public interface HttpUtilProvider {
    void get(Uri url, Map<String, Object> params, Map<String, Object> headers, final HttpResponse response);

    void post(Uri uri, Map<String, Object> params, Map<String, Object> headers, final HttpResponse response);

    void cancel(HttpResponse response);
}
