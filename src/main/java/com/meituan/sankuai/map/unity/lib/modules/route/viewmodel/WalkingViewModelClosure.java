/*
 * Acts as the network callback for a walking route request and feeds its outcome into a
 * WalkingViewModel. A success passes the APIResponse through unchanged. An error is reported to
 * Statistics2 when it has a message, then wrapped in a new APIResponse carrying only the error
 * status. Observers of routeResponse therefore read both outcomes from one stream and tell them
 * apart by status.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.route.RidingRoute;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics2;

import java.util.List;

public final class WalkingViewModelClosure implements ResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view model that receives both success and error results.
     */
    public final WalkingViewModel viewModel;

    public WalkingViewModelClosure(WalkingViewModel walkingViewModel) {
        this.viewModel = walkingViewModel;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast runs before the patch check, so a non-APIResponse argument throws
        // ClassCastException here.
        APIResponse aPIResponse = (APIResponse) obj;
        if (PatchProxy.isSupport(new Object[]{aPIResponse}, this, changeQuickRedirect, false, "f3670d56f0e35a2b70a46e9e94cb7362", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aPIResponse}, this, changeQuickRedirect, false, "f3670d56f0e35a2b70a46e9e94cb7362");
            return;
        }
        try {
            // Exceptions raised while delivering to the view model are printed rather than passed
            // back to the network layer.
            WalkingViewModel.deliverResponse(this.viewModel, aPIResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onError(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "65149427e4ac00577dbf164b2956d421", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "65149427e4ac00577dbf164b2956d421");
            return;
        }
        // With i = 404 and str = "timeout", the report is "walking_port:404:timeout". A null or
        // empty message skips the report, but the error is still delivered.
        if (!TextUtils.isEmpty(str)) {
            Statistics2.instance.report("walking_port:" + i + ":" + str);
        }
        // Only status is set; every other field keeps its default value.
        APIResponse<List<RidingRoute>> aPIResponse = new APIResponse<>();
        aPIResponse.status = i;
        // Unlike onSuccess, this delivery is not wrapped in a try block.
        WalkingViewModel.deliverResponse(this.viewModel, aPIResponse);
    }
}
