package com.sankuai.meituan.retrofit2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An HTTP request as the interceptors and the call factory see it.
 */
public final class Request {
    private final String url;
    private final String method;
    private final List<Header> headers;
    private final RequestBody body;
    private final CacheOrigin origin;

    Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = Collections.unmodifiableList(new ArrayList<>(builder.headers.headers));
        this.body = builder.body;
        this.origin = builder.origin;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public List<Header> headers() {
        return headers;
    }

    public String header(String name) {
        return HttpHeaders.getValueFromHeaders(name, headers);
    }

    public RequestBody body() {
        return body;
    }

    public CacheOrigin origin() {
        return origin;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.method = method;
        builder.headers.headers.addAll(headers);
        builder.body = body;
        builder.origin = origin;
        return builder;
    }

    public static final class Builder {
        String url;
        String method = "GET";
        final Headers.Builder headers = new Headers.Builder();
        RequestBody body;
        CacheOrigin origin;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.add(name, value);
            return this;
        }

        /**
         * Sets the header, replacing every earlier value of it.
         */
        public Builder header(String name, String value) {
            headers.removeAll(name).add(name, value);
            return this;
        }

        public Builder body(RequestBody body) {
            this.body = body;
            return this;
        }

        public Builder origin(CacheOrigin origin) {
            this.origin = origin;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(this);
        }
    }
}
