/*
 * Takes a taxi availability response, tags its TaxiOnlineValidModel with the string given at
 * construction, and publishes it on the RouteViewModel's taxiOnlineValid. Because the tag travels
 * with the model, an observer of that one shared field can match each value to the caller that
 * built this callback. An error publishes null, while a success whose response or data is null
 * publishes nothing and leaves the previous value.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineValidModel;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.response.TaxiAPIResponse;

public final class RouteViewModelClosure2 implements ResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied onto each model before it is published.
     */
    public final String tag;
    public final RouteViewModel viewModel;

    @Override
    public final void onError(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = RouteViewModelClosure2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b05c710e51b301eb00e02027fe1893d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b05c710e51b301eb00e02027fe1893d");
            return;
        }
        // Uses setValue rather than postValue, so this callback has to be invoked on the main
        // thread.
        this.viewModel.taxiOnlineValid.setValue(null);
    }

    public RouteViewModelClosure2(RouteViewModel routeViewModel, String str) {
        this.viewModel = routeViewModel;
        this.tag = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        TaxiAPIResponse taxiAPIResponse = (TaxiAPIResponse) obj;
        Object[] objArr = {taxiAPIResponse};
        ChangeQuickRedirect changeQuickRedirect = RouteViewModelClosure2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3a0c14b2eab6bf3b1c0d13625cc44337", 4611686018427387904L)) {
            // A PatchProxy redirect, when present, replaces the body; the null checks that follow
            // apply only to the normal path.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3a0c14b2eab6bf3b1c0d13625cc44337");
        } else if (taxiAPIResponse != null && taxiAPIResponse.data != null) {
            ((TaxiOnlineValidModel) taxiAPIResponse.data).setTag(this.tag);
            // The tag is set before setValue, so observers never receive the model untagged.
            this.viewModel.taxiOnlineValid.setValue((TaxiOnlineValidModel) taxiAPIResponse.data);
        }
    }
}
