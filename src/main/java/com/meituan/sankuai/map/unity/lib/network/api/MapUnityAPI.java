/*
 * Declares the map channel endpoints for POI collections, bicycle availability, bus cards, city
 * lookup by location, POI detail and nearby POIs, road info, subway colours, transit banners,
 * on/off configuration and an A/B strategy dispatch. Each method becomes a Retrofit request
 * returning an RxJava Observable of an APIResponse wrapping the payload model. Every method sends
 * the same os, sdkVersion, version and key query parameters, so a change to how the client
 * identifies itself touches each signature here.
 */
package com.meituan.sankuai.map.unity.lib.network.api;

import com.google.gson.JsonObject;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ABTestResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.MapSearchItemModel;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.OnOffConfig;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusCardModel;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.TransitBannerModel;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface MapUnityAPI {

    /**
     * Uses GET with every input in the query string. The Java userId goes out as userid, and the
     * payload is a bare String.
     */
    @GET("mapchannel/add_poi_store")
    Observable<APIResponse<String>> addCollection(
            @Query("poiId") String poiId,
            @Query("userid") String userId,
            @Query("cityId") String cityId,
            @Query("os") String os,
            @Query("sdkVersion") String sdkVersion,
            @Query("version") String version,
            @Query("key") String key);

    /**
     * Takes exactly the same arguments as addCollection and differs only in the path.
     */
    @GET("mapchannel/del_poi_store")
    Observable<APIResponse<String>> delCollection(
            @Query("poiId") String poiId,
            @Query("userid") String userId,
            @Query("cityId") String cityId,
            @Query("os") String os,
            @Query("sdkVersion") String sdkVersion,
            @Query("version") String version,
            @Query("key") String key);

    /**
     * Needs only the city plus the shared client parameters; the payload is a bare String.
     */
    @GET("mapchannel/mobai_valid")
    Observable<APIResponse<String>> getBicycleValid(
            @Query("cityId") String cityId,
            @Query("os") String os,
            @Query("sdkVersion") String sdkVersion,
            @Query("version") String version,
            @Query("key") String key);

    /**
     * entry, origin and destination are forwarded unchanged as strings.
     */
    @GET("mapchannel/city_link")
    Observable<APIResponse<BusCardModel>> getBusCards(
            @Query("entry") String entry,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("os") String os,
            @Query("sdkVersion") String sdkVersion,
            @Query("version") String version,
            @Query("key") String key);

    /**
     * The payload stays a Gson JsonObject rather than a model, so callers read its fields by name.
     * location comes last here, after key, unlike the other methods.
     */
    @GET("mapchannel/mars_loc")
    Observable<APIResponse<JsonObject>> getCityIds(
            @Query("os") String os,
            @Query("sdkVersion") String sdkVersion,
            @Query("version") String version,
            @Query("key") String key,
            @Query("location") String location);

    /**
     * Returns the collected POIs for a user and city as a list of MapSearchItemModel.
     */
    @GET("mapchannel/get_poi_store")
    Observable<APIResponse<List<MapSearchItemModel>>> getCollectList(
            @Query("userid") String userId,
            @Query("cityId") String cityId,
            @Query("os") String os,
            @Query("sdkVersion") String sdkVersion,
            @Query("version") String version,
            @Query("key") String key);

    @GET("mapchannel/shop_guide_info")
    Observable<APIResponse<FrontAndCommentsResult>> getFrontsAndComments(
            @Query("poiId") String poiId,
            @Query("os") String os,
            @Query("sdkVersion") String sdkVersion,
            @Query("version") String version,
            @Query("key") String key);

    /**
     * Needs no input beyond the shared client parameters.
     */
    @GET("mapchannel/config")
    Observable<APIResponse<OnOffConfig>> getOnOff(
            @Query("os") String os,
            @Query("sdkVersion") String sdkVersion,
            @Query("version") String version,
            @Query("key") String key);

    /**
     * Coordinates go out as strings here, whereas getPOINearby takes doubles. mapsource keeps the
     * same wire name in both methods.
     */
    @GET("mapchannel/poi_detail")
    Observable<APIResponse<POIResponse>> getPOIDetail(
            @Query("poiId") String poiId,
            @Query("longitude") String longitude,
            @Query("latitude") String latitude,
            @Query("mapsource") String mapsource,
            @Query("os") String os,
            @Query("sdkVersion") String sdkVersion,
            @Query("version") String version,
            @Query("key") String key);

    /**
     * foreign, pageSize and page are ints, and longitude and latitude are doubles, so all five are
     * always sent. The Java parameter source goes out as mapsource.
     */
    @GET("mapchannel/poi_nearby")
    Observable<APIResponse<List<POIDetail>>> getPOINearby(
            @Query("cityId") String cityId,
            @Query("poiId") String poiId,
            @Query("foreign") int foreign,
            @Query("longitude") double longitude,
            @Query("latitude") double latitude,
            @Query("cateIds") String cateIds,
            @Query("pageSize") int pageSize,
            @Query("page") int page,
            @Query("mapsource") String source,
            @Query("os") String os,
            @Query("sdkVersion") String sdkVersion,
            @Query("version") String version,
            @Query("key") String key);

    /**
     * userPoint and type are forwarded as plain strings; the reply is a bare String payload.
     */
    @GET("mapchannel/poi_road_info")
    Observable<APIResponse<String>> getPOIRoadInfo(
            @Query("poiId") String poiId,
            @Query("userPoint") String userPoint,
            @Query("type") String type,
            @Query("os") String os,
            @Query("sdkVersion") String sdkVersion,
            @Query("version") String version,
            @Query("key") String key);

    /**
     * Sends the whole request packed into the single data string and reads the reply as a list of
     * SubwayColorModel.
     */
    @GET("mapchannel/metro_color")
    Observable<APIResponse<List<SubwayColorModel>>> getSubwayColor(
            @Query("data") String data,
            @Query("os") String os,
            @Query("sdkVersion") String sdkVersion,
            @Query("version") String version,
            @Query("key") String key);

    /**
     * type is forwarded unchanged with origin and destination.
     */
    @GET("mapchannel/banner")
    Observable<APIResponse<TransitBannerModel>> getTransitBanner(
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("type") String type,
            @Query("os") String os,
            @Query("sdkVersion") String sdkVersion,
            @Query("version") String version,
            @Query("key") String key);

    /**
     * The only method in this interface with a request body; everything else, including the
     * function list, goes in the query string. versionName is sent as version, cityId as lowercase
     * cityid and functions as function. The body sits between query arguments, so arguments must
     * follow this signature's order.
     */
    @POST("dispatch")
    Observable<APIResponse<ABTestResult>> postABStrategy(
            @Query("uuid") String uuid,
            @Query("version") String versionName,
            @Query("os") String os,
            @Query("sdkVersion") String sdkVersion,
            @Query("cityid") String cityId,
            @Body RequestBody body,
            @Query("function") String functions,
            @Query("key") String key);
}
