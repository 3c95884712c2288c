package com.sankuai.meituan.android.knb.proxy.util;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a page's request for the web proxy. A WebResourceRequest carries no body, so the script that
 * {@link HttpResponseUtil#replaceHtmlHead} puts into proxied pages sends an XHR's body, URI-encoded,
 * in the {@link #HEADER_PROXY_BODY} header.
 */
public class WebResourceRequestUtil {

    public static final String HEADER_PROXY_BODY = "Titans-Proxy-Body";

    private static final String DEFAULT_CONTENT_TYPE = "text/plain;charset=UTF-8";

    /**
     * The headers that answer a CORS preflight (OPTIONS) request: the page's origin, methods and
     * headers are allowed. Null when the request is not a preflight.
     */
    public static Map<String, String> buildOptionResponseHeader(WebResourceRequest request) {
        if (!"OPTIONS".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        Map<String, String> requestHeaders = request.getRequestHeaders();
        String origin = header(requestHeaders, "Origin");
        Map<String, String> headers = new HashMap<>();
        headers.put("Access-Control-Allow-Origin", TextUtils.isEmpty(origin) ? "*" : origin);
        headers.put("Access-Control-Allow-Credentials", "true");
        String method = header(requestHeaders, "Access-Control-Request-Method");
        headers.put("Access-Control-Allow-Methods", TextUtils.isEmpty(method) ? "GET,POST,PUT,DELETE,OPTIONS" : method);
        String allowHeaders = header(requestHeaders, "Access-Control-Request-Headers");
        if (!TextUtils.isEmpty(allowHeaders)) {
            headers.put("Access-Control-Allow-Headers", allowHeaders);
        }
        return headers;
    }

    /** The headers to send on, the body and its content type, taken from the request's headers. */
    public static WebResourceRequestAnalysisHeaderData analysisHeader(WebResourceRequest request) {
        WebResourceRequestAnalysisHeaderData data = new WebResourceRequestAnalysisHeaderData();
        data.requestHeaders = new HashMap<>();
        Map<String, String> requestHeaders = request.getRequestHeaders();
        if (requestHeaders != null) {
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                if (HEADER_PROXY_BODY.equalsIgnoreCase(entry.getKey())) {
                    data.body = decode(entry.getValue());
                } else {
                    data.requestHeaders.put(entry.getKey(), entry.getValue());
                }
            }
        }
        String contentType = header(requestHeaders, "Content-Type");
        data.contentType = TextUtils.isEmpty(contentType) ? DEFAULT_CONTENT_TYPE : contentType;
        data.addAccessControlHeaderToResponse = !TextUtils.isEmpty(header(requestHeaders, "Origin"));
        return data;
    }

    private static String header(Map<String, String> headers, String name) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (name.equalsIgnoreCase(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
