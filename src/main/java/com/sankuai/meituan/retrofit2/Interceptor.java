package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * Sees, and may change, each request on its way to the call factory and each raw response on its way back.
 */
public interface Interceptor {

    RawResponse intercept(Chain chain) throws IOException;

    interface Chain {

        Request request();

        RawResponse proceed(Request request) throws IOException;
    }
}
