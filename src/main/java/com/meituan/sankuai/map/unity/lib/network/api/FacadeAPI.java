/*
 * Declares the HTTP endpoints that the map module calls for travel tabs, road traffic, reverse
 * geocoding, place search and suggestions, real-time bus data, route planning for several travel
 * modes, bike and e-bike info, and feedback upload. A Retrofit instance turns the interface into a
 * proxy. Each call builds a request from the annotations and returns an RxJava Observable of the
 * parsed body, with relative paths resolved against that instance's base URL. Most responses are
 * wrapped in APIResponse with the payload model as its type argument; feedback uses BaseResponse2
 * instead. Many methods share one URL template and differ only in the parameters they send and the
 * model the JSON is parsed into.
 */
package com.meituan.sankuai.map.unity.lib.network.api;

import com.meituan.sankuai.map.unity.lib.models.geo.GeoDetailResult;
import com.meituan.sankuai.map.unity.lib.models.poi.PoiResult;
import com.meituan.sankuai.map.unity.lib.models.poi.ReGeoCodeResult;
import com.meituan.sankuai.map.unity.lib.models.poi.SuggestResult;
import com.meituan.sankuai.map.unity.lib.models.route.DrivingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.EBikeModel;
import com.meituan.sankuai.map.unity.lib.models.route.MTRidingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.MtBikeRidingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.RidingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.TransitRoute;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ETAInfo;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusEtaDetail;
import com.meituan.sankuai.map.unity.lib.modules.search.model.LanderMarkerReGeoModel;
import com.meituan.sankuai.map.unity.lib.modules.search.model.SearchItem;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.BikeInfo;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TrafficInfo;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TravelTabs;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.response.BaseResponse2;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PartMap;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Every method except postFeedback sends the service key as a query parameter named key, so the
 * key travels in the URL rather than in a header.
 */
public interface FacadeAPI {

    /**
     * Sends the chosen city and the device location separately, each as an id plus a coordinate
     * string, together with tabSelectedKey, invokeSource and groupTest. All eight values are
     * strings and go out as query parameters.
     */
    @GET("mapchannel/tabs")
    Observable<APIResponse<TravelTabs>> getTabs(
            @Query("key") String key,
            @Query("cityId") String cityId,
            @Query("locationCityId") String locationCityId,
            @Query("tabSelectedKey") String tabSelectedKey,
            @Query("invokeSource") String invokeSource,
            @Query("locationLnglat") String locationLnglat,
            @Query("cityLnglat") String cityLnglat,
            @Query("groupTest") String groupTest);

    /**
     * The wire names come from the annotation strings, not from the Java parameter names. Renaming
     * current_location or dests_info in Java changes nothing on the wire, but editing the quoted
     * names does.
     */
    @GET("mapchannel/taxi_road_condition")
    Observable<APIResponse<TrafficInfo>> getTrafficData(
            @Query("key") String key,
            @Query("current_location") String current_location,
            @Query("dests_info") String dests_info);

    /**
     * The leading path segment is filled from the argument named cityCode, so the URL becomes
     * cityCode/regeo. Radius is a primitive int, so it can never be null and is always sent;
     * callers that must leave it out use the overload below.
     */
    @GET("{path}/regeo")
    Observable<APIResponse<ReGeoCodeResult>> reGeo(
            @Path("path") String cityCode,
            @Query("key") String key,
            @Query("location") String location,
            @Query("radius") int radius,
            @Query("extensions") String extensions,
            @Query("scenario") String scenario);

    /**
     * Same request as above without the radius parameter. Java picks the overload by argument
     * count, five here against six above.
     */
    @GET("{path}/regeo")
    Observable<APIResponse<ReGeoCodeResult>> reGeo(
            @Path("path") String cityCode,
            @Query("key") String key,
            @Query("location") String location,
            @Query("extensions") String extensions,
            @Query("scenario") String scenario);

    /**
     * Hits the same regeo URL as reGeo but reads the JSON into LanderMarkerReGeoModel, so the two
     * methods differ only in the model the response is parsed into. The radius rules match reGeo.
     */
    @GET("{path}/regeo")
    Observable<APIResponse<LanderMarkerReGeoModel>> landerMarkerReGeo(
            @Path("path") String cityCode,
            @Query("key") String key,
            @Query("location") String location,
            @Query("radius") int radius,
            @Query("extensions") String extensions,
            @Query("scenario") String scenario);

    /**
     * Radius-free overload of landerMarkerReGeo, chosen when five arguments are passed.
     */
    @GET("{path}/regeo")
    Observable<APIResponse<LanderMarkerReGeoModel>> landerMarkerReGeo(
            @Path("path") String cityCode,
            @Query("key") String key,
            @Query("location") String location,
            @Query("extensions") String extensions,
            @Query("scenario") String scenario);

