/*
 * Stamps a front-and-comments result with the POI id given at construction and publishes it on the
 * RouteViewModel's frontAndComments; errors are ignored.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;

public final class RouteViewModelClosure5 implements ResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set on each result before publishing.
     */
    public final String poiId;
    public final RouteViewModel viewModel;

    /**
     * Empty and without a PatchProxy guard: on error frontAndComments keeps its previous value.
     */
    @Override
    public final void onError(int i, String str) {
    }

    public RouteViewModelClosure5(RouteViewModel routeViewModel, String str) {
        this.viewModel = routeViewModel;
        this.poiId = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        APIResponse aPIResponse = (APIResponse) obj;
        Object[] objArr = {aPIResponse};
        ChangeQuickRedirect changeQuickRedirect = RouteViewModelClosure5.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fec3a5e4d3b3f33f2b99520c25310e65", 4611686018427387904L)) {
            // A PatchProxy redirect, when present, replaces the body below.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fec3a5e4d3b3f33f2b99520c25310e65");
        } else if (aPIResponse != null && aPIResponse.result != null) {
            ((FrontAndCommentsResult) aPIResponse.result).setPoiId(this.poiId);
            // A null response or result publishes nothing, the same as an error, so every value
            // observers receive carries poiId.
            this.viewModel.frontAndComments.setValue((FrontAndCommentsResult) aPIResponse.result);
        }
    }
}
