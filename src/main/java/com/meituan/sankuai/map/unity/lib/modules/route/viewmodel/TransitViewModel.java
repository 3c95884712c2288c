/*
 * Loads transit data and exposes each kind on its own LiveData: route lists, bus arrival
 * estimates, bus cards, subway line colours and a banner. Each load method wraps an anonymous
 * ResponseCallback in an HttpSubscriber tied to the caller's Lifecycle and hands it to
 * ApiHttpManager or HttpManager; the callback later posts the result, or null. Route lists arrive
 * instead through deliverTransitRoutes, which TransitViewModelClosure calls. Only the bus card
 * subscriber is kept, so each loadBusCard call unsubscribes the previous one before it starts a
 * new request.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.route.TransitRoute;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusCardModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusEtaDetail;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.TransitBannerModel;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.ApiHttpManager;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics2;

import java.util.List;

public class TransitViewModel extends AndroidViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the whole APIResponse rather than its result, so observers can read the status that
     * TransitViewModelClosure sets on errors.
     */
    public MutableLiveData<APIResponse<List<TransitRoute>>> transitRoutes;
    /**
     * Whole response or null; null covers missing ids, request errors and a null success alike.
     */
    public MutableLiveData<APIResponse<BusEtaDetail>> etaResult;
    public MutableLiveData<BusCardModel> busCard;
    public MutableLiveData<List<SubwayColorModel>> subwayColors;
    public MutableLiveData<TransitBannerModel> transitBanner;
    /**
     * The latest bus card subscriber, kept so the next loadBusCard can unsubscribe it; null until
     * the first call.
     */
    public HttpSubscriber<APIResponse<BusCardModel>> busCardSubscriber;

    /**
     * Static entry point for TransitViewModelClosure. The cast is unchecked because generics are
     * erased, so nothing verifies the result type here.
     */
    public static void deliverTransitRoutes(TransitViewModel transitViewModel, APIResponse aPIResponse) {
        transitViewModel.postTransitRoutes((APIResponse<List<TransitRoute>>) aPIResponse);
    }

    public void postTransitRoutes(APIResponse<List<TransitRoute>> aPIResponse) {
        Object[] objArr = {aPIResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b65f6a74c407624b5ef4c5ce37fdf8f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b65f6a74c407624b5ef4c5ce37fdf8f2");
            return;
        }
        // postValue accepts deliveries from background threads; if several posts happen before the
        // main thread runs, LiveData keeps only the last one.
        this.transitRoutes.postValue(aPIResponse);
    }

    /**
     * Creates every LiveData up front; busCardSubscriber stays null until loadBusCard creates it.
     */
    public TransitViewModel(Application application) {
        super(application);
        this.transitRoutes = new MutableLiveData<>();
        this.etaResult = new MutableLiveData<>();
        this.busCard = new MutableLiveData<>();
        this.subwayColors = new MutableLiveData<>();
        this.transitBanner = new MutableLiveData<>();
    }

    /**
     * Requests estimates through HttpManager.get(false) rather than ApiHttpManager. If str or str2
     * is null, etaResult gets null at once and nothing is requested; str3 is passed on unchecked.
     */
    public final void loadBusEta(String str, String str2, String str3, Lifecycle lifecycle) {
        Object[] objArr = {str, str2, str3, lifecycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f4120102fa50d636122572b7bf40df6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f4120102fa50d636122572b7bf40df6");
        } else if (str == null || str2 == null) {
            this.etaResult.postValue(null);
        } else {
            HttpManager.get(false).requestBusEta(str, str2, str3, new HttpSubscriber(new ResponseCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onError(int i, String str) {
                    // Logs only a non-empty message: code 500 with "timeout" logs
                    // "transit_eta:500:timeout". An empty message skips logging but still posts
                    // null.
                    if (str.length() > 0) {
                        Statistics2.INSTANCE.logError("transit_eta:" + i + ":" + str);
                    }
                    TransitViewModel.this.etaResult.postValue(null);
                }

                @Override
                public final void onSuccess(Object obj) {
                    APIResponse aPIResponse = (APIResponse) obj;
                    // A null success posts null just like an error, so observers cannot tell the
                    // two apart.
                    if (aPIResponse != null) {
                        TransitViewModel.this.etaResult.postValue(aPIResponse);
                    } else {
                        TransitViewModel.this.etaResult.postValue(null);
                    }
                }
            }, lifecycle));
        }
    }

    public final void loadBusCard(String str, String str2, String str3, Lifecycle lifecycle) {
        Object[] objArr = {str, str2, str3, lifecycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "36559a29551865f3a051b02b5e8f66b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "36559a29551865f3a051b02b5e8f66b9");
            return;
        }
        // Unsubscribing the earlier request keeps a slower old response from overwriting busCard
        // after a newer one; any exception from that step is printed and ignored.
        try {
            if (this.busCardSubscriber != null && !this.busCardSubscriber.isUnsubscribed() && this.busCardSubscriber != null) {
                this.busCardSubscriber.unsubscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored before the request starts, so a following call can cancel it.
        this.busCardSubscriber = new HttpSubscriber<>(new ResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onError(int i, String str) {
                if (str.length() > 0) {
                    Statistics2.INSTANCE.logError("transit_cad:" + i + ":" + str);
                }
                TransitViewModel.this.busCard.postValue(null);
            }

            @Override
            public final void onSuccess(Object obj) {
                APIResponse aPIResponse = (APIResponse) obj;
                // Only the result is posted, so the response status is dropped for this field.
                TransitViewModel.this.busCard.postValue(aPIResponse != null ? (BusCardModel) aPIResponse.result : null);
            }
        }, lifecycle);
        // The argument order differs from this method's: str3 goes first, then str and str2.
        ApiHttpManager.getInstance().requestBusCard(str3, str, str2, this.busCardSubscriber);
    }

    /**
     * Every call starts an independent request and nothing cancels earlier ones, so with
     * overlapping calls the last response to arrive wins.
     */
    public final void loadSubwayColors(String str, Lifecycle lifecycle) {
        Object[] objArr = {str, lifecycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07bebc5c23bf6f4a1aa0d8c997a80972", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07bebc5c23bf6f4a1aa0d8c997a80972");
            return;
        }
        HttpSubscriber httpSubscriber = new HttpSubscriber(new ResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onError(int i, String str) {
                if (str.length() > 0) {
                    Statistics2.INSTANCE.logError("subway_color:" + i + ":" + str);
                }
                TransitViewModel.this.subwayColors.postValue(null);
            }

            // The result is posted as it is through a raw MutableLiveData, so its element type is
            // not checked here.
            @Override
            public final void onSuccess(Object obj) {
                ((MutableLiveData) TransitViewModel.this.subwayColors).postValue(((APIResponse) obj).result);
            }
        }, lifecycle);
        ApiHttpManager.getInstance().requestSubwayColors(str, httpSubscriber);
    }

    /**
     * Builds the banner request itself instead of calling one manager method: after its own
     * PatchProxy guard, it runs ApiHttpManager's guard for the banner request and then subscribes
     * the service call directly.
     */
    public final void loadTransitBanner(String str, String str2, String str3, Lifecycle lifecycle) {
        Object[] objArr = {str, str2, str3, lifecycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca6888ad0b09d7cfda0363dbda83f7b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca6888ad0b09d7cfda0363dbda83f7b6");
            return;
        }
        ApiHttpManager apiHttpManager = ApiHttpManager.getInstance();
        HttpSubscriber httpSubscriber = new HttpSubscriber<>(new ResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onError(int i, String str) {
                // An error posts null and, unlike the other loaders, logs nothing.
                TransitViewModel.this.transitBanner.postValue(null);
            }

            @Override
            public final void onSuccess(Object obj) {
                APIResponse aPIResponse = (APIResponse) obj;
                TransitViewModel.this.transitBanner.postValue(aPIResponse != null ? (TransitBannerModel) aPIResponse.result : null);
            }
        }, lifecycle);
        // Patch hook of the manager's banner request, followed by the request itself
        Object[] bannerArgs = {str, str2, str3, httpSubscriber};
        ChangeQuickRedirect managerRedirect = ApiHttpManager.changeQuickRedirect;
        // When the manager-level redirect is present, it receives the same arguments and
        // subscriber, and the service call below is skipped.
        if (PatchProxy.isSupport(bannerArgs, apiHttpManager, managerRedirect, false, "d3a7f6f0d1f14a3da7fafeca05489dab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(bannerArgs, apiHttpManager, managerRedirect, false, "d3a7f6f0d1f14a3da7fafeca05489dab");
            return;
        }
        // str, str2 and str3 are passed in order, then fixed platform, client-version and
        // API-version strings, then the manager's common parameters.
        apiHttpManager.subscribe(apiHttpManager.apiService.getTransitBanner(str, str2, str3, "Android", "3.9.1.29-youxuan", "v1", apiHttpManager.getCommonParam()), httpSubscriber);
    }
}
