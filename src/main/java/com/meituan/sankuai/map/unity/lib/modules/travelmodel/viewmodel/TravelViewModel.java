/*
 * Loads and holds the travel-mode tabs and a BikeInfo result, exposing them as LiveData. loadTabs
 * sends the tab request and hands the answer to TravelViewModelClosure. That callback falls back
 * to createDefaultTabs when the answer is missing or empty, calls ensureSelectedTab to make the
 * selected key valid, sets tabsLoaded and posts the tabs. updateTabSelectedKey later changes the
 * selection on the same TravelTabs object and republishes it. loadTravelInfo is a separate
 * request, and its result or null is posted to travelInfo.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.viewmodel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.BikeInfo;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TravelItemModel;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TravelTabs;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.utils.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class TravelViewModel extends AndroidViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MutableLiveData<TravelTabs> tabs = new MutableLiveData<>();
    /**
     * Receives the response result of loadTravelInfo, posted as it is, or null on error.
     */
    public MutableLiveData<BikeInfo> travelInfo = new MutableLiveData<>();
    /**
     * True once a tab answer was received and applied, false after a failed request; it is set
     * before tabs is posted.
     */
    public MutableLiveData<Boolean> tabsLoaded = new MutableLiveData<>();

    /**
     * Static bridges that TravelViewModelClosure uses to build the fallback tabs and to fix the
     * selected key.
     */
    public static TravelTabs getDefaultTabs(TravelViewModel travelViewModel) {
        return travelViewModel.createDefaultTabs();
    }

    public static void applyTabs(TravelViewModel travelViewModel, TravelTabs travelTabs, String str) {
        travelViewModel.ensureSelectedTab(travelTabs, str);
    }

    public TravelViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Collects the user id, current city id, location city id, invoke source, current position, a
     * group test value and fixed os, sdk and version fields into a map. It returns HttpManager's
     * encoding of that map.
     */
    public final String buildParams(String str, String str2, String str3) {
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fcc6a0cd437f84f54674f6b770ff42f9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fcc6a0cd437f84f54674f6b770ff42f9");
        }
        HashMap hashMap = new HashMap();
        hashMap.put("userid", "" + UserCenter.getInstance(getApplication()).getUserId());
        hashMap.put("cityId", "" + LocationHelper.getInstance().getCityId());
        hashMap.put("locationCityId", str);
        hashMap.put("invokeSource", str2);
        // The position is sent as one string with longitude before latitude, separated by a comma.
        hashMap.put("cityLnglat", LocationHelper.getInstance().getLng() + "," + LocationHelper.getInstance().getLat());
        hashMap.put("groupTest", str3);
        hashMap.put("os", "Android");
        hashMap.put("sdkVersion", "3.9.1.29-youxuan");
        hashMap.put("version", "v1");
        return HttpManager.getInstance(false).encodeParams(hashMap);
    }

    /**
     * Requires travelTabs.list to be non-null. It must also be non-empty when neither the
     * requested key nor driving is found, since the fallback then reads element 0. A current key
     * is kept when it is non-empty and matches some tab.
     */
    public void ensureSelectedTab(TravelTabs travelTabs, String str) {
        Object[] objArr = {travelTabs, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb0bc6011d1a9e251752c760f548da70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb0bc6011d1a9e251752c760f548da70");
            return;
        }
        // The set of all tab keys, used only to check whether the current selection still exists.
        HashSet hashSet = new HashSet();
        Iterator<TravelItemModel> it = travelTabs.list.iterator();
        while (it.hasNext()) {
            hashSet.add(it.next().tabKey);
        }
        String str2 = str;
        String str3 = travelTabs.tabSelectedKey;
        if (TextUtils.isEmpty(str3) || !hashSet.contains(str3)) {
            // Prefer the requested key, then "driving", then the first tab.
            Iterator<TravelItemModel> it2 = travelTabs.list.iterator();
            while (true) {
                // The scan stops at the first non-null tab whose key equals the requested key or
                // driving, whichever comes first in list order. For example, keys walking, driving
                // and transit with requested transit select driving, while requested walking
                // selects walking.
                if (it2.hasNext()) {
                    TravelItemModel next = it2.next();
                    if (next != null) {
                        if (!TextUtils.isEmpty(str) && str.equals(next.tabKey)) {
                            break;
                        }
                        if ("driving".equals(next.tabKey)) {
                            str = "driving";
                            break;
                        }
                    }
                } else {
                    // No tab matched either key, so the first tab is used below. For example, keys
                    // walking and transit with requested bus give walking.
                    str = "";
                    break;
                }
            }
            // If the first tab is null, the selection becomes the empty string.
            if (!TextUtils.isEmpty(str) || travelTabs.list.get(0) == null) {
                str2 = str;
            } else {
                str2 = travelTabs.list.get(0).tabKey;
            }
            travelTabs.tabSelectedKey = str2;
        }
    }

    public final void loadTravelInfo(String str, String str2, Lifecycle lifecycle) {
        Object[] objArr = {str, str2, lifecycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "50b4e01271d97c437d8f619fb4732006", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "50b4e01271d97c437d8f619fb4732006");
        } else {
            // The city id comes from LocationHelper and the two caller strings are passed through.
            // The current position is sent as lng,lat.
            HttpManager.getInstance(false).requestTravelInfo("" + LocationHelper.getInstance().getCityId(), str, str2, LocationHelper.getInstance().getLng() + "," + LocationHelper.getInstance().getLat(), new HttpSubscriber(new ResponseCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
                public final void onSuccess(Object obj) {
                    // Both branches use postValue, which is allowed from any thread and delivers
                    // the value on the main thread.
                    APIResponse aPIResponse = (APIResponse) obj;
                    Object[] objArr2 = {aPIResponse};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "bea087a622dfa1caa45f74beeffb7343", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "bea087a622dfa1caa45f74beeffb7343");
                    } else {
                        ((MutableLiveData) TravelViewModel.this.travelInfo).postValue(aPIResponse.result);
                    }
                }

                @Override // com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
                public final void onError(int i, String str3) {
                    Object[] objArr2 = {Integer.valueOf(i), str3};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "bfa4dc90906daefd9a240743a8864d5b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "bfa4dc90906daefd9a240743a8864d5b");
                    } else {
                        // An error posts null, the same value a successful answer without a result
                        // would post.
                        TravelViewModel.this.travelInfo.postValue(null);
                    }
                }
            }, lifecycle));
        }
    }

    /**
     * Fallback used when the tab request fails or returns no tabs. It builds five tabs with the
     * keys taxi, driving, transit, riding and walking, each with an empty icon URL and isCityOpen
     * 0, and preselects driving. The taxi entry is included here even though MapTabViewClosure6
     * strips taxi entries before binding.
     */
    public TravelTabs createDefaultTabs() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "856f0d549980cc195b727801897b76e9", 4611686018427387904L)) {
            return (TravelTabs) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "856f0d549980cc195b727801897b76e9");
        }
        TravelTabs travelTabs = new TravelTabs();
        travelTabs.tabSelectedKey = "driving";
        List<TravelItemModel> arrayList = new ArrayList<>();
        TravelItemModel travelItemModel = new TravelItemModel();
        travelItemModel.title = "\u6253\u8f66";
        travelItemModel.iconUrl = "";
        travelItemModel.isCityOpen = 0;
        travelItemModel.tabKey = "taxi";
        arrayList.add(travelItemModel);
        TravelItemModel travelItemModel2 = new TravelItemModel();
        travelItemModel2.title = "\u9a7e\u8f66";
        travelItemModel2.iconUrl = "";
        travelItemModel2.isCityOpen = 0;
        travelItemModel2.tabKey = "driving";
        arrayList.add(travelItemModel2);
        TravelItemModel travelItemModel3 = new TravelItemModel();
        travelItemModel3.title = "\u516c\u4ea4";
        travelItemModel3.iconUrl = "";
        travelItemModel3.isCityOpen = 0;
        travelItemModel3.tabKey = "transit";
        arrayList.add(travelItemModel3);
        TravelItemModel travelItemModel4 = new TravelItemModel();
        travelItemModel4.title = "\u9a91\u884c";
        travelItemModel4.iconUrl = "";
        travelItemModel4.isCityOpen = 0;
        travelItemModel4.tabKey = "riding";
        arrayList.add(travelItemModel4);
        TravelItemModel travelItemModel5 = new TravelItemModel();
        travelItemModel5.title = "\u6b65\u884c";
        travelItemModel5.iconUrl = "";
        travelItemModel5.isCityOpen = 0;
        travelItemModel5.tabKey = "walking";
        arrayList.add(travelItemModel5);
        travelTabs.list = arrayList;
        return travelTabs;
    }

    /** 请求频道 tab（mapchannel/tabs）：应答或失败时的默认 tab 都选好 tab 后放进 tabs */
    public final void loadTabs(String locationCityId, String tabSelectedKey, String invokeSource, String locationLnglat, String groupTest, Lifecycle lifecycle) {
        // The city id from LocationHelper and the current lng,lat are added to the caller's
        // values. tabSelectedKey is both sent and kept in TravelViewModelClosure as the preferred
        // key for ensureSelectedTab.
        HttpManager.getInstance(false).requestTabs("" + LocationHelper.getInstance().getCityId(), locationCityId, tabSelectedKey, invokeSource, locationLnglat,
                LocationHelper.getInstance().getLng() + "," + LocationHelper.getInstance().getLat(), groupTest,
                new HttpSubscriber(new TravelViewModelClosure(this, tabSelectedKey), lifecycle));
    }

    /** 把选中的 tab key 记到当前的 tabs 上 */
    public final void updateTabSelectedKey(String key) {
        TravelTabs travelTabs = tabs.getValue();
        // Null tabs or an empty key change nothing.
        if (travelTabs != null && !TextUtils.isEmpty(key)) {
            travelTabs.tabSelectedKey = key;
            // The same object is set again so observers are notified although the reference is
            // unchanged. Because this is setValue, the method must be called on the main thread.
            tabs.setValue(travelTabs);
        }
    }
}
