/*
 * Publishes a taxi cost response's data on the RouteViewModel's taxiOnlineCost, and sets it to
 * null on error.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.response.TaxiAPIResponse;

public final class RouteViewModelClosure3 implements ResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target view model, fixed at construction.
     */
    public final RouteViewModel viewModel;

    @Override
    public final void onError(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = RouteViewModelClosure3.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39c7def067d08b3bc8ecb031215eb1a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39c7def067d08b3bc8ecb031215eb1a6");
            return;
        }
        // Uses setValue, so this callback runs on the main thread like RouteViewModelClosure2's.
        this.viewModel.taxiOnlineCost.setValue(null);
    }

    public RouteViewModelClosure3(RouteViewModel routeViewModel) {
        this.viewModel = routeViewModel;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The data field is passed on unchanged through a raw MutableLiveData, so a success with
        // null data looks to observers the same as an error.
        TaxiAPIResponse taxiAPIResponse = (TaxiAPIResponse) obj;
        Object[] objArr = {taxiAPIResponse};
        ChangeQuickRedirect changeQuickRedirect = RouteViewModelClosure3.changeQuickRedirect;
        // A PatchProxy redirect, when present, handles the response and the body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a39cb03d51d8bd18a6f2b9141317e315", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a39cb03d51d8bd18a6f2b9141317e315");
            return;
        }
        ((MutableLiveData) this.viewModel.taxiOnlineCost).setValue(taxiAPIResponse.data);
    }
}
