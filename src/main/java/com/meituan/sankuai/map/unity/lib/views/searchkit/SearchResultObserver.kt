/*
 * Pushes each new POI search result list from the view model into the view's dataList and adapter.
 * On the first load it resets the list and scrolls to the top. It drops old loading footers,
 * toggles the empty-state layouts using viewModel.count, and appends one row per result with a
 * POI. When paging is on, it also adds a footer row.
 */
package com.meituan.sankuai.map.unity.lib.views.searchkit

import androidx.lifecycle.Observer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.sankuai.map.unity.lib.modules.search.model.POISearchResultModel
import com.meituan.sankuai.map.unity.lib.modules.search.viewmodel.SearchViewModel
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsReporter
import com.meituan.sankuai.map.unity.lib.utils.watcher.TEditText
import com.sankuai.youxuan.R

/**
 * Observer for change data to view.
 */
internal class SearchResultObserver<T>(val view: FacadeSearchView, viewModel: SearchViewModel?) : Observer<List<POISearchResultModel>> {
    override fun onChanged(results: List<POISearchResultModel>?) {
        // Results are dropped while the search input is empty or the list is null, so the view is
        // left as it was.
        if (!view.findViewById<TEditText>(R.id.searchInputET)!!.text!!.isEmpty() && results != null) {
            view.setLoading(false)
            if (view.firstLoad) {
                view.initDataList(false, false, false)
                view.findViewById<RecyclerView>(R.id.searchResultRecyclerView)!!.scrollToPosition(0)
            }
            // Removing earlier footers before appending keeps at most one footer, at the end.
            view.dataList.removeAll(LoadingFooterPredicate)
            view.findViewById<ConstraintLayout>(R.id.noneNetworkLayout)!!.visibility = View.GONE
            // A null view model counts as zero, which shows the no-result layout.
            view.findViewById<LinearLayout>(R.id.noneResultLayout)!!.visibility = if ((viewModel?.count ?: 0) == 0) View.VISIBLE else View.GONE
            for (result in results) {
                // Results without a poi get no row.
                if (result.poi != null) {
                    view.dataList.add(SearchListItem()
                            .apply {
                                poi = result
                            })
                }
            }
            if (view.supportPaging) {
                view.dataList
                        .add(SearchListItem()
                                .apply {
                                    // The footer flag is true while more results exist than the
                                    // adapter holds: for example, count 50 against itemCount 20
                                    // gives true.
                                    loadingFooter = viewModel!!.count > view.adapter.itemCount
                                })
            }
            view.adapter.setData(view.dataList)
            view.adapter.notifyDataSetChanged()
            StatisticsReporter.report("b_ditu_ltwkobsa_mv", null)
        }
    }

    val viewModel: SearchViewModel?

    init {
        this.viewModel = viewModel
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
