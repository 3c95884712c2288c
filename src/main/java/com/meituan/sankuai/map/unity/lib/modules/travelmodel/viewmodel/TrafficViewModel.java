/*
 * Holds one traffic result for observers in a lazily created MutableLiveData. loadTrafficData
 * sends a traffic request through HttpManager. Its callback passes either the parsed TrafficInfo
 * or null to setTrafficData, so observers receive null both on an error and on an empty answer.
 * getTrafficData and setTrafficData both create the LiveData on first use, so either one may be
 * called first.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.viewmodel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TrafficInfo;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;

import org.json.JSONArray;

public class TrafficViewModel extends AndroidViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on demand rather than in the constructor; read it through getTrafficData so that it
     * is never null.
     */
    public MutableLiveData<TrafficInfo> trafficData;

    public TrafficViewModel(@NonNull Application application) {
        super(application);
    }

    public final MutableLiveData<TrafficInfo> getTrafficData() {
        if (this.trafficData == null) {
            this.trafficData = new MutableLiveData<>();
        }
        return this.trafficData;
    }

    public final void setTrafficData(TrafficInfo trafficInfo) {
        Object[] objArr = {trafficInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "22a92c2ca15cd98335ba5973024dec4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "22a92c2ca15cd98335ba5973024dec4f");
            return;
        }
        if (this.trafficData == null) {
            this.trafficData = new MutableLiveData<>();
        }
        // setValue notifies observers synchronously and, per LiveData, must run on the main
        // thread, so the request callbacks below have to arrive there.
        this.trafficData.setValue(trafficInfo);
    }

    public final void loadTrafficData(String str, JSONArray jSONArray, Lifecycle lifecycle) {
        Object[] objArr = {str, jSONArray, lifecycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a Robust patch is registered for this method, PatchProxy runs it instead and the
        // request below is not sent.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9727ccf941757bc258480ce57afa45e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9727ccf941757bc258480ce57afa45e");
        } else {
            // The request is wrapped in an HttpSubscriber together with the caller's Lifecycle.
            // The anonymous callback only turns the response into a setTrafficData call.
            HttpManager.getInstance(false).requestTraffic(str, jSONArray, new HttpSubscriber(new ResponseCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
                public final void onSuccess(Object obj) {
                    APIResponse aPIResponse = (APIResponse) obj;
                    Object[] objArr2 = {aPIResponse};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "5d5a8b63879f11dc24d021d73302e7c5", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "5d5a8b63879f11dc24d021d73302e7c5");
                    } else if (aPIResponse == null || aPIResponse.result == null) {
                        TrafficViewModel.this.setTrafficData(null);
                    } else {
                        TrafficViewModel.this.setTrafficData((TrafficInfo) aPIResponse.result);
                    }
                }

                @Override // com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
                public final void onError(int i, String str2) {
                    Object[] objArr2 = {Integer.valueOf(i), str2};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "b1c77f1fb021f713dc99848b6b2e8efe", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "b1c77f1fb021f713dc99848b6b2e8efe");
                    } else {
                        // The error code and message are dropped, so observers only see null.
                        TrafficViewModel.this.setTrafficData(null);
                    }
                }
            }, lifecycle));
        }
    }
}
