/*
 * Subclassing TypeToken captures the generic type List<POISearchResultModel> at runtime, so Gson
 * can parse a JSON array into that list type.
 */
package com.meituan.sankuai.map.unity.lib.views.searchkit

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.sankuai.map.unity.lib.modules.search.model.POISearchResultModel

internal class SearchResultTypeToken : TypeToken<List<POISearchResultModel>>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
