/*
 * Declares the Retrofit endpoints the home page calls: display content, location lookup, side
 * information and A/B test grouping. Each method returns a Call that the caller must execute or
 * enqueue. The responses parse into different envelope types, so success checks differ per
 * endpoint.
 */
package com.meituan.grocery.homepage.home.api;

import com.meituan.grocery.common.biz.model.PoiInfoWrapper;
import com.meituan.grocery.homepage.home.api.bean.AddressBaseResponse;
import com.meituan.grocery.homepage.home.api.bean.CommonResponseData;
import com.meituan.grocery.homepage.home.api.bean.HomeABResponse;
import com.meituan.grocery.homepage.home.api.bean.HomeDisplayData;
import com.meituan.grocery.homepage.home.api.bean.SideInfoData;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

public interface IHomeApiService {

    @GET("https://mtgrocery.meituan.com/mtgrocery/homepage/display")
    Call<HomeDisplayData> getDisplayData(@QueryMap Map<String, String> params);

    @GET("https://mtgrocery.meituan.com/mtgrocery/homepage/location")
    Call<AddressBaseResponse<PoiInfoWrapper>> getLocation(@QueryMap Map<String, String> params);

    @GET("https://mtgrocery.meituan.com/mtgrocery/homepage/sideInfo")
    Call<CommonResponseData<SideInfoData>> getSideInfo();

    @GET("https://mtgrocery.meituan.com/mtgrocery/homepage/abTest")
    Call<HomeABResponse> getHomePageABData(@HeaderMap Map<String, String> params, @QueryMap Map<String, String> query);

}
