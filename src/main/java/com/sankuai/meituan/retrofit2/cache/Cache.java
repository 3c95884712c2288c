package com.sankuai.meituan.retrofit2.cache;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * A store of raw responses by request.
 */
public interface Cache {

    /**
     * The stored response of the request, or null when there is none (or it no longer holds).
     */
    RawResponse readResponse(Request request) throws IOException;

    /**
     * Stores the response; returns the response to hand on, whose body is saved as it is read.
     */
    RawResponse writeResponse(Request request, RawResponse response) throws IOException;

    void remove(Request request) throws IOException;
}
