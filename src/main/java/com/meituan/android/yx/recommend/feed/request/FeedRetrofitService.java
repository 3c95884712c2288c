/*
 * Declares a Retrofit POST that fetches one FeedData page for a city. The city id fills the
 * {cityId} path segment. The entries of the map named header go out as URL query parameters, and
 * the JsonObject is serialized as the request body.
 */
package com.meituan.android.yx.recommend.feed.request;

import com.google.gson.JsonObject;
import com.meituan.android.yx.recommend.feed.model.FeedData;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

public interface FeedRetrofitService {


    @POST("v2/recommend/youxuanHomepage/city/{cityId}")
    Call<FeedData> getFeedData(@Path("cityId") String cityId,
                               @QueryMap Map<String, Object> header,
                               @Body JsonObject queryMap);

}
