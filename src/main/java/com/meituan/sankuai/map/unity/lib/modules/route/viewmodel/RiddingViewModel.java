/*
 * Fetches riding routes and e-bike information over HTTP and publishes the outcomes through two
 * LiveData fields for observers. requestRouteByMode drops incomplete coordinate pairs and picks
 * one of three route requests by transport string. Each of those parses both endpoint strings,
 * posts null when either fails, and otherwise sends a request whose callbacks check the first
 * returned route. Route outcomes reach routesResult through postRoutes, with callbacks going via
 * setRouteResult. requestRidingRouteWithWaypoints writes its e-bike outcome straight to
 * eBikeResult, and each method first offers its call to PatchProxy, skipping its own body when the
 * call is dispatched there.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.route.EBikeModel;
import com.meituan.sankuai.map.unity.lib.models.route.MTRidingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.MtBikeRidingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.RidingRoute;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics2;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public class RiddingViewModel extends AndroidViewModel {
    /**
     * Read by the PatchProxy check in each outer method here, isValidBikeRoute included; when
     * PatchProxy.isSupport accepts a call, the method ends with what accessDispatch does instead
     * of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by postRoutes, so it stays null until the first route request finishes, fails
     * or fails to parse; later posts reuse that same instance. Values are null when the points
     * don't parse or the first route fails its check, a response with status and routes on
     * success, and a response holding only an error status when the request fails.
     */
    public MutableLiveData<APIResponse<List<? extends RidingRoute>>> routesResult;
    /**
     * Holds the e-bike lookup outcome: the server response on success, or null on any request
     * error. Unlike routesResult it exists from construction.
     */
    public MutableLiveData<APIResponse<EBikeModel>> eBikeResult = new MutableLiveData<>();

    /**
     * Forwards to the private postRoutes; every route callback in this class publishes through
     * here, so null, valid and error-status responses all land in routesResult.
     */
    public static void setRouteResult(RiddingViewModel model, APIResponse<List<? extends RidingRoute>> response) {
        model.postRoutes(response);
    }

    public RiddingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * postValue lets network callbacks publish from any thread; LiveData delivers on the main
     * thread, and if several posts land before it runs, only the last reaches observers.
     */
    private void postRoutes(APIResponse<List<? extends RidingRoute>> route) {
        Object[] objArr = {route};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61b174b14331a4713e7dd41492c7c98f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "61b174b14331a4713e7dd41492c7c98f");
            return;
        }
        if (this.routesResult == null) {
            this.routesResult = new MutableLiveData<>();
        }
        this.routesResult.postValue(route);
    }

    /**
     * Requests e-bike info for the start point, passing the optional waypoints as one
     * comma-separated string. The lifecycle goes to the HttpSubscriber together with the callback.
     */
    public final void requestRidingRouteWithWaypoints(String startPoi, String sLng, String sLat, @Nullable String[] waypoints, Lifecycle lifecycle) {
        Object[] objArr = {startPoi, sLng, sLat, waypoints, lifecycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49a72a4727c0c13d3de9a3f669309dc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49a72a4727c0c13d3de9a3f669309dc2");
            return;
        }
        // For waypoints {"A","B","C"} the loop appends A and a comma, then B and a comma, then C
        // with no trailing comma, giving "A,B,C"; a null or empty array leaves the string empty.
        StringBuilder viaPois = new StringBuilder();
        if (waypoints != null) {
            for (int i = 0; i < waypoints.length; i++) {
                viaPois.append(waypoints[i]);
                if (i < waypoints.length - 1) {
                    viaPois.append(",");
                }
            }
        }
        // This request always uses getInstance(false), with no domestic test on the start point,
        // unlike requestMtRoute and requestMtBikeRoute.
        HttpManager.getInstance(false).requestEBikeInfo(startPoi, sLng, sLat, viaPois.toString(), new HttpSubscriber(new ResponseCallback<APIResponse<EBikeModel>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
            public final void onSuccess(APIResponse<EBikeModel> result) {
                APIResponse<EBikeModel> result2 = result;
                Object[] objArr2 = {result2};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "fac7101341d3eb90960bb57b8abbc22b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "fac7101341d3eb90960bb57b8abbc22b");
                } else {
                    // setValue publishes synchronously, which LiveData allows only on the main
                    // thread; the response is stored as received, with no validity check.
                    RiddingViewModel.this.eBikeResult.setValue(result2);
                }
            }

            @Override // com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
            public final void onError(int errorCode, String errorMsg) {
                Object[] objArr2 = {Integer.valueOf(errorCode), errorMsg};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "2ddc1559c8381c7452830f269bac78e0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "2ddc1559c8381c7452830f269bac78e0");
                } else {
                    // The error code and message are dropped: observers see only null, the same
                    // value a null success body would give.
                    RiddingViewModel.this.eBikeResult.setValue(null);
                }
            }
        }, lifecycle));
    }

    /**
     * Picks a route request by transport string: "MTMOTORBIKE" goes to requestRidingRoute,
     * "MTBIKE" to requestMtBikeRoute, and anything else to requestMtRoute. The POI strings pass
     * through unchanged and decide validity downstream; externalFlag is not forwarded on the
     * MTMOTORBIKE path.
     */
    public final void requestRouteByMode(String startPoi, String endPoi, String cityName, String originType, String sLng, String eLng, String sLat, String eLat, String transportStr, String mt_route_biz_status, String externalFlag, Lifecycle lifecycle) {
        Object[] objArr = {startPoi, endPoi, cityName, originType, sLng, eLng, sLat, eLat, transportStr, mt_route_biz_status, externalFlag, lifecycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0e350f6b5e2f98caa4c06b964b41d799", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0e350f6b5e2f98caa4c06b964b41d799");
            return;
        }
        // A coordinate pair is only passed on when both of its values are present
        String mtSLng = TextUtils.isEmpty(sLng) || TextUtils.isEmpty(sLat) ? null : sLng;
        String mtSLat = TextUtils.isEmpty(sLng) || TextUtils.isEmpty(sLat) ? null : sLat;
        // The end pair is judged apart from the start pair: sLng "116.4" with an empty sLat nulls
        // both start values, yet a complete end pair is kept.
        String mtELng = TextUtils.isEmpty(eLng) || TextUtils.isEmpty(eLat) ? null : eLng;
        String mtELat = TextUtils.isEmpty(eLng) || TextUtils.isEmpty(eLat) ? null : eLat;
        // equals is called on the literal, so a null transportStr falls through to the default
        // branch instead of throwing.
        if ("MTMOTORBIKE".equals(transportStr)) {
            requestRidingRoute(startPoi, endPoi, cityName, originType, mtSLng, mtELng, mtSLat, mtELat, mt_route_biz_status, lifecycle);
        } else if ("MTBIKE".equals(transportStr)) {
            requestMtBikeRoute(startPoi, endPoi, cityName, originType, mtSLng, mtELng, mtSLat, mtELat, mt_route_biz_status, externalFlag, lifecycle);
        } else {
            requestMtRoute(startPoi, endPoi, cityName, originType, mtSLng, mtELng, mtSLat, mtELat, mt_route_biz_status, externalFlag, lifecycle);
        }
    }

    /**
     * Requests routes for the default mode after checking that both POI strings parse via
     * LocationUtils.parseLatLng; if either fails, null is published at once and no request is
     * sent.
     */
    public final void requestMtRoute(String startPoi, String endPoi, String cityName, String originType, String sLng, String eLng, String sLat, String eLat, String bizType, String externalFlag, Lifecycle lifecycle) {
        Object[] objArr = {startPoi, endPoi, cityName, originType, sLng, eLng, sLat, eLat, bizType, externalFlag, lifecycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f70f5df0e10e3fbd37bee901d2c03026", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f70f5df0e10e3fbd37bee901d2c03026");
            return;
        }
        LatLng startGeo = LocationUtils.parseLatLng(startPoi);
        LatLng endGeo = LocationUtils.parseLatLng(endPoi);
        if (startGeo == null || endGeo == null) {
            postRoutes(null);
            return;
        }
        // getInstance(false) is used only when both endpoints pass isDomestic; getInstance(true)
        // is used when either fails, for example a domestic start with an overseas end.
        boolean isSGCJ = LocationUtils.isDomestic(LocationUtils.parseLatLng(startPoi));
        boolean isEGCJ = LocationUtils.isDomestic(LocationUtils.parseLatLng(endPoi));
        // The cleaned coordinate strings are forwarded as they came from requestRouteByMode, so
        // any of them may be null.
        HttpManager.getInstance(isSGCJ && isEGCJ ? false : true).requestRidingRoute(startPoi, endPoi, cityName, originType, sLng, eLng, sLat, eLat, null, "ALL", bizType, externalFlag, new HttpSubscriber(new ResponseCallback<APIResponse<List<? extends RidingRoute>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
            public final void onSuccess(APIResponse<List<? extends RidingRoute>> apiResponse) {
                APIResponse<List<? extends RidingRoute>> result = apiResponse;
                APIResponse<List<? extends RidingRoute>> response = new APIResponse<>();
                // Only the first route is checked: it must be non-null with distance and duration
                // above zero and a non-empty polyline, else null is published. A first route with
                // distance 1200 and duration 0 fails even if later routes are complete; once it
                // passes, later entries go through unchecked.
                if (result == null || result.result == null || result.result.size() <= 0 || result.result.get(0) == null || result.result.get(0).getDistance() <= 0.0d || result.result.get(0).getDuration() <= 0.0d || TextUtils.isEmpty(result.result.get(0).getPolyline())) {
                    RiddingViewModel.setRouteResult(RiddingViewModel.this, null);
                    return;
                }
                // Only status and the route list are copied into the fresh response handed to
                // observers.
                response.status = result.status;
                response.result = result.result;
                RiddingViewModel.setRouteResult(RiddingViewModel.this, response);
            }

            @Override // com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
            public final void onError(int errorCode, String errorMsg) {
                // Errors are reported only when a message exists; code 500 with message "timeout"
                // becomes "ridding_port:500:timeout". The result is posted whether or not a report
                // was sent.
                if (!TextUtils.isEmpty(errorMsg)) {
                    Statistics2.instance.reportError("ridding_port:" + errorCode + ":" + errorMsg);
                }
                // Unlike the success path, a failure posts a non-null response whose status holds
                // the error code and which gets no route list, so observers can tell a failed
                // request from an unusable route.
                APIResponse<List<? extends RidingRoute>> response = new APIResponse<>();
                response.status = errorCode;
                RiddingViewModel.setRouteResult(RiddingViewModel.this, response);
            }
        }, lifecycle));
    }

    /**
     * Handles the MTMOTORBIKE mode: same parse check as requestMtRoute, but it always uses
     * getInstance(false), calls requestMtRidingRoute and takes no externalFlag.
     */
    public final void requestRidingRoute(String startPoi, String endPoi, String cityName, String originType, String startLng, String endLng, String startLat, String endLat, String bizStatus, Lifecycle lifeCycle) {
        Object[] objArr = {startPoi, endPoi, cityName, originType, startLng, endLng, startLat, endLat, bizStatus, lifeCycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "da47d95315e65b8bcd4b5f6f76745c2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "da47d95315e65b8bcd4b5f6f76745c2d");
            return;
        }
        // The parsed points are only null-tested; the request itself sends the original POI
        // strings.
        LatLng startGeo = LocationUtils.parseLatLng(startPoi);
        LatLng endGeo = LocationUtils.parseLatLng(endPoi);
        if (startGeo == null || endGeo == null) {
            postRoutes(null);
            return;
        }
        HttpManager.getInstance(false).requestMtRidingRoute(startPoi, endPoi, cityName, originType, startLng, endLng, startLat, endLat, null, "ALL", bizStatus, new HttpSubscriber(new ResponseCallback<APIResponse<List<? extends RidingRoute>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
            public final void onSuccess(APIResponse<List<? extends RidingRoute>> apiResponse) {
                APIResponse<List<? extends RidingRoute>> result = apiResponse;
                Object[] objArr2 = {result};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "0aa6d3e839b25900805a95c1a52c9680", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "0aa6d3e839b25900805a95c1a52c9680");
                    return;
                }
                APIResponse<List<? extends RidingRoute>> response = new APIResponse<>();
                // The first route is read as MTRidingRoute and must have positive distance and
                // duration; unlike requestMtRoute, no polyline is required here.
                if (result == null || result.result == null || result.result.size() <= 0 || result.result.get(0) == null || ((MTRidingRoute) result.result.get(0)).getDistance() <= 0.0d || ((MTRidingRoute) result.result.get(0)).getDuration() <= 0.0d) {
                    RiddingViewModel.setRouteResult(RiddingViewModel.this, null);
                    return;
                }
                response.status = result.status;
                response.result = result.result;
                RiddingViewModel.setRouteResult(RiddingViewModel.this, response);
            }

            @Override // com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
            public final void onError(int errorCode, String errorMsg) {
                Object[] objArr2 = {Integer.valueOf(errorCode), errorMsg};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "d3d3db1e93881a7737333d5f3f743dab", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "d3d3db1e93881a7737333d5f3f743dab");
                    return;
                }
                // Same report format and error-status response as the error path of
                // requestMtRoute.
                if (!TextUtils.isEmpty(errorMsg)) {
                    Statistics2.instance.reportError("ridding_port:" + errorCode + ":" + errorMsg);
                }
                APIResponse<List<? extends RidingRoute>> response = new APIResponse<>();
                response.status = errorCode;
                RiddingViewModel.setRouteResult(RiddingViewModel.this, response);
            }
        }, lifeCycle));
    }

    /**
     * Handles the MTBIKE mode with the same parse check and instance choice as requestMtRoute, but
     * it calls requestMtBikeRoute and leaves the route check to isValidBikeRoute.
     */
    public final void requestMtBikeRoute(String startPoi, String endPoi, String cityName, String originType, String startLng, String endLng, String startLat, String endLat, String mt_route_biz_status, String externalFlag, Lifecycle lifeCycle) {
        Object[] objArr = {startPoi, endPoi, cityName, originType, startLng, endLng, startLat, endLat, mt_route_biz_status, externalFlag, lifeCycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e672324a7e06eda98106a7b2ad5b92e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e672324a7e06eda98106a7b2ad5b92e");
            return;
        }
        LatLng startGeo = LocationUtils.parseLatLng(startPoi);
        LatLng endGeo = LocationUtils.parseLatLng(endPoi);
        if (startGeo == null || endGeo == null) {
            postRoutes(null);
            return;
        }
        boolean isSGCJ = LocationUtils.isDomestic(LocationUtils.parseLatLng(startPoi));
        boolean isEGCJ = LocationUtils.isDomestic(LocationUtils.parseLatLng(endPoi));
        HttpManager.getInstance(isSGCJ && isEGCJ ? false : true).requestMtBikeRoute(startPoi, endPoi, cityName, originType, startLng, endLng, startLat, endLat, null, "ALL", mt_route_biz_status, externalFlag, new HttpSubscriber(new ResponseCallback<APIResponse<List<? extends RidingRoute>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
            public final void onSuccess(APIResponse<List<? extends RidingRoute>> apiResponse) {
                APIResponse<List<? extends RidingRoute>> result = apiResponse;
                Object[] objArr2 = {result};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "388fe1e849bc428c836f241bcb56928d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "388fe1e849bc428c836f241bcb56928d");
                    return;
                }
                APIResponse<List<? extends RidingRoute>> response2 = new APIResponse<>();
                // A passing check copies status and routes into a new response; a failing one
                // publishes null, the same outcome as an endpoint that does not parse.
                if (RiddingViewModel.isValidBikeRoute(RiddingViewModel.this, result)) {
                    response2.status = result.status;
                    response2.result = result.result;
                    RiddingViewModel.setRouteResult(RiddingViewModel.this, response2);
                    return;
                }
                RiddingViewModel.setRouteResult(RiddingViewModel.this, null);
            }

            @Override // com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
            public final void onError(int errorCode, String errorMsg) {
                Object[] objArr2 = {Integer.valueOf(errorCode), errorMsg};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "decdf2a1536d9f4b15d0cf7f1e1805fb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "decdf2a1536d9f4b15d0cf7f1e1805fb");
                    return;
                }
                // Errors with an empty message are still posted as an error-status response but
                // are not reported.
                if (!TextUtils.isEmpty(errorMsg)) {
                    Statistics2.instance.reportError("ridding_port:" + errorCode + ":" + errorMsg);
                }
                APIResponse<List<? extends RidingRoute>> response = new APIResponse<>();
                response.status = errorCode;
                RiddingViewModel.setRouteResult(RiddingViewModel.this, response);
            }
        }, lifeCycle));
    }

    /**
     * Returns true only when the response has a non-empty list whose first entry, read as
     * MtBikeRidingRoute, is non-null with positive distance, positive duration and a non-empty
     * polyline. model serves only as the target of the PatchProxy check. A first route with
     * distance 850, duration 240 and a polyline passes; the same route with distance 0 gives
     * false.
     */
    public static boolean isValidBikeRoute(RiddingViewModel model, APIResponse<List<? extends RidingRoute>> response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, model, changeQuickRedirect2, false, "29f37334d1b84fc825058ec06f384e38", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, model, changeQuickRedirect2, false, "29f37334d1b84fc825058ec06f384e38")).booleanValue();
        }
        // The null and size tests come first in the short-circuit chain, so the get(0) calls run
        // only on a list that exists and has at least one entry.
        return (response == null || response.result == null || response.result.size() <= 0 || response.result.get(0) == null || ((MtBikeRidingRoute) response.result.get(0)).getDistance() <= 0.0d || ((MtBikeRidingRoute) response.result.get(0)).getDuration() <= 0.0d || TextUtils.isEmpty(((MtBikeRidingRoute) response.result.get(0)).getPolyline())) ? false : true;
    }
}
