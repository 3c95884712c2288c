package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.util.List;

/**
 * The answer of a {@link Call}: the converted body of a 2xx response, or the raw error body otherwise.
 */
public final class Response<T> {
    private final RawResponse rawResponse;
    private final T body;
    private final ResponseBody errorBody;

    Response(RawResponse rawResponse, T body, ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public String url() {
        return rawResponse.url();
    }

    public int code() {
        return rawResponse.code();
    }

    public String message() {
        return rawResponse.reason();
    }

    public List<Header> headers() {
        return rawResponse.headers();
    }

    public boolean isSuccessful() {
        return rawResponse.code() >= 200 && rawResponse.code() < 300;
    }

    public T body() {
        return body;
    }

    public ResponseBody errorBody() {
        return errorBody;
    }
}
