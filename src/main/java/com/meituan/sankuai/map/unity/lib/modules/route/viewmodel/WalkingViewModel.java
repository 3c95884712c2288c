/*
 * Holds the latest walking route result in a LiveData so observers can react to it. Results arrive
 * through setRouteResponse, which WalkingViewModelClosure reaches via the static deliverResponse
 * helper.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.route.RidingRoute;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;

import java.util.List;

public class WalkingViewModel extends AndroidViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until the first setRouteResponse call, so code that observes it earlier must
     * handle null.
     */
    public MutableLiveData<APIResponse<List<RidingRoute>>> routeResponse;

    public WalkingViewModel(@NonNull Application application) {
        super(application);
    }


    public void setRouteResponse(APIResponse<List<RidingRoute>> aPIResponse) {
        Object[] objArr = {aPIResponse};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e306a162702b1e6deb6f3bd27ba11f77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e306a162702b1e6deb6f3bd27ba11f77");
            return;
        }
        // The LiveData is created lazily, on the first delivered response.
        if (this.routeResponse == null) {
            this.routeResponse = new MutableLiveData();
        }
        // postValue may be called from any thread and dispatches on the main thread. If several
        // values are posted before dispatch, observers see only the last one.
        this.routeResponse.postValue(aPIResponse);
    }

    /**
     * Accepts a raw APIResponse and forwards it unchecked to the typed setter.
     */
    public static void deliverResponse(WalkingViewModel walkingViewModel, APIResponse aPIResponse) {
        walkingViewModel.setRouteResponse(aPIResponse);
    }
}
