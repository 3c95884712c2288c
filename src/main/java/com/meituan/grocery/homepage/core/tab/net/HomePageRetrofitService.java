/*
 * Declares the Retrofit endpoint that fetches tab configuration. The caller supplies query
 * parameters and request headers as maps, and the response wraps TabData in the shared ApiResponse
 * envelope.
 */
package com.meituan.grocery.homepage.core.tab.net;

import com.meituan.grocery.homepage.core.tab.model.ApiResponse;
import com.meituan.grocery.homepage.core.tab.model.TabData;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

public interface HomePageRetrofitService {


    @GET("https://mtgrocery.meituan.com/mtgrocery/tab")
    Call<ApiResponse<TabData>> getTab(@QueryMap Map<String, String> params,
                                      @HeaderMap Map<String, String> header);

}
