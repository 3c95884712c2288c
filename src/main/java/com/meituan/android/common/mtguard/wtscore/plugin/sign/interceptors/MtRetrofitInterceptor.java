package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.singleton.AppContext;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/** Signs each request of the Meituan retrofit with the guard's signature headers ("mtgsig"). */
public class MtRetrofitInterceptor implements Interceptor {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (AppContext.context == null) {
            return chain.proceed(request);
        }
        RequestBody body = request.body();
        byte[] bytes = null;
        if (body != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            body.writeTo(out);
            bytes = out.toByteArray();
        }
        Map<String, String> headers = MTGuard.adapter(AppContext.context).sig4babel(request.method(), request.url(),
                body == null ? null : body.contentType(), request.header("Content-Encoding"), null, bytes);
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
