package com.sankuai.meituan.retrofit2.mock;

import android.content.Context;
import android.net.Uri;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * Debug builds: while its config is on, sends each request to the mock host instead, naming the
 * original host and scheme in headers, so a mock server can answer it.
 */
public class MockInterceptor implements Interceptor {

    /** Whether mocking is on (the debug panel's switch). */
    public static boolean enabled = false;
    public static String mockHost = "appmock.mockhost.example";

    public interface Config {
        boolean enabled();
    }

    private final Context context;
    private final Config config;

    public MockInterceptor(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (config == null || !config.enabled()) {
            return chain.proceed(request);
        }
        Uri origin = Uri.parse(request.url());
        String mockUrl = origin.buildUpon().encodedAuthority(mockHost).build().toString();
        return chain.proceed(request.newBuilder().url(mockUrl)
                .header("MKOriginHost", origin.getHost())
                .header("MKScheme", origin.getScheme())
                .header("MKAppID", context == null ? "" : context.getPackageName())
                .build());
    }
}
