/*
 * Declares two requests to the taxi service: a minimum price estimate between two points, and
 * whether the service is open in a city. Both take a caller-built header map that is added to that
 * request. Both return an RxJava Observable of the TaxiAPIResponse wrapper rather than
 * APIResponse.
 */
package com.meituan.sankuai.map.unity.lib.network.api;

import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineCostModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineValidModel;
import com.meituan.sankuai.map.unity.lib.network.response.TaxiAPIResponse;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

import rx.Observable;

public interface TaxiOnlineAPI {


    /**
     * Latitude comes before longitude for each point. All four coordinates are doubles, so they
     * are always sent.
     */
    @GET("c/api/geo/app/open/v1/minEstimatePrice")
    Observable<TaxiAPIResponse<TaxiOnlineCostModel>> getTaxiCost(
            @HeaderMap Map<String, String> map,
            @Query("fLat") double fLat,
            @Query("fLng") double fLng,
            @Query("tLat") double tLat,
            @Query("tLng") double tLng,
            @Query("fromAddress") String fromAddress,
            @Query("toAddress") String toAddress,
            @Query("cityId") String cityId
    );

    @GET("c/api/geo/app/open/v1/cityOpenStatus")
    Observable<TaxiAPIResponse<TaxiOnlineValidModel>> getTaxiValid(
            @HeaderMap Map<String, String> map,
            @Query("cityId") String cityId);
}
