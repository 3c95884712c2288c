/*
 * Serves a WebView resource request by fetching it through HttpResponseUtil and wrapping the
 * result as a WebResourceResponse, or returns null when no response can be built. For main-frame
 * documents it adds the stored cookie and rewrites the HTML head. Other requests are either
 * answered at once with a 204 or fetched with their parsed headers and body. Subclasses change the
 * target URL through getUrl and add an OkHttp interceptor through getOkHttpInterceptor, which only
 * the non-main-frame fetch uses.
 */
package com.sankuai.meituan.android.knb.proxy;

import android.os.Build;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.proxy.util.HttpResponseUtil;
import com.sankuai.meituan.android.knb.proxy.util.ProxyBody;
import com.sankuai.meituan.android.knb.proxy.util.WebResourceRequestAnalysisHeaderData;
import com.sankuai.meituan.android.knb.proxy.util.WebResourceRequestUtil;
import com.sankuai.meituan.android.knb.proxy.util.WebResponseMimeAndHeader;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public abstract class AbsProxyManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Default is no interceptor; AppMockManager returns an OkAppMockInterceptor here.
     */
    public Interceptor getOkHttpInterceptor() {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse getProxyResponse(WebResourceRequest request) throws IOException {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f540257f3cd96ae6c5843567f5d5bfc1", 4611686018427387904L)) {
            return (WebResourceResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f540257f3cd96ae6c5843567f5d5bfc1");
        }
        Response response = null;
        // The main document is replayed without a body and without getOkHttpInterceptor. A failed
        // fetch is only logged, which leaves response null.
        if (request.isForMainFrame()) {
            try {
                Map requestHeaders = request.getRequestHeaders();
                // The cookie that CookieManager holds for this URL is added to the headers by hand
                // because the request is sent outside the WebView.
                String cookie = CookieManager.getInstance().getCookie(request.getUrl().toString());
                if (!TextUtils.isEmpty(cookie)) {
                    requestHeaders.put("Cookie", cookie);
                }
                response = HttpResponseUtil.executeHttp(requestHeaders, getUrl(request), request.getMethod(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the response cannot take the head replacement, the method gives up with null
            // rather than serving the page unchanged.
            if (!HttpResponseUtil.canReplaceHtmlHead(response)) {
                return null;
            }
            InputStream replaceHtmlHead = HttpResponseUtil.replaceHtmlHead(response);
            Map headerMapAndSetCookies = HttpResponseUtil.getHeaderMapAndSetCookies(response, request.getUrl().toString());
            return new WebResourceResponse("text/html", "UTF-8", response.code(), response.message(), headerMapAndSetCookies, replaceHtmlHead);
        }
        Map<String, String> buildOptionResponseHeader = WebResourceRequestUtil.buildOptionResponseHeader(request);
        // A non-null header map means WebResourceRequestUtil answers this request itself, so no
        // network call is made. The reason "ok" is there because WebResourceResponse rejects an
        // empty reason phrase.
        if (buildOptionResponseHeader != null) {
            // WebResourceResponse类型— NoContent
            return new WebResourceResponse("", "UTF-8", 204, "ok", buildOptionResponseHeader, null);
        }
        WebResourceRequestAnalysisHeaderData analysisHeader = WebResourceRequestUtil.analysisHeader(request);
        try {
            response = HttpResponseUtil.executeHttp(analysisHeader.requestHeaders, getUrl(request), request.getMethod(), new ProxyBody(analysisHeader.contentType, analysisHeader.body), getOkHttpInterceptor());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Any exception from executeHttp leaves response null, and the method then returns null.
        if (response == null) {
            return null;
        }
        WebResponseMimeAndHeader buildWebResponseMimeAndHeader = HttpResponseUtil.buildWebResponseMimeAndHeader(response);
        // The OkHttp body stream is handed over unread in the returned response, so the body is
        // not buffered here.
        return new WebResourceResponse(buildWebResponseMimeAndHeader.getMime(), "UTF-8", response.code(), response.message(), buildWebResponseMimeAndHeader.getHeadersMap(), response.body().byteStream());
    }


    /**
     * The base target is the request URL unchanged; WebProxyManager overrides this to route
     * through its proxy address.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public String getUrl(WebResourceRequest request) {
        return request.getUrl().toString();
    }

}
