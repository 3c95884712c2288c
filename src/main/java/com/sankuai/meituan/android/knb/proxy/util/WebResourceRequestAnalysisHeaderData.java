/*
 * Plain holder for data taken from a web request: its body, content type and headers, plus a flag
 * for adding an access-control header to the response.
 */
package com.sankuai.meituan.android.knb.proxy.util;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public class WebResourceRequestAnalysisHeaderData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean addAccessControlHeaderToResponse;
    public String body;
    public String contentType;
    public Map<String, String> requestHeaders;
}
