package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.List;

/**
 * Passes a request through the interceptors from {@code index} on, then to the call's transport.
 */
final class RealInterceptorChain implements Interceptor.Chain {
    private final List<Interceptor> interceptors;
    private final int index;
    private final Request request;
    private final RealCall<?> call;

    RealInterceptorChain(List<Interceptor> interceptors, int index, Request request, RealCall<?> call) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.call = call;
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public RawResponse proceed(Request request) throws IOException {
        if (index >= interceptors.size()) {
            return call.callServer(request);
        }
        Interceptor interceptor = interceptors.get(index);
        RawResponse response = interceptor.intercept(new RealInterceptorChain(interceptors, index + 1, request, call));
        if (response == null) {
            throw new NullPointerException("interceptor " + interceptor + " returned null");
        }
        return response;
    }
}
