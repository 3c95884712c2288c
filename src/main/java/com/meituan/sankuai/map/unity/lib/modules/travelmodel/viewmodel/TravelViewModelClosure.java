/*
 * Callback for the tab request started by TravelViewModel.loadTabs. An answer with a non-empty tab
 * list is used as it is. A missing or empty answer and any error both fall back to the default
 * tabs. On both paths the preferred key is applied, tabsLoaded is set, the tabs are posted and the
 * outcome is written to the statistics log.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.viewmodel;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TravelTabs;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics2;

public final class TravelViewModelClosure implements ResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The key the caller asked for, passed to ensureSelectedTab on both paths.
     */
    public final String preferredKey;
    public final TravelViewModel viewModel;

    public TravelViewModelClosure(TravelViewModel travelViewModel, String str) {
        this.viewModel = travelViewModel;
        this.preferredKey = str;
    }

    @Override // com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
    public final void onSuccess(Object obj) {
        TravelTabs travelTabs;
        APIResponse aPIResponse = (APIResponse) obj;
        Object[] objArr = {aPIResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "918ead8fd5b14bfbeeaea6fa950329d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "918ead8fd5b14bfbeeaea6fa950329d9");
            return;
        }
        // An empty answer still counts as success for tabsLoaded even though the default tabs are
        // shown.
        if (aPIResponse == null || aPIResponse.result == null || ((TravelTabs) aPIResponse.result).list == null || ((TravelTabs) aPIResponse.result).list.size() <= 0) {
            travelTabs = TravelViewModel.getDefaultTabs(this.viewModel);
        } else {
            travelTabs = (TravelTabs) aPIResponse.result;
        }
        TravelViewModel.applyTabs(this.viewModel, travelTabs, this.preferredKey);
        // tabsLoaded is set synchronously while tabs is posted, so tabsLoaded observers hear
        // first. setValue also requires this callback to run on the main thread.
        this.viewModel.tabsLoaded.setValue(Boolean.TRUE);
        this.viewModel.tabs.postValue(travelTabs);
        Statistics2.INSTANCE.log("tabs response : " + new Gson().toJson(aPIResponse));
    }

    @Override // com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
    public final void onError(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bbf80377ab37a789144e901da32070b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bbf80377ab37a789144e901da32070b8");
            return;
        }
        TravelTabs defaultTabs = TravelViewModel.getDefaultTabs(this.viewModel);
        TravelViewModel.applyTabs(this.viewModel, defaultTabs, this.preferredKey);
        // False marks that the tabs shown are the fallback after a failed request.
        this.viewModel.tabsLoaded.setValue(Boolean.FALSE);
        this.viewModel.tabs.postValue(defaultTabs);
        Statistics2.INSTANCE.log("tabs error : " + i + " " + str);
    }
}
