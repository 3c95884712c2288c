package com.sankuai.meituan.turbogamevideo.fragment;

import com.sankuai.meituan.shortvideocore.MTVideoListView;
import com.sankuai.meituan.shortvideocore.adapter.item.VideoItem;
import com.sankuai.meituan.turbogamevideo.utils.TurboVideoGlobals;

/**
 * The feed's page changes: the last video's play time is reported, pull-to-refresh is on only on the
 * first page, and the last page loads the next one.
 */
public class UnideepinVideoListListener implements MTVideoListView.MTVideoListViewListener {
    private final ShortVideoUnideepinFragment fragment;

    public UnideepinVideoListListener(ShortVideoUnideepinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position, VideoItem item) {
        TurboVideoGlobals.reportLastPlayTimeEvent();
        TurboVideoGlobals.lastPlayStartTime = System.currentTimeMillis();
        fragment.mSwipeRefreshLayout.notifyScroll(position == 0 ? 0 : -1);
        if (fragment.isDataEmpty()) {
            fragment.loadMoreLayout.startLoadMore();
        }
    }
}
