/*
 * Declares the Retrofit POST that fetches cross-recommendation data for one city, with the city id
 * filling the path plus extra query parameters and a JSON body.
 */
package com.meituan.android.yx.recommend.cross.request;

import com.google.gson.JsonObject;
import com.meituan.android.yx.recommend.cross.request.bean.CrossData;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

public interface CrossRetrofitService {

    @POST("v2/recommend/youxuanUnity/city/{cityId}")
    Call<CrossData> getCrossData(@Path("cityId") String cityId, @QueryMap Map<String, Object> query, @Body JsonObject map);
}
