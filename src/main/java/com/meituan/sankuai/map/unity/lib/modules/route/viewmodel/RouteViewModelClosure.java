/*
 * Relays a response to a RouteViewModel's cityResult: onSuccess posts the APIResponse result as it
 * is, and onError posts null.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;

public final class RouteViewModelClosure implements ResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view model whose cityResult receives each outcome, fixed at construction.
     */
    public final RouteViewModel viewModel;

    @Override
    public final void onError(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = RouteViewModelClosure.changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, accessDispatch handles the call and
        // the body is skipped; onSuccess opens with the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "625bed65a6c4f7e6e1fb270d75d8995c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "625bed65a6c4f7e6e1fb270d75d8995c");
            return;
        }
        // Uses postValue, so this callback may run off the main thread; every error code and
        // message gives observers the same null.
        this.viewModel.cityResult.postValue(null);
    }

    public RouteViewModelClosure(RouteViewModel routeViewModel) {
        this.viewModel = routeViewModel;
    }

    @Override
    public final void onSuccess(Object obj) {
        APIResponse aPIResponse = (APIResponse) obj;
        Object[] objArr = {aPIResponse};
        ChangeQuickRedirect changeQuickRedirect = RouteViewModelClosure.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3db9daa08b710bcbf5522aee2fe12cd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3db9daa08b710bcbf5522aee2fe12cd0");
            return;
        }
        ((MutableLiveData) this.viewModel.cityResult).postValue(aPIResponse.result);
    }
}
