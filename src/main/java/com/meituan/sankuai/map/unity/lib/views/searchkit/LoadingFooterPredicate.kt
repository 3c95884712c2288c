/*
 * Predicate for picking out the paging footer entries in a list of SearchListItem, such as in
 * removeAll calls.
 */
package com.meituan.sankuai.map.unity.lib.views.searchkit

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Matching the loading footer.
 */
internal object LoadingFooterPredicate : (SearchListItem) -> Boolean {
    override fun invoke(item: SearchListItem): Boolean {
        // When PatchProxy reports a patch for this method, that patch supplies the answer.
        // Otherwise the item's own loadingFooter flag decides.
        return if (PatchProxy.isSupport(arrayOf<Any>(item), this, changeQuickRedirect, false, "521cc6acc162f5cb684aa9ffe5bffb96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any>(item), this, changeQuickRedirect, false, "521cc6acc162f5cb684aa9ffe5bffb96") as Boolean
        } else item.loadingFooter
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
