/*
 * Callback for an HTTP request: a failure exception, or the status, headers and body bytes.
 */
package com.sankuai.meituan.mapsdk.api.provider;

import java.util.Map;

public interface HttpResponse {
    void onFailure(Exception e);

    void onResponse(int status, Map<String, Object> headers, byte[] data);
}
