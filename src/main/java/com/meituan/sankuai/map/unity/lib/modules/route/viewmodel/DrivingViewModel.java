/*
 * Keeps the latest driving route response in a LiveData that observers get from getRouteResult and
 * that network callbacks fill through deliverResponse and postResponse. Both paths create the
 * MutableLiveData on first use, so whichever runs first builds the single instance the other then
 * reuses.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.route.DrivingRoute;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;

import java.util.List;

public class DrivingViewModel extends AndroidViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    public HttpSubscriber<APIResponse<List<DrivingRoute>>> subscriber;
    public MutableLiveData<APIResponse<List<DrivingRoute>>> routeResult;

    public DrivingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Static entry point DrivingViewModelClosure calls to hand over a raw APIResponse; the
     * unchecked type is passed straight on to postResponse.
     */
    public static void deliverResponse(DrivingViewModel model, APIResponse response) {
        model.postResponse(response);
    }

    public void postResponse(APIResponse<List<DrivingRoute>> response) {
        // When a patch is installed in changeQuickRedirect, PatchProxy runs it and the body below
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "6935e0c61183f79ab8a91071740b2db8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "6935e0c61183f79ab8a91071740b2db8");
            return;
        }

        if (routeResult == null) {
            routeResult = new MutableLiveData<>();
        }
        // postValue can be called from a worker thread; observers receive the value later on the
        // main thread, and when several posts arrive before then only the last is delivered.
        routeResult.postValue(response);
    }


    public MutableLiveData<APIResponse<List<DrivingRoute>>> getRouteResult() {
        if (routeResult == null) {
            routeResult = new MutableLiveData<>();
        }
        return routeResult;
    }
}
