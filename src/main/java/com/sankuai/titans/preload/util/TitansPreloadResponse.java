/*
 * Wraps a raw HTTP response and, in the constructor, derives the MIME type and a flat header map
 * from it, so the getters only return stored values. isResponseSuccessful checks for a null
 * response and a 2xx status code.
 */
package com.sankuai.titans.preload.util;

import android.text.TextUtils;

import com.meituan.android.paladin.b;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于处理OkHttp请求的返回值，并提供相关的可用于自定义Response的变量
 */
public class TitansPreloadResponse {

    static {
        b.a("1e52c0abc9769b60ba0d11fb50f9471f");
    }

    public final static String HTTP_HEADER_KEY_CONTENT_TYPE = "Content-Type";
    public final static String MIME_TYPE_PLAIN = "text/plain";

    public final RawResponse mResponse;
    public String mMime;
    public Map<String, String> mHeaderMap;

    public TitansPreloadResponse(RawResponse response) {
        mResponse = response;
        buildMimeAndHeader(response);
    }

    public Map<String, String> getHeaderMap() {
        return mHeaderMap;
    }

    public String getMime() {
        return mMime;
    }

    public RawResponse getResponse() {
        return mResponse;
    }

    public boolean isResponseSuccessful() {
        if (null == mResponse) {
            return false;
        }
        // Only status codes 200 through 299 count as success, so redirects and errors both return
        // false.
        if (mResponse.code() >= 200 && mResponse.code() < 300) {
            return true;
        }
        return false;
    }

    private void buildMimeAndHeader(RawResponse response) {
        // Falls back to text/plain when there is no non-empty Content-Type header.
        String mime = MIME_TYPE_PLAIN;
        Map<String, String> headerMap = new HashMap<>();
        List<Header> headers = response.headers();
        // A null header list leaves an empty map and the default MIME type.
        if (headers != null) {
            for (Header header : headers) {
                if (header == null) {
                    continue;
                }
                String key = header.getName();
                String value = header.getValue();
                if (HTTP_HEADER_KEY_CONTENT_TYPE.equalsIgnoreCase(key)) {
                    if (!TextUtils.isEmpty(value)) {
                        // Removes parameters: "text/html; charset=utf-8" becomes "text/html",
                        // while a value starting with ";" (index 0) is kept whole.
                        int index = value.indexOf(";");
                        mime = index > 0 ? value.substring(0, index) : value;
                    }
                }
                // Keys keep their original case, so header names that differ only in case become
                // separate entries, and a repeated name keeps its last value.
                headerMap.put(key, value);
            }
        }
        mMime = mime;
        mHeaderMap = headerMap;
    }
}
