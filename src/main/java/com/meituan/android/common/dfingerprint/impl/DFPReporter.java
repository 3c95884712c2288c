package com.meituan.android.common.dfingerprint.impl;

import com.meituan.android.common.dfingerprint.network.MResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The fingerprint's HTTP client. */
public class DFPReporter {
    private final OkHttpClient mClient;

    private DFPReporter(OkHttpClient client) {
        mClient = client;
    }

    public static class Builder {
        private final OkHttpClient.Builder mBuilder = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS);

        public Builder addInterceptor(Interceptor interceptor) {
            mBuilder.addInterceptor(interceptor);
            return this;
        }

        public DFPReporter build() {
            return new DFPReporter(mBuilder.build());
        }
    }

    /** A GET with those headers; with needDieOut the call gives up after a short time. */
    public MResponse getSyncV6(String url, HashMap<String, String> header, boolean needDieOut) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                request.header(entry.getKey(), entry.getValue());
            }
        }
        OkHttpClient client = needDieOut ? mClient.newBuilder().callTimeout(3, TimeUnit.SECONDS).build() : mClient;
        try (Response response = client.newCall(request.build()).execute()) {
            return new MResponse(response.code(), response.body() == null ? new byte[0] : response.body().bytes());
        }
    }
}
