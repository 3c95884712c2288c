/*
 * Declares the two raw HTTP calls the cart's Retrofit client makes; each takes its target URL,
 * headers and query parameters per call and returns the body as an unparsed Gson JsonElement.
 */
package com.meituan.grocery.homepage.shoppingcart.shadow.net;

import com.google.gson.JsonElement;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

public interface ApiService {
    @GET
    Call<JsonElement> get(@Url String url,
                                @HeaderMap Map<String, String> headers,
                                @QueryMap Map<String, Object> queries);


    @POST
    Call<JsonElement> post(@Url String url,
                                 @HeaderMap Map<String, String> headers,
                                 @QueryMap Map<String, Object> queries,
                                 @Body Object body);
}