    /**
     * Requests the detail for a single id.
     */
    @GET("geodetail")
    Observable<APIResponse<GeoDetailResult>> geoDetail(
            @Query("key") String key,
            @Query("id") String id);

    /**
     * Java names differ from wire names here: query is sent as keyword, cityCodes as city and pois
     * as region. Radius, citylimit, pageSize and page are primitives and always appear in the URL;
     * for example, citylimit false is written as citylimit=false rather than being left out.
     */
    @GET("search")
    Observable<APIResponse<PoiResult>> search(
            @Query("key") String key,
            @Query("keyword") String query,
            @Query("location") String location,
            @Query("city") String cityCodes,
            @Query("region") String pois,
            @Query("radius") int radius,
            @Query("orderby") String orderby,
            @Query("scenario") String scenario,
            @Query("citylimit") boolean citylimit,
            @Query("pagesize") int pageSize,
            @Query("page") int page,
            @Query("trace_id") String traceId);

    /**
     * Takes the same inputs as search except scenario and sends them to tip. Here order_by maps to
     * orderby and cityCode maps to city.
     */
    @GET("tip")
    Observable<APIResponse<SuggestResult>> suggest(
            @Query("key") String key,
            @Query("keyword") String query,
            @Query("location") String location,
            @Query("city") String cityCode,
            @Query("region") String pois,
            @Query("radius") int radius,
            @Query("orderby") String order_by,
            @Query("citylimit") boolean citylimit,
            @Query("pagesize") int pageSize,
            @Query("page") int page,
            @Query("trace_id") String traceId);

    /**
     * Declared as POST but carries no body. Every value, including lineList, goes in the query
     * string, and the caller supplies the content-type header value on each call.
     */
    @POST("mapchannel/real_time_bus")
    Observable<APIResponse<BusEtaDetail>> getTransitEta(
            @Query("key") String key,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("lineList") String lineList,
            @Header("content-type") String contentType);

    /**
     * All seven routing methods in this interface share the {path}/routing URL, with cityId
     * filling the path. Nothing here ties a method to a mode value; the caller's mode argument and
     * the method's response model decide what is requested and how it is read. This variant sends
     * origin and destination each with PdcId, PoiId and PoiIdType values, and has no multipath or
     * tmc.
     */
    @GET("{path}/routing")
    Observable<APIResponse<List<TransitRoute>>> getTransitRoute(
            @Path("path") String cityId,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("originPdcId") String originPdcId,
            @Query("destinationPdcId") String destinationPdcId,
            @Query("originPoiId") String originPoiId,
            @Query("destinationPoiId") String destinationPoiId,
            @Query("originPoiIdType") String originPoiIdType,
            @Query("destinationPoiIdType") String destinationPoiIdType,
            @Query("mode") String mode,
            @Query("strategy") String strategy,
            @Query("extensions") String extensions,
            @Query("source") String source,
            @Query("mapType") String mapType,
            @Query("key") String key);

    /**
     * clientId and mapProviderCode are ints and are always sent. versionName goes out as
     * version_name, and the payload is read as an ArrayList of SearchItem.
     */
    @GET("mapchannel/travel_address_common")
    Observable<APIResponse<ArrayList<SearchItem>>> getRecommendData(
            @Query("key") String key,
            @Query("clientId") int clientId,
            @Query("mapProviderCode") int mapProviderCode,
            @Query("version_name") String versionName);

    /**
     * Routing request parsed into ETAInfo. Unlike the other route variants, it sends no PoiId or
     * PoiIdType values, but like getDrivingRoute it adds multipath and tmc.
     */
    @GET("{path}/routing")
    Observable<APIResponse<List<ETAInfo>>> getETA(
            @Path("path") String cityId,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("originPdcId") String originPdcId,
            @Query("destinationPdcId") String destinationPdcId,
            @Query("mode") String mode,
            @Query("multipath") String multipath,
            @Query("tmc") String tmc,
            @Query("strategy") String strategy,
            @Query("extensions") String extensions,
            @Query("source") String source,
            @Query("mapType") String mapType,
            @Query("key") String key);

    /**
     * All seventeen arguments are strings in a row after no other type. The compiler cannot catch
     * two swapped values, so arguments must follow this exact order or they land in the wrong
     * query parameters.
     */
    @GET("{path}/routing")
    Observable<APIResponse<List<DrivingRoute>>> getDrivingRoute(
            @Path("path") String cityId,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("originPdcId") String originPdcId,
            @Query("destinationPdcId") String destinationPdcId,
            @Query("originPoiId") String originPoiId,
            @Query("destinationPoiId") String destinationPoiId,
            @Query("originPoiIdType") String originPoiIdType,
            @Query("destinationPoiIdType") String destinationPoiIdType,
            @Query("mode") String mode,
            @Query("multipath") String multipath,
            @Query("tmc") String tmc,
            @Query("strategy") String strategy,
            @Query("extensions") String extensions,
            @Query("source") String source,
            @Query("mapType") String mapType,
            @Query("key") String key);

