/*
 * Builds Retrofit-style calls for the map search services: POI search, forward and reverse
 * geocoding, text reverse geocoding, and riding, driving, walking and transit routing. Each public
 * static method takes a Context and a parameter map, runs the inherited preInject and then
 * addHeaders on that map, and hands the map and the resulting headers to one shared SearchApi
 * proxy. The Call it returns has not been sent; the caller decides how to run it. The string
 * constants name the query keys callers put into the map.
 */
package com.sankuai.meituan.mapsdk.services.base;

import android.content.Context;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.config.BaseBean;
import com.sankuai.meituan.mapsdk.mapcore.config.CommonManager;
import com.sankuai.meituan.mapsdk.mapcore.network.RetrofitService;
import com.sankuai.meituan.mapsdk.services.geo.GeoCodeResult;
import com.sankuai.meituan.mapsdk.services.geo.ReGeoCodeResult;
import com.sankuai.meituan.mapsdk.services.poi.PoiResult;
import com.sankuai.meituan.mapsdk.services.route.DrivingRoute;
import com.sankuai.meituan.mapsdk.services.route.RidingRoute;
import com.sankuai.meituan.mapsdk.services.route.TransitRoute;
import com.sankuai.meituan.mapsdk.services.route.WalkingRoute;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public class SearchManager extends CommonManager {

    /**
     * Checked at the top of every static method; when PatchProxy.isSupport reports a redirect, the
     * method returns whatever PatchProxy.accessDispatch produces and skips preInject, addHeaders
     * and the API call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Query parameter names for the params map; the string value is what appears in the request,
     * so ORDER_BY is sent as orderby and WAYPOINTS as wayPoints with a capital P.
     */
    public static final String KEYWORD = "keyword";
    public static final String CITY = "city";
    public static final String REGION = "region";
    public static final String PAGE = "page";
    public static final String ORDER_BY = "orderby";
    public static final String PAGE_SIZE = "pagesize";
    /**
     * Marked deprecated along with the FilterName and FilterValue annotations in SearchConstant.
     */
    @Deprecated
    public static final String FILTER = "filter";
    public static final String STRATEGY = "strategy";
    public static final String TMC = "tmc";
    public static final String MODE = "mode";
    public static final String EXTENSIONS = "extensions";
    public static final String RADIUS = "radius";
    public static final String CITY_LIMIT = "citylimit";
    public static final String SCENARIO = "scenario";
    public static final String LOCATION = "location";
    public static final String ORIGIN = "origin";
    public static final String DESTINATION = "destination";
    public static final String MULTIPATH = "multipath";
    public static final String WAYPOINTS = "wayPoints";
    public static final String ADVANCEDFILTER = "advancedfilter";
    public static final String ADDRESS = "address";

    /**
     * Created once during class initialization from the shared RetrofitService instance and reused
     * by every request method, so each request uses whatever base URL and settings that instance
     * holds.
     */
    public static final SearchApi SEARCH_API = RetrofitService.INSTANCE.create(SearchApi.class);

    /**
     * Package-private; each endpoint has a params-only form and a params-plus-headers form, and
     * the static methods below call only the form with headers.
     */
    interface SearchApi {

        /**
         * The path is relative to the service's base URL, and every entry of the map becomes a
         * query parameter of the GET request.
         */
        @GET("search")
        Call<BaseBean<PoiResult>> search(@QueryMap Map<String, String> params);

        @GET("search")
        Call<BaseBean<PoiResult>> search(
                @QueryMap Map<String, String> params,
                @HeaderMap Map<String, String> headers);

        @GET("geo")
        Call<BaseBean<List<GeoCodeResult>>> geo(@QueryMap Map<String, String> params);

        @GET("geo")
        Call<BaseBean<List<GeoCodeResult>>> geo(
                @QueryMap Map<String, String> params,
                @HeaderMap Map<String, String> headers);

        @GET("regeo")
        Call<BaseBean<ReGeoCodeResult>> reGeo(@QueryMap Map<String, String> params);

        @GET("regeo")
        Call<BaseBean<ReGeoCodeResult>> reGeo(
                @QueryMap Map<String, String> params,
                @HeaderMap Map<String, String> headers);

        /**
         * Unlike reGeo, the response body here is read as a plain String rather than a structured
         * result.
         */
        @GET("regeo/text")
        Call<BaseBean<String>> textReGeo(@QueryMap Map<String, String> params);

        @GET("regeo/text")
        Call<BaseBean<String>> textReGeo(
                @QueryMap Map<String, String> params,
                @HeaderMap Map<String, String> headers);

        /**
         * The riding, driving, walking and transit methods all request the same routing path and
         * differ only in the type the response is parsed into, so only the params the caller
         * supplies can make the server's answer match the route type being parsed.
         */
        @GET("routing")
        Call<BaseBean<List<RidingRoute>>> riding(@QueryMap Map<String, String> params);

        @GET("routing")
        Call<BaseBean<List<RidingRoute>>> riding(
                @QueryMap Map<String, String> params,
                @HeaderMap Map<String, String> headers);

        @GET("routing")
        Call<BaseBean<List<DrivingRoute>>> driving(@QueryMap Map<String, String> params);

        @GET("routing")
        Call<BaseBean<List<DrivingRoute>>> driving(
                @QueryMap Map<String, String> params,
                @HeaderMap Map<String, String> headers);

        @GET("routing")
        Call<BaseBean<List<WalkingRoute>>> walking(@QueryMap Map<String, String> params);

        @GET("routing")
        Call<BaseBean<List<WalkingRoute>>> walking(
                @QueryMap Map<String, String> params,
                @HeaderMap Map<String, String> headers);

        @GET("routing")
        Call<BaseBean<List<TransitRoute>>> transit(@QueryMap Map<String, String> params);

        @GET("routing")
        Call<BaseBean<List<TransitRoute>>> transit(
                @QueryMap Map<String, String> params,
                @HeaderMap Map<String, String> headers);
    }

    /**
     * POI搜索API
     */
    public static Call<BaseBean<PoiResult>> poiSearch(@NonNull Context context, @NonNull Map<String, String> params) {
        // The arguments are packed into the array that the redirect check inspects, in declaration
        // order.
        Object[] objects = {context, params};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "47704a3851004a433c11993216888ae4",
                4611686018427387904L)) {
            return (Call<BaseBean<PoiResult>>) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "47704a3851004a433c11993216888ae4");
        }
        // preInject runs before addHeaders on the same map, so any entries it adds are already
        // present when the headers are built and are sent as query parameters too.
        preInject(context, params);
        // The headers are derived from the Context together with the already prepared params.
        Map<String, String> headers = addHeaders(context, params);
        // The same map object goes out as the query, so changes made by the steps above travel
        // with the request; the Call is returned without being run.
        return SEARCH_API.search(params, headers);
    }

    /**
     * 地理编码API 地址转坐标
     */
    public static Call<BaseBean<List<GeoCodeResult>>> geo(@NonNull Context context,
                                                          @NonNull Map<String, String> params) {
        Object[] objects = {context, params};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "f5049cc2fea902696e1e1c31288e8e73",
                4611686018427387904L)) {
            return (Call<BaseBean<List<GeoCodeResult>>>) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "f5049cc2fea902696e1e1c31288e8e73");
        }
        // Same prepare-then-header sequence as poiSearch; only the endpoint and the result type, a
        // list of GeoCodeResult, differ.
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        return SEARCH_API.geo(params, headers);
    }

    /**
     * 逆地理编码API 坐标转地址
     */
    public static Call<BaseBean<ReGeoCodeResult>> revGeo(@NonNull Context context,
                                                         @NonNull Map<String, String> params) {
        Object[] objects = {context, params};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "d546e32892eb2097db7d9d92335d2466",
                4611686018427387904L)) {
            return (Call<BaseBean<ReGeoCodeResult>>) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "d546e32892eb2097db7d9d92335d2466");
        }
        // The public name revGeo maps to the interface method reGeo and the regeo path.
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        return SEARCH_API.reGeo(params, headers);
    }

    /**
     * Returns the reverse geocoding answer as a String from the regeo/text path, prepared the same
     * way as revGeo.
     */
    public static Call<BaseBean<String>> textReGeo(@NonNull Context context,
                                                   @NonNull Map<String, String> params) {
        Object[] objects = {context, params};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "2b079c8e478e36bb63e3b39e7fa3e019",
                4611686018427387904L)) {
            return (Call<BaseBean<String>>) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "2b079c8e478e36bb63e3b39e7fa3e019");
        }
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        return SEARCH_API.textReGeo(params, headers);
    }

    /**
     * 骑行路径规划API
     */
    public static Call<BaseBean<List<RidingRoute>>> ridingSearch(@NonNull Context context,
                                                                 @NonNull Map<String, String> params) {
        Object[] objects = {context, params};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "d38684dc0b36960c8356e494d1b87742",
                4611686018427387904L)) {
            return (Call<BaseBean<List<RidingRoute>>>) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "d38684dc0b36960c8356e494d1b87742");
        }
        // Sent to the shared routing path and parsed as a list of RidingRoute.
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        return SEARCH_API.riding(params, headers);
    }

    /**
     * 驾车路径规划API
     */
    public static Call<BaseBean<List<DrivingRoute>>> drivingSearch(@NonNull Context context,
                                                                   @NonNull Map<String, String> params) {
        Object[] objects = {context, params};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "1f568b22c3b0db3024794170230005c5",
                4611686018427387904L)) {
            return (Call<BaseBean<List<DrivingRoute>>>) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "1f568b22c3b0db3024794170230005c5");
        }
        // Same routing path as ridingSearch; only the DrivingRoute parsing differs.
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        return SEARCH_API.driving(params, headers);
    }

    /**
     * 步行路径规划API
     */
    public static Call<BaseBean<List<WalkingRoute>>> walkingSearch(@NonNull Context context,
                                                                   @NonNull Map<String, String> params) {
        Object[] objects = {context, params};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "2ef5178be1545550e1ae3af367111e3f",
                4611686018427387904L)) {
            return (Call<BaseBean<List<WalkingRoute>>>) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "2ef5178be1545550e1ae3af367111e3f");
        }
        // Same routing path again, parsed as a list of WalkingRoute.
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        return SEARCH_API.walking(params, headers);
    }

    /**
     * 公交路径规划API
     */
    public static Call<BaseBean<List<TransitRoute>>> transitSearch(@NonNull Context context,
                                                                   @NonNull Map<String, String> params) {
        Object[] objects = {context, params};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "b3ac4964c8c3536bd3ee022126702fc7",
                4611686018427387904L)) {
            return (Call<BaseBean<List<TransitRoute>>>) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "b3ac4964c8c3536bd3ee022126702fc7");
        }
        // Parsed as a list of TransitRoute from the shared routing path.
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        // As in every wrapper here, the redirect check comes first so a redirect skips the rest,
        // and addHeaders follows preInject so the headers see the prepared params.
        return SEARCH_API.transit(params, headers);
    }
}
