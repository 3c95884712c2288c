/*
 * Holds the process-wide HttpUtilProvider and estimates traffic sizes for requests and responses.
 * The provider starts as a RenderHttpManager and can be replaced at any time through
 * setHttpUtilProvider; the volatile field makes a replacement visible to the next read on other
 * threads. The size estimators add the body content length, the bytes of header names and values
 * and, for requests only, the URL bytes, and they return 0 for null input.
 */
package com.sankuai.meituan.mapsdk.api.module.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.api.provider.HttpUtilProvider;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.List;

public class HttpUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final HttpUtilProvider DEFAULT = new RenderHttpManager();
    public static volatile HttpUtilProvider httpUtilProvider = DEFAULT;

    public static HttpUtilProvider getHttpUtilProvider() {
        return httpUtilProvider;
    }

    public static void setHttpUtilProvider(HttpUtilProvider provider) {
        // There is no null check: passing null makes getHttpUtilProvider return null, and DEFAULT
        // is not restored.
        HttpUtil.httpUtilProvider = provider;
    }

    public static int computeRequestBytes(Request request) {
        Object[] objArr = new Object[]{request};
        ChangeQuickRedirect changeQuickRedirect = HttpUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f3980408cf2879288bedd5161d5642a0", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f3980408cf2879288bedd5161d5642a0")).intValue();
        }
        if (request == null) {
            return 0;
        }
        int size = 0;

        try {
            // The compound += narrows the long content length to int without an explicit cast.
            size += (request.body() != null ? request.body().contentLength() : 0);
            // The URL is encoded with the platform default charset; e.g. a 30-character ASCII URL
            // adds 30.
            size += computeHeadersBytes(request.headers()) + request.url().getBytes().length;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    public static int computeResponseBytes(Response<ResponseBody> response) {
        Object[] objArr = new Object[]{response};
        ChangeQuickRedirect changeQuickRedirect = HttpUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2ac93e32bf4894668b1438bc0fc1c601", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2ac93e32bf4894668b1438bc0fc1c601")).intValue();
        }
        if (response == null) {
            return 0;
        }
        int size = 0;
        try {
            size += (response.body() != null ? response.body().contentLength() : 0);
            // Unlike computeRequestBytes, no URL bytes are counted for a response.
            size += computeHeadersBytes(response.headers());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    private static int computeHeadersBytes(List<Header> headers) {
        Object[] objArr = new Object[]{headers};
        ChangeQuickRedirect changeQuickRedirect = HttpUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c7b5c68cc36aecb28512c1859de523f2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c7b5c68cc36aecb28512c1859de523f2")).intValue();
        }
        if (headers == null || headers.size() == 0) {
            return 0;
        }
        StringBuilder builder = new StringBuilder();
        for (Header header : headers) {
            builder.append(header.getName());
            builder.append(header.getValue());
        }
        // The default charset is used here too, so a non-ASCII character can count as more than
        // one byte.
        return builder.toString().getBytes().length;
    }
}
