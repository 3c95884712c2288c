package com.sankuai.meituan.retrofit2.callfactory.okhttp3;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.internal.http.HttpMethod;
import okio.BufferedSink;

/**
 * The okhttp3 transport. When the system property {@value #API_HOST_PROPERTY} names a host
 * (e.g. {@code http://127.0.0.1:8080}), every request goes to that scheme, host and port, keeping its
 * path and query.
 */
public final class OkHttp3CallFactory implements RawCall.Factory {
    public static final String API_HOST_PROPERTY = "youxuan.api.host";

    private final OkHttpClient client;

    private OkHttp3CallFactory(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttp3CallFactory create(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        return new OkHttp3CallFactory(client);
    }

    @Override
    public RawCall get(Request request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(target(request.url()));
        for (Header header : request.headers()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        okhttp3.RequestBody body = request.body() == null ? null : new OkRequestBody(request.body());
        if (body == null && HttpMethod.requiresRequestBody(request.method())) {
            body = okhttp3.RequestBody.create(null, new byte[0]);
        }
        builder.method(request.method(), body);
        return new OkRawCall(client.newCall(builder.build()));
    }

    private static HttpUrl target(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String host = System.getProperty(API_HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            return httpUrl;
        }
        HttpUrl local = HttpUrl.get(host);
        return httpUrl.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
    }

    private static final class OkRequestBody extends okhttp3.RequestBody {
        private final com.sankuai.meituan.retrofit2.RequestBody body;

        OkRequestBody(com.sankuai.meituan.retrofit2.RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType() == null ? null : MediaType.parse(body.contentType());
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            body.writeTo(sink.outputStream());
        }
    }

    private static final class OkRawCall implements RawCall {
        private final okhttp3.Call call;

        OkRawCall(okhttp3.Call call) {
            this.call = call;
        }

        @Override
        public RawResponse execute() throws IOException {
            final okhttp3.Response response = call.execute();
            final List<Header> headers = new ArrayList<>();
            for (int i = 0, size = response.headers().size(); i < size; i++) {
                headers.add(new Header(response.headers().name(i), response.headers().value(i)));
            }
            final okhttp3.ResponseBody okBody = response.body();
            final ResponseBody body = okBody == null ? null : new ResponseBody() {
                @Override
                public String contentType() {
                    return okBody.contentType() == null ? null : okBody.contentType().toString();
                }

                @Override
                public long contentLength() {
                    return okBody.contentLength();
                }

                @Override
                public InputStream source() {
                    return okBody.byteStream();
                }

                @Override
                public void close() {
                    okBody.close();
                }
            };
            return new RawResponse() {
                @Override
                public String url() {
                    return response.request().url().toString();
                }

                @Override
                public int code() {
                    return response.code();
                }

                @Override
                public String reason() {
                    return response.message();
                }

                @Override
                public List<Header> headers() {
                    return Collections.unmodifiableList(headers);
                }

                @Override
                public ResponseBody body() {
                    return body;
                }
            };
        }

        @Override
        public void cancel() {
            call.cancel();
        }
    }
}
