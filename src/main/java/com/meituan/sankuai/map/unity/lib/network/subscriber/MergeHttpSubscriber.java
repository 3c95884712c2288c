/*
 * Merges several search responses from one Rx stream into a single MapSearchResult2 and reports it
 * through a ResponseCallback when the stream finishes. Each item is cast to DataResponse, and its
 * payload is routed by runtime type into one of seven fields: poi, category, hotel, food, travel,
 * happy or shopping. onCompleted and onError both hand the same result object to onSuccess, so a
 * failed stream still yields whatever fields were filled. The caller sets callback and result
 * beforehand, and onDestroy on ON_DESTROY drops the callback and unsubscribes.
 */
package com.meituan.sankuai.map.unity.lib.network.subscriber;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchResult2;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.SearchCategoryData;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.SearchFoodData;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.SearchHappyData;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.SearchHotelData;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.SearchPoiData;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.SearchShoppingData;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.SearchTravelData;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.response.DataResponse;

import rx.Subscriber;

public class MergeHttpSubscriber extends Subscriber implements LifecycleObserver {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ResponseCallback<MapSearchResult2> callback;
    public MapSearchResult2 result;

    @Override
    public void onNext(Object t) {
        // The cast runs before the patch check and before the callback test, so every emitted item
        // must be a DataResponse or null, even after onDestroy.
        DataResponse response = (DataResponse) t;
        // If PatchProxy.isSupport reports a redirect, accessDispatch handles the call and the body
        // below is skipped; the other methods here use the same check.
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "c7dccf12a3313498e6655c51a391d1cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "c7dccf12a3313498e6655c51a391d1cf");
            return;
        }
        if (callback != null) {
            // result is written into directly, so it must be non-null before the first item whose
            // data matches one of the seven types.
            reflex(result, response);
        }
    }

    // Stores the partial response data into the merged result according to its type.
    private void reflex(MapSearchResult2 o, DataResponse res) {

        if (PatchProxy.isSupport(new Object[]{o, res}, this, changeQuickRedirect, false, "bffead004aa790051a897ed2a43539ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{o, res}, this, changeQuickRedirect, false, "bffead004aa790051a897ed2a43539ce");
            return;
        }

        // Each type check is separate and repeats the null guards, so a null response or null data
        // falls through all seven. If two payloads of the same type arrive, for example two
        // SearchHotelData items, only the later one stays in hotelData.
        if (res != null && res.getData() != null && res.getData() instanceof SearchPoiData) {
            o.poiData = (SearchPoiData) res.getData();
        }
        if (res != null && res.getData() != null && res.getData() instanceof SearchCategoryData) {
            o.categoryData = (SearchCategoryData) res.getData();
        }
        if (res != null && res.getData() != null && res.getData() instanceof SearchHotelData) {
            o.hotelData = (SearchHotelData) res.getData();
        }
        if (res != null && res.getData() != null && res.getData() instanceof SearchFoodData) {
            o.foodData = (SearchFoodData) res.getData();
        }
        if (res != null && res.getData() != null && res.getData() instanceof SearchTravelData) {
            o.travelData = (SearchTravelData) res.getData();
        }
        if (res != null && res.getData() != null && res.getData() instanceof SearchHappyData) {
            o.happyData = (SearchHappyData) res.getData();
        }
        if (res != null && res.getData() != null && res.getData() instanceof SearchShoppingData) {
            o.shoppingData = (SearchShoppingData) res.getData();
        }
    }

    @Override
    public void onCompleted() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "5fa9063f521341954cb8a31c0b8d3ecf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "5fa9063f521341954cb8a31c0b8d3ecf");
            return;
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable e) {

        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "ebac0a6a4c3346bc48e50b381fb1d2ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "ebac0a6a4c3346bc48e50b381fb1d2ad");
            return;
        }
        // Whatever was merged so far is still delivered as a success.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "5a7affbd2922cecb63a4e0e2b9331141", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "5a7affbd2922cecb63a4e0e2b9331141");
            return;
        }
        // The callback is cleared before unsubscribing, so an onNext, onCompleted or onError that
        // still arrives finds it null and delivers nothing.
        this.callback = null;
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

}
