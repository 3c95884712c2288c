package com.sankuai.meituan.android.knb.proxy;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.squareup.okhttp.q;
import com.squareup.okhttp.r;
import com.squareup.okhttp.u;
import com.squareup.okhttp.w;

import java.io.IOException;

public class OkAppMockInterceptor implements r {

    public static final String DEFAULT_MOCK_HOST = "appmock.mockhost.example";

    public static final String ORIGINAL_HOST_KEY = "MKOriginHost";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public w intercept(r.a chain) throws IOException {
        u originRequest = chain.a();
        if (AppMockManager.getInstance().enable()) {
            q originUrl = originRequest.a.j()
                    .b("uuid", KNBWebManager.getEnvironment().getUUID()).b();
            q.a mockUrl = originUrl.j().b(DEFAULT_MOCK_HOST);
            u.a builder = originRequest.c()
                    .a(mockUrl.b())
                    .b(ORIGINAL_HOST_KEY, originUrl.b)
                    .b("MKScheme", originUrl.a_4)
                    .b("MKTunnelType", "http")
                    .b("MKAppID", "10");
            if (originUrl.c != q.a(originUrl.a_4)) {
                builder.b("MKOriginPort", originUrl.c + "");
            }
            // 上报请求额外携带 uuid
            if (originUrl.a().toString().contains("report.reporthost.example")) {
                String uuid = KNBWebManager.getEnvironment().getUUID();
                if (!TextUtils.isEmpty(uuid)) {
                    builder.b("mkunionid", uuid);
                }
            }
            originRequest = builder.a();
        }
        return chain.a(originRequest);
    }

}
