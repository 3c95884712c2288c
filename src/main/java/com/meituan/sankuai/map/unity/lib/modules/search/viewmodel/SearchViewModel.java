/*
 * Runs paged keyword and suggestion searches and publishes the rows through LiveData. searchPoi
 * and searchSuggest share pageIndex, pageSize and count: each request sends the current page. Each
 * successful response turns the POIs into POISearchResultModel rows, appends one footer row saying
 * whether more pages remain, posts the list to poiResults and advances pageIndex. Passing
 * fromBegin restarts at page 1. Failures leave the page unchanged and go to statistics and the
 * caller's ErrorCallback. postFilterResults feeds a separate filterResults stream that
 * SearchViewModelClosure3 fills.
 */
package com.meituan.sankuai.map.unity.lib.modules.search.viewmodel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.interfaces.ErrorCallback;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.models.poi.PoiResult;
import com.meituan.sankuai.map.unity.lib.models.poi.SuggestResult;
import com.meituan.sankuai.map.unity.lib.modules.search.model.POISearchResultModel;
import com.meituan.sankuai.map.unity.lib.modules.search.model.SearchItem;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics2;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel extends AndroidViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by either the getter or postPoiResults, so observing and posting may happen
     * in any order. Each posted list holds one page plus its footer, not the accumulated results.
     */
    public MutableLiveData<List<POISearchResultModel>> poiResults;
    public MutableLiveData<List<POISearchResultModel>> pendingResults;
    public MutableLiveData<ArrayList<SearchItem>> filterResults;
    /**
     * Page size sent with every request and used in the footer arithmetic.
     */
    public int pageSize = 15;
    /**
     * 1-based page number of the next request. fromBegin resets it, and it is incremented only
     * after a successful response. It is shared by both search methods, so switching between them
     * without fromBegin continues the other method's paging.
     */
    public int pageIndex = 1;
    /**
     * Total hit count from the latest response; on a fresh search it may be raised to the number
     * of POIs actually returned.
     */
    public int count;

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    public final LiveData<List<POISearchResultModel>> getPoiResults() {
        // If PatchProxy reports a redirect for this method, the dispatched result is returned and
        // the lazy creation below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc870c6169dcede1f36e3757dfc3ce0f", 4611686018427387904L)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc870c6169dcede1f36e3757dfc3ce0f");
        }
        if (poiResults == null) {
            poiResults = new MutableLiveData<>();
        }
        return poiResults;
    }

    public final void postPoiResults(List<POISearchResultModel> results) {
        if (PatchProxy.isSupport(new Object[]{results}, this, changeQuickRedirect, false, "ec9bd83dbb1f9c04dd5729dbbda6013f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{results}, this, changeQuickRedirect, false, "ec9bd83dbb1f9c04dd5729dbbda6013f");
            return;
        }
        if (poiResults == null) {
            poiResults = new MutableLiveData<>();
        }
        // postValue hands the value over to the main thread, so callers need not be on it. Several
        // posts made before it runs are coalesced, and observers see only the last.
        poiResults.postValue(results);
    }

    public final void postFilterResults(ArrayList<SearchItem> results) {
        if (PatchProxy.isSupport(new Object[]{results}, this, changeQuickRedirect, false, "da2434a98f7a9833083b80cd1d632fbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{results}, this, changeQuickRedirect, false, "da2434a98f7a9833083b80cd1d632fbd");
            return;
        }
        if (filterResults == null) {
            filterResults = new MutableLiveData<>();
        }
        // Closure3 posts null here on error and a possibly empty list on success, so observers
        // must handle both.
        filterResults.postValue(results);
    }

    public final void searchPoi(boolean fromBegin, String keyWord, LatLng location, String region, String extension, int citySwitch, String providerFlows, String filter, boolean offsetExist, boolean isPlaceSearch, String fActivityName, Lifecycle lifecycle, ErrorCallback errorCallback) {
        if (PatchProxy.isSupport(new Object[]{(byte) (fromBegin ? 1 : 0), keyWord, location, region, extension, new Integer(50000), providerFlows, filter, (byte) (offsetExist ? 1 : 0), (byte) 0, fActivityName, lifecycle, errorCallback}, this, changeQuickRedirect, false, "3a4be5cae14ae7c0ffd7571ba22b236d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (fromBegin ? 1 : 0), keyWord, location, region, extension, new Integer(50000), providerFlows, filter, (byte) (offsetExist ? 1 : 0), (byte) 0, fActivityName, lifecycle, errorCallback}, this, changeQuickRedirect, false, "3a4be5cae14ae7c0ffd7571ba22b236d");
            return;
        }
        // The page is reset before the location check, so a fromBegin call with a null location
        // still resets paging even though no request is sent.
        if (fromBegin)
            pageIndex = 1;
        if (location == null)
            return;
        // The HttpManager instance is chosen by the location's type, and the coordinate is sent as
        // "longitude,latitude" in that order.
        HttpManager.getInstance(LocationUtils.getLocationType(location)).searchPoi(keyWord,
                location.longitude + "," + location.latitude, region, extension, 50000, providerFlows, filter, offsetExist, pageSize, pageIndex, fActivityName,
                new HttpSubscriber(new ResponseCallback<APIResponse<PoiResult>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(APIResponse<PoiResult> poiResultAPIResponse) {
                        if (PatchProxy.isSupport(new Object[]{poiResultAPIResponse}, this, changeQuickRedirect, false, "91b2bbf52948befc7b4b37de90d6174b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{poiResultAPIResponse}, this, changeQuickRedirect, false, "91b2bbf52948befc7b4b37de90d6174b");
                            return;
                        }
                        // count is taken from the response, and the footer test below treats it as
                        // the total across all pages.
                        count = poiResultAPIResponse.result.getCount();
                        String source = poiResultAPIResponse.source;
                        if (TextUtils.isEmpty(source))
                            source = "Meituan";
                        List<POISearchResultModel> poiList = new ArrayList<>();
                        if (poiResultAPIResponse.result.getPois() != null) {
                            // Only for a fresh search is count raised when the server reports
                            // fewer hits than it returned. For example, count 5 with 8 POIs
                            // becomes 8. The footer test then gives 0*15+8 = 8, which is not
                            // greater, so a no-more footer is added.
                            if (fromBegin && count < poiResultAPIResponse.result.getPois().size()) {
                                count = poiResultAPIResponse.result.getPois().size();
                            }
                            // Every POI becomes a row with its name highlighted against keyWord
                            // and its type set to source.
                            for (POI poi : poiResultAPIResponse.result.getPois()) {
                                poiList.add(new POISearchResultModel(keyWord, source, poi));
                            }
                        }
                        // Compares the total with the rows delivered so far, counting this page
                        // before the footer is added. With pageSize 15 and count 40, page 2
                        // returning 15 rows gives 15+15 = 30 < 40, so a loading footer is added.
                        // Page 3 returning 10 gives 30+10 = 40, so a no-more footer is added.
                        // pageIndex is read at response time, so it matches the requested page
                        // only while no other response has advanced it.
                        if (count > (pageIndex - 1) * pageSize + poiList.size()) {
                            // Footer rows use a null POI, so their poi is null and their
                            // matchedName and dataSource are "". Only the flag set next tells them
                            // apart.
                            POISearchResultModel loadingModel = new POISearchResultModel(keyWord, "", null);
                            loadingModel.loadingFooter = true;
                            poiList.add(loadingModel);
                        } else {
                            POISearchResultModel loadingModel = new POISearchResultModel(keyWord, "", null);
                            loadingModel.noMoreFooter = true;
                            poiList.add(loadingModel);
                        }
                        if (false) {
                            SearchViewModel viewModel = SearchViewModel.this;
                            Object[] pendingArgs = {poiList};
                            if (PatchProxy.isSupport(pendingArgs, viewModel, SearchViewModel.changeQuickRedirect, false, "7cdd959619b8d88c9cf1bd642accd480", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(pendingArgs, viewModel, SearchViewModel.changeQuickRedirect, false, "7cdd959619b8d88c9cf1bd642accd480");
                            } else {
                                if (viewModel.pendingResults == null) {
                                    viewModel.pendingResults = new MutableLiveData<>();
                                }
                                viewModel.pendingResults.postValue(poiList);
                            }
                        } else {
                            postPoiResults(poiList);
                        }

                        // Incremented only after posting, so the next call without fromBegin asks
                        // for the following page. onError leaves it alone, so a retry repeats the
                        // same page.
                        pageIndex++;
                    }

                    @Override
                    public final void onError(int code, String msg) {
                        if (PatchProxy.isSupport(new Object[]{code, msg}, this, changeQuickRedirect, false, "a1baa5008533ed92e58adae3251e5cbf", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{code, msg}, this, changeQuickRedirect, false, "a1baa5008533ed92e58adae3251e5cbf");
                            return;
                        }
                        // The statistics event is sent only when the message is non-empty. The
                        // ErrorCallback, if given, is called even with a null or empty message.
                        if (!TextUtils.isEmpty(msg)) {
                            Statistics2.instance.report("search_port:" + code + ":" + msg);
                        }
                        if (errorCallback != null) {
                            errorCallback.onError(msg);
                        }
                    }
                }, lifecycle));
    }

    /**
     * Follows the same paging and footer flow as searchPoi, but requests suggestions. It sends no
     * filter and reads rows from the result's tips. It never raises count from the returned size,
     * so when count is below the rows returned the footer is always no-more.
     */
    public final void searchSuggest(boolean fromBegin, String keyWord, LatLng location, String region, String extension, int citySwitch, String providerFlows, boolean offsetExist, String fActivityName, Lifecycle lifecycle, ErrorCallback errorCallback) {
        if (PatchProxy.isSupport(new Object[]{(byte) (fromBegin ? 1 : 0), keyWord, location, region, extension, new Integer(50000), providerFlows, (byte) (offsetExist ? 1 : 0), fActivityName, lifecycle, errorCallback}, this, changeQuickRedirect, false, "0b09be6dfa4ac3da14cdd661b792ef93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (fromBegin ? 1 : 0), keyWord, location, region, extension, new Integer(50000), providerFlows, (byte) (offsetExist ? 1 : 0), fActivityName, lifecycle, errorCallback}, this, changeQuickRedirect, false, "0b09be6dfa4ac3da14cdd661b792ef93");
            return;
        }
        if (fromBegin)
            pageIndex = 1;
        if (location == null)
            return;
        HttpManager.getInstance(LocationUtils.getLocationType(location)).searchSuggest(keyWord, location.longitude + "," + location.latitude, region, extension, 50000, providerFlows, offsetExist, pageSize, pageIndex, fActivityName,
                new HttpSubscriber(new ResponseCallback<APIResponse<SuggestResult>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(APIResponse<SuggestResult> poiResultAPIResponse) {
                        if (PatchProxy.isSupport(new Object[]{poiResultAPIResponse}, this, changeQuickRedirect, false, "d50ffc1ed1ad2eeb4d8cc2ed7e89857a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{poiResultAPIResponse}, this, changeQuickRedirect, false, "d50ffc1ed1ad2eeb4d8cc2ed7e89857a");
                            return;
                        }
                        // Read at response time like the other shared fields, so overlapping
                        // responses from either search method overwrite each other's count.
                        count = poiResultAPIResponse.result.getCount();
                        String source = poiResultAPIResponse.source;
                        if (TextUtils.isEmpty(source))
                            source = "Meituan";
                        List<POISearchResultModel> poiList = new ArrayList<>();
                        if (poiResultAPIResponse.result.getTips() != null) {
                            for (POI poi : poiResultAPIResponse.result.getTips()) {
                                poiList.add(new POISearchResultModel(keyWord, source, poi));
                            }
                        }
                        // Same footer arithmetic as in searchPoi, using the shared pageIndex as it
                        // stands when the response arrives.
                        if (count > (pageIndex - 1) * pageSize + poiList.size()) {
                            POISearchResultModel loadingModel = new POISearchResultModel(keyWord, "", null);
                            loadingModel.loadingFooter = true;
                            poiList.add(loadingModel);
                        } else {
                            POISearchResultModel loadingModel = new POISearchResultModel(keyWord, "", null);
                            loadingModel.noMoreFooter = true;
                            poiList.add(loadingModel);
                        }
                        postPoiResults(poiList);
                        // Advances the page shared with searchPoi, so a later searchPoi call
                        // without fromBegin continues from this page number.
                        pageIndex++;
                    }

                    @Override
                    public final void onError(int code, String msg) {
                        if (PatchProxy.isSupport(new Object[]{code, msg}, this, changeQuickRedirect, false, "807d0b60d2fe185473fd9d4554c547fc", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{code, msg}, this, changeQuickRedirect, false, "807d0b60d2fe185473fd9d4554c547fc");
                            return;
                        }
                        // Failures are reported under their own "search_sug_port" prefix, so
                        // suggestion and search errors stay distinct in statistics.
                        if (!TextUtils.isEmpty(msg)) {
                            Statistics2.instance.report("search_sug_port:" + code + ":" + msg);
                        }
                        if (errorCallback != null) {
                            errorCallback.onError(msg);
                        }
                    }
                }, lifecycle));
    }
}
