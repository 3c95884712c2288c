/*
 * Exposes the collected POI list as LiveData, so observers are notified each time a new list is
 * set.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.PoiItem

class CollectViewModel : ViewModel() {
    var collectedPois = MutableLiveData<List<PoiItem>>()
}