    /**
     * Same parameters in the same order as getTransitRoute; only the response model differs.
     */
    @GET("{path}/routing")
    Observable<APIResponse<List<MtBikeRidingRoute>>> getMtBikeRoute(
            @Path("path") String cityId,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("originPdcId") String originPdcId,
            @Query("destinationPdcId") String destinationPdcId,
            @Query("originPoiId") String originPoiId,
            @Query("destinationPoiId") String destinationPoiId,
            @Query("originPoiIdType") String originPoiIdType,
            @Query("destinationPoiIdType") String destinationPoiIdType,
            @Query("mode") String mode,
            @Query("strategy") String strategy,
            @Query("extensions") String extensions,
            @Query("source") String source,
            @Query("mapType") String mapType,
            @Query("key") String key);

    /**
     * Takes source before strategy and extensions, whereas every other routing method here takes
     * it after extensions. Arguments copied from a sibling call must be reordered, or strategy,
     * extensions and source values end up under the wrong names.
     */
    @GET("{path}/routing")
    Observable<APIResponse<List<MTRidingRoute>>> getMTRidingRoute(
            @Path("path") String cityId,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("originPdcId") String originPdcId,
            @Query("destinationPdcId") String destinationPdcId,
            @Query("originPoiId") String originPoiId,
            @Query("destinationPoiId") String destinationPoiId,
            @Query("originPoiIdType") String originPoiIdType,
            @Query("destinationPoiIdType") String destinationPoiIdType,
            @Query("mode") String mode,
            @Query("source") String source,
            @Query("strategy") String strategy,
            @Query("extensions") String extensions,
            @Query("mapType") String mapType,
            @Query("key") String key);

    /**
     * Same parameter list as getTransitRoute, parsed into RidingRoute.
     */
    @GET("{path}/routing")
    Observable<APIResponse<List<RidingRoute>>> getRidingRoute(
            @Path("path") String cityId,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("originPdcId") String originPdcId,
            @Query("destinationPdcId") String destinationPdcId,
            @Query("originPoiId") String originPoiId,
            @Query("destinationPoiId") String destinationPoiId,
            @Query("originPoiIdType") String originPoiIdType,
            @Query("destinationPoiIdType") String destinationPoiIdType,
            @Query("mode") String mode,
            @Query("strategy") String strategy,
            @Query("extensions") String extensions,
            @Query("source") String source,
            @Query("mapType") String mapType,
            @Query("key") String key);

    /**
     * Reuses the RidingRoute model for walking. Its signature equals getRidingRoute, so the two
     * methods differ only in name, and the caller's mode argument decides which route comes back.
     */
    @GET("{path}/routing")
    Observable<APIResponse<List<RidingRoute>>> getWalkingRoute(
            @Path("path") String cityId,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("originPdcId") String originPdcId,
            @Query("destinationPdcId") String destinationPdcId,
            @Query("originPoiId") String originPoiId,
            @Query("destinationPoiId") String destinationPoiId,
            @Query("originPoiIdType") String originPoiIdType,
            @Query("destinationPoiIdType") String destinationPoiIdType,
            @Query("mode") String mode,
            @Query("strategy") String strategy,
            @Query("extensions") String extensions,
            @Query("source") String source,
            @Query("mapType") String mapType,
            @Query("key") String key);

    /**
     * fixedValues and apiVersion are passed through as caller-supplied strings alongside origin,
     * destination and tabSelectedKey. The result is read into EBikeModel.
     */
    @GET("mapchannel/routing_tabs")
    Observable<APIResponse<EBikeModel>> getEBikeTabInfo(
            @Query("key") String key,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("tabSelectedKey") String tabSelectedKey,
            @Query("fixedValues") String fixedValues,
            @Query("apiVersion") String apiVersion);

    /**
     * Sends the same four city and location values as getTabs, plus apiVersion, but without the
     * tab, invoke-source or test keys.
     */
    @GET("mapchannel/wheel")
    Observable<APIResponse<BikeInfo>> getBikeInfo(
            @Query("key") String key,
            @Query("cityId") String cityId,
            @Query("locationCityId") String locationCityId,
            @Query("locationLnglat") String locationLnglat,
            @Query("cityLnglat") String cityLnglat,
            @Query("apiVersion") String apiVersion);

    /**
     * Multipart POST in which each map entry becomes one form part named by its key, with the
     * RequestBody as its content. No key query parameter is sent, and the reply is read as
     * BaseResponse2 rather than APIResponse.
     */
    @Multipart
    @POST("mapchannel/feed_back")
    Observable<BaseResponse2> postFeedback(@PartMap Map<String, RequestBody> map);
}
