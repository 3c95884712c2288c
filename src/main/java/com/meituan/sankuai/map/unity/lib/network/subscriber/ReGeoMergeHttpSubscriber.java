/*
 * Rx subscriber that merges several APIResponse emissions into one ReGeoHolder and hands it to the
 * callback as a success. Each onNext stores the result in the holder's field that matches its
 * runtime type. Both onCompleted and onError report success with whatever was merged, so a failed
 * stream can deliver a partly filled or empty holder. On ON_DESTROY the callback is cleared, which
 * stops both merging and delivery.
 */
package com.meituan.sankuai.map.unity.lib.network.subscriber;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.sankuai.map.unity.lib.models.poi.ReGeoCodeResult;
import com.meituan.sankuai.map.unity.lib.modules.search.model.LanderMarkerReGeoModel;
import com.meituan.sankuai.map.unity.lib.modules.search.model.ReGeoHolder;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;

import rx.Subscriber;

public class ReGeoMergeHttpSubscriber extends Subscriber implements LifecycleObserver {

    public ResponseCallback<ReGeoHolder> callback;
    public ReGeoHolder geoHolder;

    public ReGeoMergeHttpSubscriber(ResponseCallback<ReGeoHolder> callback, Lifecycle lifecycle) {
        geoHolder = new ReGeoHolder();
        this.callback = callback;
        try {
            lifecycle.addObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCompleted() {
        if (callback != null) {
            callback.onSuccess(geoHolder);
        }
    }

    @Override
    public void onError(Throwable e) {
        // deliver whatever has been merged so far, even on failure
        if (callback != null) {
            callback.onSuccess(geoHolder);
        }
    }

    @Override
    public void onNext(Object data) {
        // An item that is not an APIResponse throws ClassCastException here.
        APIResponse response = (APIResponse) data;
        if (callback != null) {
            // Null responses and results of other types are ignored. A later result of the same
            // type overwrites the earlier one.
            if (response != null && (response.result instanceof LanderMarkerReGeoModel)) {
                geoHolder.mLanderMarkerReGeoModel = (LanderMarkerReGeoModel) response.result;
            } else if (response != null && (response.result instanceof ReGeoCodeResult)) {
                geoHolder.address = (ReGeoCodeResult) response.result;
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.callback = null;
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
