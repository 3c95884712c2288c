/*
 * Declares Retrofit-style HTTP endpoints, each returning an RxJava Observable. One looks up a city
 * by placing latitude and longitude into path segments. One posts an AgainstCheating object as the
 * request body. One fetches splash-screen details through query parameters.
 */
package com.sankuai.youxuan.retrofit;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.meituan.grocery.common.biz.model.CityResponse;
import com.meituan.grocery.common.biz.mtguard.AgainstCheating;
import com.sankuai.youxuan.splash.SplashResponse;

import rx.Observable;

public interface APIService {

    @GET("/api/c/location/latitude/{lat}/longitude/{lng}/geo")
    Observable<CityResponse> getCityId(@Path("lat") double lat, @Path("lng") double lng);

    @POST("/appAction/grocery")
    Observable<Object> reportAgainstCheating(@Body AgainstCheating againstCheating);

    /**
     * GET /api/c/homepage/splash/screen/detail, Params screenW, screenH
     */
    @GET("/api/c/homepage/splash/screen/detail")
    Observable<SplashResponse> getSplash(@Query("ci") int ci, @Query("screenW") String screenW, @Query("screenH") String screenH);

}
