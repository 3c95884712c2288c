package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.util.List;

/**
 * Header helpers used by the transport-level interceptors.
 */
public final class HttpHeaders {

    private HttpHeaders() {
    }

    public static String getValueFromHeaders(String name, List<Header> headers) {
        if (headers == null) {
            return null;
        }
        for (Header header : headers) {
            if (name.equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }
        return null;
    }

    /**
     * Whether the response to a request of this method carries a body (RFC 7230, 3.3).
     */
    public static boolean hasBody(String method, RawResponse response) {
        if ("HEAD".equalsIgnoreCase(method)) {
            return false;
        }
        int code = response.code();
        if ((code < 100 || code >= 200) && code != 204 && code != 304) {
            return true;
        }
        String contentLength = getValueFromHeaders("Content-Length", response.headers());
        if (contentLength != null) {
            try {
                if (Long.parseLong(contentLength) > 0) {
                    return true;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return "chunked".equalsIgnoreCase(getValueFromHeaders("Transfer-Encoding", response.headers()));
    }
}
