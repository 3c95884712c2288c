package com.meituan.grocery.homepage.shoppingcart.shadow.net;

import com.meituan.grocery.common.biz.BizLogger;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/** Debug builds only: logs each cart request and the HTTP code it got. */
public class DebugInterceptor implements Interceptor {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RawResponse response = chain.proceed(request);
        BizLogger.log("ShoppingCartNet", "%s %s -> %d", request.method(), request.url(), response.code());
        return response;
    }
}
