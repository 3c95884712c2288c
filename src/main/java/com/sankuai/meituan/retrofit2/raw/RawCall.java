package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

/**
 * One request on the transport.
 */
public interface RawCall {

    RawResponse execute() throws IOException;

    void cancel();

    /**
     * Makes the transport calls of a {@link com.sankuai.meituan.retrofit2.Retrofit}.
     */
    interface Factory {

        RawCall get(Request request);
    }
}
