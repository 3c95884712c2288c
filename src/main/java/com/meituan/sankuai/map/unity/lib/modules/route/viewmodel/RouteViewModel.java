/*
 * Holds the route screen's results as LiveData fields and fills the city ones from a single
 * city-info request. loadCityInfo sends a key string to ApiHttpManager. Its callback first reads
 * the JSON result as one object under the whole key. When that key is absent, it reads one object
 * per ';'-separated part instead. A whole-key match goes to singleCity and split matches go to
 * cityList, while most failures set singleCity to null. Several other fields are filled by
 * separate callback classes that receive this view model in their constructors.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.route.model.CityIdModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineCostModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineValidModel;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.ApiHttpManager;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;

import java.util.ArrayList;

public class RouteViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by RouteViewModelClosure, which posts the response's result through a raw
     * MutableLiveData, so the value is whatever that result holds, or null on error.
     */
    public MutableLiveData<String> cityResult = new MutableLiveData<>();
    public MutableLiveData<TaxiOnlineValidModel> taxiOnlineValid = new MutableLiveData<>();
    public MutableLiveData<TaxiOnlineCostModel> taxiOnlineCost = new MutableLiveData<>();
    /**
     * Set by loadCityInfo only on the whole-key path. It becomes null when the response, its
     * result or the key is empty, when the matched entry lacks cityId or cityName, or on a request
     * error.
     */
    public MutableLiveData<CityIdModel> singleCity = new MutableLiveData<>();
    /**
     * Set by loadCityInfo only when the whole key is absent from the result. It holds one
     * CityIdModel per part that resolved, or null when none did.
     */
    public MutableLiveData<ArrayList<CityIdModel>> cityList = new MutableLiveData<>();
    public MutableLiveData<CityIdModel> departureCity = new MutableLiveData<>();
    public MutableLiveData<CityIdModel> arrivalCity = new MutableLiveData<>();
    public MutableLiveData<CityIdModel> midwayCity = new MutableLiveData<>();
    /**
     * Filled by RouteViewModelClosure5, which stamps each result with its POI id first.
     */
    public MutableLiveData<FrontAndCommentsResult> frontAndComments = new MutableLiveData<>();

    /**
     * If PatchProxy reports a redirect for this method, accessDispatch runs instead and no request
     * is sent. Otherwise str is sent with a callback bound to lifecycle through HttpSubscriber,
     * and results arrive later on the LiveData fields rather than as a return value.
     */
    public final void loadCityInfo(String str, Lifecycle lifecycle) {
        Object[] objArr = {str, lifecycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3192882ec630bb9c79477f39dc3f016a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3192882ec630bb9c79477f39dc3f016a");
            return;
        }
        ApiHttpManager.getInstance().requestCityInfo(str, new HttpSubscriber(new ResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object obj) {
                APIResponse aPIResponse = (APIResponse) obj;
                // An empty key is checked only here, after the request was made, so an empty str
                // always ends with singleCity null.
                if (aPIResponse == null || aPIResponse.result == null || TextUtils.isEmpty(str)) {
                    RouteViewModel.this.singleCity.setValue(null);
                } else if (!((JsonObject) aPIResponse.result).has(str)) {
                    // The key may hold several entries separated by ';'
                    String[] split = str.split(";");
                    // For "a;b" split yields two parts. For a key made only of separators, such as
                    // ";;", Java's split drops the trailing empty strings and returns an empty
                    // array, so control falls through to the null below.
                    if (split != null && split.length > 0) {
                        ArrayList arrayList = new ArrayList();
                        for (String str2 : split) {
                            try {
                                // Each part is looked up on its own. If its value is not a JSON
                                // object or cityId is not numeric, the exception is printed and
                                // only that part is dropped.
                                JsonObject asJsonObject = ((JsonObject) aPIResponse.result).getAsJsonObject(str2);
                                if (asJsonObject != null && asJsonObject.get("cityId") != null && asJsonObject.get("cityName") != null) {
                                    // The part, not the full key, becomes the model's key, so
                                    // "a;b" with both found gives two models keyed "a" and "b".
                                    arrayList.add(new CityIdModel(str2, asJsonObject.get("cityId").getAsInt(), asJsonObject.get("cityName").getAsString()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // No part resolved, so cityList is cleared; singleCity keeps its previous
                        // value on this path.
                        if (arrayList.size() <= 0) {
                            RouteViewModel.this.cityList.setValue(null);
                            return;
                        } else {
                            RouteViewModel.this.cityList.setValue(arrayList);
                            return;
                        }
                    }
                    RouteViewModel.this.singleCity.setValue(null);
                } else {
                    try {
                        JsonObject asJsonObject2 = ((JsonObject) aPIResponse.result).getAsJsonObject(str);
                        if (asJsonObject2 == null || asJsonObject2.get("cityId") == null || asJsonObject2.get("cityName") == null) {
                            RouteViewModel.this.singleCity.setValue(null);
                        } else {
                            RouteViewModel.this.singleCity.setValue(new CityIdModel(str, asJsonObject2.get("cityId").getAsInt(), asJsonObject2.get("cityName").getAsString()));
                        }
                    } catch (Exception e2) {
                        // If parsing throws on the whole-key path, no field is updated, so
                        // observers keep their previous values.
                        e2.printStackTrace();
                    }
                }
            }

            @Override
            public final void onError(int i, String str) {
                // postValue hands the null to the main thread, whereas onSuccess uses setValue,
                // which LiveData requires on the main thread; a request error only ever clears
                // singleCity, never cityList.
                RouteViewModel.this.singleCity.postValue(null);
            }
        }, lifecycle));
    }
}
