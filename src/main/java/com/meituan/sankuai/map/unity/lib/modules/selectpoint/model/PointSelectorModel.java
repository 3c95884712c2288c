/*
 * Turns a map coordinate into address data and publishes it through two LiveData fields that the
 * screen observes. reverseGeocode first unsubscribes any reverse-geocode request still running,
 * then sends a new one through the HttpManager chosen by whether the point is overseas, and posts
 * the result or null to reGeoResult. reverseGeocodeMerged asks ReGeoManager for a combined
 * reverse-geocode and search answer and posts the ReGeoHolder or null to searchResult. Both paths
 * use postValue, so the callbacks may run off the main thread, and observers must read null as a
 * failure.
 */
package com.meituan.sankuai.map.unity.lib.modules.selectpoint.model;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.poi.ReGeoCodeResult;
import com.meituan.sankuai.map.unity.lib.modules.search.model.ReGeoHolder;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.ReGeoManager;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.network.subscriber.ReGeoMergeHttpSubscriber;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 搜选界面viewmodel
 */
public class PointSelectorModel extends AndroidViewModel {

    /**
     * Patch hook read by PatchProxy at the top of each method; when PatchProxy.isSupport returns
     * true, the call is dispatched to it and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled only by reverseGeocode; null means the request failed, the response was null, or the
     * response held no result.
     */
    public MutableLiveData<ReGeoCodeResult> reGeoResult = new MutableLiveData<>();

    /**
     * Filled only by reverseGeocodeMerged, with the holder as delivered or with null when the
     * request failed.
     */
    public MutableLiveData<ReGeoHolder> searchResult = new MutableLiveData<>();

    /**
     * Only reverseGeocode sets this field, so a later call can unsubscribe the previous request;
     * merged requests are not tracked here and are never cancelled by this class.
     */
    public HttpSubscriber subscriber;

    public PointSelectorModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Static so the anonymous callback can post through an explicit model reference; postValue
     * hands the value to the main thread, and if several posts happen before dispatch, observers
     * see only the last one.
     */
    public static void postReGeoResult(PointSelectorModel model, ReGeoCodeResult reGeoCodeResult) {
        if (PatchProxy.isSupport(new Object[]{reGeoCodeResult}, model, changeQuickRedirect, false, "cdb9e360499e1736ce174e007846e60a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reGeoCodeResult}, model, changeQuickRedirect, false, "cdb9e360499e1736ce174e007846e60a");
            return;
        }
        model.reGeoResult.postValue(reGeoCodeResult);
    }

    /**
     * Used by both merged-request callbacks; it goes through postValue for the same
     * off-main-thread reason as postReGeoResult.
     */
    public final void postSearchResult(ReGeoHolder poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, changeQuickRedirect, false, "47dbdc20372a0e7a554effcd80817992", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, changeQuickRedirect, false, "47dbdc20372a0e7a554effcd80817992");
            return;
        }
        searchResult.postValue(poi);
    }

    /**
     * Sends the location as "longitude,latitude": latitude 39.9 and longitude 116.4 become
     * "116.4,39.9". The request is tied to the given lifecycle through HttpSubscriber, and its
     * outcome reaches reGeoResult.
     */
    public final void reverseGeocode(final LatLng latlng, int ak_type, String source, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{latlng, -1, source, lifecycle}, this, changeQuickRedirect, false, "41ced94b3d461f390a7c678891881751", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{latlng, -1, source, lifecycle}, this, changeQuickRedirect, false, "41ced94b3d461f390a7c678891881751");
            return;
        }

        // Computed before the old request is cancelled; it picks which HttpManager instance sends
        // the request.
        boolean isOverseas = LocationUtils.isOverseas(latlng.latitude, latlng.longitude);
        // The unsubscribe is wrapped in try/catch so a failing unsubscribe is only printed and
        // does not stop the new request.
        if (null != subscriber && !subscriber.isUnsubscribed()) {
            try {
                subscriber.unsubscribe();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        subscriber = new HttpSubscriber(new ResponseCallback<APIResponse<ReGeoCodeResult>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(APIResponse<ReGeoCodeResult> reGeoCodeResult) {
                if (PatchProxy.isSupport(new Object[]{reGeoCodeResult}, this, changeQuickRedirect, false, "f8ec25a390eccb4142e96375e45f021a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{reGeoCodeResult}, this, changeQuickRedirect, false, "f8ec25a390eccb4142e96375e45f021a");
                    return;
                }
                // A null response posts null, the same as an error.
                if (null != reGeoCodeResult) {

                    if(null != reGeoCodeResult.result){
                        // An empty source on the response is replaced with a fixed default before
                        // it is copied onto the result.
                        if(TextUtils.isEmpty( reGeoCodeResult.source) ){
                            reGeoCodeResult.source = "Meituan";
                        }
                        reGeoCodeResult.result.setSource(reGeoCodeResult.source);
                    }
                   // The response may be non-null while its result is null; in that case null is
                   // posted and the source step above is skipped.
                   PointSelectorModel.postReGeoResult(PointSelectorModel.this, reGeoCodeResult.result);
                } else {
                    PointSelectorModel.postReGeoResult(PointSelectorModel.this, null);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, "d8ebe23192bc7a651f3fcf0030d55ca9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, "d8ebe23192bc7a651f3fcf0030d55ca9");
                    return;
                }
                // Errors carry no detail to observers; the code and message are dropped and null
                // is posted.
                PointSelectorModel.postReGeoResult(PointSelectorModel.this, null);
            }
        }, lifecycle);
        // 请求逆地理
        HttpManager.getInstance(isOverseas).reverseGeocode(latlng.longitude + "," + latlng.latitude, -1, null, source, subscriber);
    }

    // 同时请求逆地理和搜索的聚合接口
    public final void reverseGeocodeMerged(final LatLng latlng, int ak_type, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{latlng, -1, lifecycle}, this, changeQuickRedirect, false, "797bb8b9a8ad1458fee10bd55fe70e89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{latlng, -1, lifecycle}, this, changeQuickRedirect, false, "797bb8b9a8ad1458fee10bd55fe70e89");
            return;
        }

        // Latitude is passed before longitude here, unlike the "lng,lat" string in reverseGeocode.
        // The subscriber is bound to the lifecycle but is not stored, so overlapping calls can
        // each post to searchResult.
        ReGeoManager.getInstance().reverseGeocodeMerged(latlng.latitude, latlng.longitude, -1, new ReGeoMergeHttpSubscriber(new ResponseCallback<ReGeoHolder>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ReGeoHolder holder) {
                if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, "c580315cd9f3d3ecc81737b91591f5c6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, "c580315cd9f3d3ecc81737b91591f5c6");
                    return;
                }
                // The holder is posted without any null or content check.
                PointSelectorModel.this.postSearchResult(holder);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, "4353e469f4211943f45a2bbfd900004d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, "4353e469f4211943f45a2bbfd900004d");
                    return;
                }
                // Null is the only failure signal searchResult gets.
                PointSelectorModel.this.postSearchResult(null);
            }
        }, lifecycle));
    }
}
