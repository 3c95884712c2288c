package com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.PoiItem

class CollectViewModel : ViewModel() {
    var collectedPois = MutableLiveData<List<PoiItem>>()
}
