/*
 * While AppMockManager is enabled, sends each OkHttp request to DEFAULT_MOCK_HOST instead of its
 * own host. The original host, the scheme and, when it is not the default, the port travel in MK
 * headers. When mocking is disabled, the request passes through untouched.
 */
package com.sankuai.meituan.android.knb.proxy;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class OkAppMockInterceptor implements Interceptor {

    public static final String DEFAULT_MOCK_HOST = "appmock.mockhost.example";

    public static final String ORIGINAL_HOST_KEY = "MKOriginHost";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();
        if (AppMockManager.getInstance().enable()) {
            // The uuid query parameter is added before the host swap, so both the mock URL and the
            // report-host check below see it.
            HttpUrl originUrl = originRequest.httpUrl().newBuilder()
                    .addQueryParameter("uuid", KNBWebManager.getEnvironment().getUUID()).build();
            // Only the host changes; scheme, port, path and query stay as in originUrl.
            HttpUrl.Builder mockUrl = originUrl.newBuilder().host(DEFAULT_MOCK_HOST);
            Request.Builder builder = originRequest.newBuilder()
                    .url(mockUrl.build())
                    .addHeader(ORIGINAL_HOST_KEY, originUrl.host())
                    .addHeader("MKScheme", originUrl.scheme())
                    .addHeader("MKTunnelType", "http")
                    .addHeader("MKAppID", "10");
            // For example, an https URL on port 8443 adds MKOriginPort 8443, while one on 443 adds
            // nothing because 443 is the https default.
            if (originUrl.port() != HttpUrl.defaultPort(originUrl.scheme())) {
                builder.addHeader("MKOriginPort", originUrl.port() + "");
            }
            // 上报请求额外携带 uuid
            if (originUrl.url().toString().contains("report.reporthost.example")) {
                String uuid = KNBWebManager.getEnvironment().getUUID();
                if (!TextUtils.isEmpty(uuid)) {
                    builder.addHeader("mkunionid", uuid);
                }
            }
            originRequest = builder.build();
        }
        return chain.proceed(originRequest);
    }

}
