/*
 * Declares one dynamic GET whose full relative URL comes from the @Url argument, with a header map
 * sent as headers and another map as query parameters, returning the raw body call.
 */
package com.sankuai.meituan.mapsdk.api.module.http;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

public interface RenderService {
    @GET
    Call<ResponseBody> get(@Url String url,
                           @HeaderMap Map<String, Object> headers,
                           @QueryMap Map<String, Object> map);
}
