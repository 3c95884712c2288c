/*
 * Search callback that accepts a result and does nothing with it.
 */
package com.meituan.sankuai.map.unity.lib.views.searchkit

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.sankuai.map.unity.lib.interfaces.SearchCallback

/**
 * Result listener that ignores the result.
 */
internal object NoOpResultListener : SearchCallback {
    /**
     * Deliberately empty: callers that must pass a callback can use this one.
     */
    override fun onResult(data: String) {
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
