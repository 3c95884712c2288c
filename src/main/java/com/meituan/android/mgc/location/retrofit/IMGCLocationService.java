/*
 * Declares the Retrofit call that looks up a geo address by longitude and latitude, returning the
 * response as an RxJava Observable.
 */
package com.meituan.android.mgc.location.retrofit;

import com.meituan.android.mgc.location.retrofit.bean.MGCGeoAddressResponse;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IMGCLocationService {

    /**
     * The path is relative, so the host comes from the base URL of the Retrofit instance that
     * builds this service; useIp is sent as a third query value.
     */
    @GET("ipromotion/cube/toc/component/cityUtil/getCityByLngLat")
    Observable<MGCGeoAddressResponse> geoAddressParse(@Query("lng") double lng, @Query("lat") double lat,
            @Query("useIp") boolean useIp);
}
