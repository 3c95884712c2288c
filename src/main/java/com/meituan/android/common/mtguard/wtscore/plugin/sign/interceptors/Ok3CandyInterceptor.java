package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/** Signs each okhttp3 request with the guard's "mtgsig" header. */
public class Ok3CandyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        byte[] body = null;
        String contentType = null;
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readByteArray();
            contentType = request.body().contentType() == null ? null : request.body().contentType().toString();
        }
        String signature = new CommonCandyInterceptor().getRequestSignature(request.method(), request.url().uri(),
                contentType, request.header("Content-Encoding"), null, body);
        if (signature != null) {
            request = request.newBuilder().header("mtgsig", signature).build();
        }
        return chain.proceed(request);
    }
}
