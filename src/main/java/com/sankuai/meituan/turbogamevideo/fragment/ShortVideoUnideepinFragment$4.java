/*
 * Pull-to-refresh listener: it marks the fragment as needing a refresh, resets the pendant view's
 * lastXtbId to -1 when that view exists, and then requests videos through the same loadMoreVideos
 * call used for paging. Because the flag is set before the request, the list observer, when it is
 * not loading more, replaces the list through refreshData instead of appending.
 */
package com.sankuai.meituan.turbogamevideo.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.turbogamevideo.widget.refresh.ShortVideoRefreshHelper;

public final class ShortVideoUnideepinFragment$4 implements ShortVideoRefreshHelper.OnRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoUnideepinFragment fragment;

    public ShortVideoUnideepinFragment$4(ShortVideoUnideepinFragment shortVideoUnideepinFragment) {
        this.fragment = shortVideoUnideepinFragment;
    }

    @Override // com.sankuai.meituan.turbogamevideo.widget.refresh.ShortVideoRefreshHelper.OnRefreshListener
    public final void onRefresh() {
        ShortVideoUnideepinFragment.setNeedRefresh(this.fragment, true);
        if (ShortVideoUnideepinFragment.getUserPendantView(this.fragment) != null) {
            ShortVideoUnideepinFragment.getUserPendantView(this.fragment).lastXtbId = -1;
        }
        this.fragment.loadMoreVideos();
    }
}
