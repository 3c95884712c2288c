package com.sankuai.meituan.android.knb.proxy.util;

import java.util.Map;

/**
 * The MIME type and the headers of a proxied response, as the web view takes them.
 */
public class WebResponseMimeAndHeader {

    private final String mime;
    private final Map<String, String> headersMap;

    public WebResponseMimeAndHeader(String mime, Map<String, String> headersMap) {
        this.mime = mime;
        this.headersMap = headersMap;
    }

    public String getMime() {
        return mime;
    }

    public Map<String, String> getHeadersMap() {
        return headersMap;
    }
}
