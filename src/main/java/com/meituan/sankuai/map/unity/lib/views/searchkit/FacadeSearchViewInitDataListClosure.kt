/*
 * Asks the user to confirm clearing search history for a tapped list position. On confirm, it
 * removes that row and every history entry from dataList, empties and persists searchHistory, and
 * redraws the adapter.
 */
package com.meituan.sankuai.map.unity.lib.views.searchkit

import com.meituan.robust.ChangeQuickRedirect
import com.sankuai.youxuan.R

internal class FacadeSearchViewInitDataListClosure(val facadeSearchView: FacadeSearchView) : (Int) -> Unit{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(position: Int) {
        // The cancel handler is empty, so cancelling only closes the dialog and leaves the list
        // and history untouched.
        facadeSearchView.activity?.showAlertDialog("", facadeSearchView.context.getString(R.string.dialog_history_clear), facadeSearchView.context.getString(R.string.cancel), { _, _ ->
        }, facadeSearchView.context.getString(R.string.dialog_history_clear_confirm), { dialog, _ ->
            dialog.dismiss()
            // The row at position is removed by index before history rows are removed by equality.
            // A position outside dataList throws here.
            facadeSearchView.dataList.removeAt(position)
            facadeSearchView.dataList.removeAll(facadeSearchView.historyList)
            facadeSearchView.searchHistory.clear()
            // searchHistory is cleared before saving, so an empty history is what gets stored.
            facadeSearchView.saveSearchHistory()
            facadeSearchView.adapter.notifyDataSetChanged()
        })
    }
}
