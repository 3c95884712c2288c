package com.meituan.grocery.common.biz.retrofit;

import com.dianping.networklog.NetworkLogger;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/** Writes each grocery request and its HTTP code (or its failure) to the network log. */
public class RetrofitLoggingInterceptor implements Interceptor {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            RawResponse response = chain.proceed(request);
            NetworkLogger.log(request.method() + " " + request.url() + " " + response.code(), 3);
            return response;
        } catch (IOException e) {
            NetworkLogger.log(request.method() + " " + request.url() + " failed: " + e, 3);
            throw e;
        }
    }
}
