/*
 * Handles the response of a filter-item request for a SearchViewModel. It keeps only non-null
 * items whose isValid() is true and posts them through postFilterResults, and it posts null on
 * failure. Observers of filterResults can thus tell an error (null) from a response with no usable
 * items (an empty list).
 */
package com.meituan.sankuai.map.unity.lib.modules.search.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.search.model.SearchItem;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;

import java.util.ArrayList;

public final class SearchViewModelClosure3 implements ResponseCallback<APIResponse<ArrayList<SearchItem>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The model whose filterResults stream receives the filtered list or the null error marker;
     * fixed at construction.
     */
    public final SearchViewModel viewModel;

    public SearchViewModelClosure3(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(APIResponse<ArrayList<SearchItem>> poiModuleAPIResponse) {
        if (PatchProxy.isSupport(new Object[]{poiModuleAPIResponse}, this, changeQuickRedirect, false, "f201df8e7dfe80880dbe3db3b3a2810c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiModuleAPIResponse}, this, changeQuickRedirect, false, "f201df8e7dfe80880dbe3db3b3a2810c");
            return;
        }
        // A null response posts nothing at all, so observers keep their previous value.
        if (null == poiModuleAPIResponse) return;
        ArrayList<SearchItem> sourceList = poiModuleAPIResponse.result;
        ArrayList<SearchItem> finalList = new ArrayList<>();
        // A null result list still leads to an empty list being posted, not null.
        if (null != sourceList) {
            for (SearchItem item : sourceList) {
                if (item != null && item.isValid()) {
                    finalList.add(item);
                }
            }
        }
        viewModel.postFilterResults(finalList);
    }

    @Override
    public final void onError(int code, String msg) {
        if (PatchProxy.isSupport(new Object[]{code, msg}, this, changeQuickRedirect, false, "4b39fb1d2533a1d63cd58a7ca5d73149", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code, msg}, this, changeQuickRedirect, false, "4b39fb1d2533a1d63cd58a7ca5d73149");
            return;
        }
        // null marks the failure; the code and message are not passed on.
        viewModel.postFilterResults(null);
    }
}
