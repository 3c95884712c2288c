/*
 * Groups the state of a POI detail page into separate LiveData holders, so each part can be
 * observed and updated on its own. Fixed paging values sit beside them.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ETAInfo
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.PoiDetailState

class POIDetailViewModel : ViewModel() {
    var poiResponse: MutableLiveData<POIResponse> = MutableLiveData()
    /**
     * Nullable type, so a null value can be posted to clear a shown estimate; the same holds for
     * walkEtaInfo below.
     */
    var etaInfo: MutableLiveData<ETAInfo?> = MutableLiveData()
    var walkEtaInfo: MutableLiveData<ETAInfo?> = MutableLiveData()
    var relatedPois: MutableLiveData<List<*>> = MutableLiveData()
    var reviews: MutableLiveData<List<Any>> = MutableLiveData()
    var extraJson: MutableLiveData<JsonObject?> = MutableLiveData()
    var poiState: MutableLiveData<PoiDetailState?> = MutableLiveData()
    /**
     * Declared with val, so these paging values are fixed for every instance and cannot be changed
     * by callers.
     */
    val pageSize = 20
    val startPage = 1
    val pageStep = 2

}
