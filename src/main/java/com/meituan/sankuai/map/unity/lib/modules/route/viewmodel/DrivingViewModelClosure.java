/*
 * Connects network callbacks to a DrivingViewModel. A success passes the response to the model. An
 * error is first reported to Statistics2 if it has a message, then turned into a new APIResponse
 * that carries only the error code. Observers of the route LiveData therefore see both outcomes
 * through one channel and can tell them apart by status.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics2;

    public final class DrivingViewModelClosure implements ResponseCallback {

        public static ChangeQuickRedirect changeQuickRedirect;
        public final DrivingViewModel model;

        public  DrivingViewModelClosure(DrivingViewModel drivingViewModel) {
            this.model = drivingViewModel;
        }

        public final void onSuccess(Object threadVar) {
            APIResponse aPIResponse = (APIResponse) threadVar;
            if (PatchProxy.isSupport(new Object[]{aPIResponse}, this, changeQuickRedirect, false, "c7ab1b090580ab901963f56c18fbbc40", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{aPIResponse}, this, changeQuickRedirect, false, "c7ab1b090580ab901963f56c18fbbc40");
                return;
            }
            // An exception raised while posting is printed and dropped, so it does not propagate
            // back into the network callback.
            try {
                DrivingViewModel.deliverResponse(model, aPIResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final void onError(int i, String str) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, "8f4ba787aacc6692feea849193dc20c1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, "8f4ba787aacc6692feea849193dc20c1");
                return;
            }
            // Example: code 500 with the message "timeout" reports "driving_port:500:timeout"; a
            // null or empty message skips the report, but the response is still posted.
            if (!TextUtils.isEmpty(str)) {
                Statistics2.instance.reportError("driving_port:" + i + ":" + str);
            }
            // Only status is set on this new response, so observers detect the failure by that
            // code rather than by any route data.
            APIResponse aPIResponse = new APIResponse();
            aPIResponse.status = i;
            DrivingViewModel.deliverResponse(model, aPIResponse);
        }
    }
