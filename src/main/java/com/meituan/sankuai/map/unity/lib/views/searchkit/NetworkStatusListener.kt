/*
 * Search callback that shows an empty-state panel on the UI thread once a result arrives. It
 * checks the current network type: with no connection it shows the no-network layout, and
 * otherwise it shows the no-result layout.
 */
package com.meituan.sankuai.map.unity.lib.views.searchkit

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.sankuai.map.unity.lib.interfaces.SearchCallback
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkStatus
import com.sankuai.youxuan.R

internal class NetworkStatusListener(private val facadeSearchView: FacadeSearchView) : SearchCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResult(data: String) {
        // The data argument is ignored. The callback may arrive off the main thread, so view
        // visibility is changed inside runOnUiThread, and nothing happens if activity is null.
        facadeSearchView.activity?.runOnUiThread {
            // 0 means no network connection
            if (NetworkStatus.getNetworkType(facadeSearchView.context) == 0) {
                // The non-null assertion throws if the layout is absent from the view tree.
                val noneNetworkLayout = facadeSearchView.findViewById<ConstraintLayout>(R.id.noneNetworkLayout)!!
                noneNetworkLayout.visibility = View.VISIBLE
            } else {
                // Any network type other than 0 lands here, so an empty result is shown even when
                // connected.
                val noneResultLayout = facadeSearchView.findViewById<LinearLayout>(R.id.noneResultLayout)!!
                noneResultLayout.visibility = View.VISIBLE
            }
        }
    }
}
