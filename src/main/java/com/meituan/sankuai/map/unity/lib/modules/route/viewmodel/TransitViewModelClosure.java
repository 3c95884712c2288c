/*
 * Feeds transit route responses into TransitViewModel.transitRoutes through deliverTransitRoutes.
 * On error it logs any non-empty message. It then delivers a fresh APIResponse whose status is the
 * error code, so observers get a response object rather than null.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics2;

public final class TransitViewModelClosure implements ResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TransitViewModel viewModel;

    @Override
    public final void onError(int i, String str) {
        if (str.length() > 0) {
            Statistics2.INSTANCE.logError("transit_port:" + i + ":" + str);
        }
        // For code 404, observers get a response whose status is 404 and whose other fields keep
        // APIResponse's defaults.
        APIResponse aPIResponse = new APIResponse();
        aPIResponse.status = i;
        TransitViewModel.deliverTransitRoutes(this.viewModel, aPIResponse);
    }

    public TransitViewModelClosure(TransitViewModel transitViewModel) {
        this.viewModel = transitViewModel;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A success is passed on whole, including a null response; its status is whatever the
        // parsed response carries, and any exception during delivery is printed and swallowed.
        APIResponse aPIResponse = (APIResponse) obj;
        try {
            TransitViewModel.deliverTransitRoutes(this.viewModel, aPIResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
