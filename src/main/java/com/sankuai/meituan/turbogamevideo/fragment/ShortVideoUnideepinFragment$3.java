/*
 * Load-more listener for the fragment: each request calls loadMoreVideos and then disables the
 * pull-to-refresh layout, so a pull refresh cannot start during the load. It leaves needRefresh
 * unset, and the list observer in $2 uses that flag to tell paging apart from a refresh.
 */
package com.sankuai.meituan.turbogamevideo.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.turbogamevideo.widget.refresh.ShortVideoPoisonLoadMoreLayout;

public final class ShortVideoUnideepinFragment$3 implements ShortVideoPoisonLoadMoreLayout.OnLoadMoreListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoUnideepinFragment fragment;

    public ShortVideoUnideepinFragment$3(ShortVideoUnideepinFragment shortVideoUnideepinFragment) {
        this.fragment = shortVideoUnideepinFragment;
    }

    @Override // com.sankuai.meituan.turbogamevideo.widget.refresh.ShortVideoPoisonLoadMoreLayout.OnLoadMoreListener
    public final void onLoadMore() {
        this.fragment.loadMoreVideos();
        ShortVideoUnideepinFragment.getRefreshLayout(this.fragment).setEnabled(false);
    }
}
