package com.sankuai.ehcore.module.net;

import android.net.Uri;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * EH's own network: GETs of any URL that do not follow redirects, so that EH reads a page's
 * {@code Location} itself. A request's {@value #TIMEOUT_HEADER} header (milliseconds) is its timeout.
 */
public class NetServiceHolder {

    public static final String TIMEOUT_HEADER = "retrofit-mt-request-timeout";

    private static final NetServiceHolder INSTANCE = new NetServiceHolder();

    interface Api {
        @GET
        Call<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers);
    }

    /** Calls of any URL. */
    public static class Service {
        private final Api api;

        Service(Api api) {
            this.api = api;
        }

        /** A GET of the URL with the headers and the query parameters (null for none) added to it. */
        public Call<ResponseBody> callDynamic(String url, Map<String, String> headers, Map<String, String> query) {
            if (query != null) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (Map.Entry<String, String> entry : query.entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
                url = builder.build().toString();
            }
            return api.get(url, headers);
        }
    }

    private final Service service;

    private NetServiceHolder() {
        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String timeout = request.header(TIMEOUT_HEADER);
                        if (timeout == null) {
                            return chain.proceed(request);
                        }
                        request = request.newBuilder().removeHeader(TIMEOUT_HEADER).build();
                        int millis;
                        try {
                            millis = Integer.parseInt(timeout.trim());
                        } catch (NumberFormatException e) {
                            return chain.proceed(request);
                        }
                        return chain.withConnectTimeout(millis, TimeUnit.MILLISECONDS)
                                .withReadTimeout(millis, TimeUnit.MILLISECONDS)
                                .proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder().callFactory(OkHttp3CallFactory.create(client)).build();
        service = new Service(retrofit.create(Api.class));
    }

    public static NetServiceHolder get() {
        return INSTANCE;
    }

    public Service service() {
        return service;
    }
}
