/*
 * Observes the fragment's video-list data and reconciles it with the status view, the refresh and
 * load-more layouts, and MTVideoListView. Each emission first tidies the loading and status state
 * and stops the refresh spinner. It then uses the fragment's needRefresh and isFirstLoad flags and
 * the load-more state to decide whether the batch replaces the list, is appended, or, when it is
 * empty, only closes out loading. needRefresh is set by the refresh listener in $4 and cleared
 * here.
 */
package com.sankuai.meituan.turbogamevideo.fragment;

import android.view.View;
import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.shortvideocore.MTVideoListView;
import com.sankuai.meituan.turbogamevideo.widget.ShortVideoPoisonStatusView;
import com.sankuai.meituan.turbogamevideo.widget.refresh.ShortVideoPoisonLoadMoreLayout;

import java.util.List;

public final class ShortVideoUnideepinFragment$2 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoUnideepinFragment fragment;

    public ShortVideoUnideepinFragment$2(ShortVideoUnideepinFragment shortVideoUnideepinFragment) {
        this.fragment = shortVideoUnideepinFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(@Nullable Object obj) {
        List list = (List) obj;
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ffde6cc15784baf0268a3b703ebf3539", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ffde6cc15784baf0268a3b703ebf3539");
            return;
        }
        // While the status is LOADING or EMPTY, the load-more layout's loadingView is put back at
        // index 0, hidden, if it is no longer a child; otherwise nothing changes.
        if (ShortVideoUnideepinFragment.getStatusView(this.fragment).getCurrentStats() == ShortVideoPoisonStatusView.STATUS.LOADING || ShortVideoUnideepinFragment.getStatusView(this.fragment).getCurrentStats() == ShortVideoPoisonStatusView.STATUS.EMPTY) {
            // Re-attach the hidden loading view if it is not part of the layout yet.
            ShortVideoPoisonLoadMoreLayout loadMoreLayout = this.fragment.loadMoreLayout;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = ShortVideoPoisonLoadMoreLayout.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, loadMoreLayout, changeQuickRedirect3, false, "7ff4145a5a170fe8284a0829b7d0903a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, loadMoreLayout, changeQuickRedirect3, false, "7ff4145a5a170fe8284a0829b7d0903a");
            } else if (loadMoreLayout.indexOfChild(loadMoreLayout.loadingView) == -1) {
                loadMoreLayout.addView(loadMoreLayout.loadingView, 0);
                loadMoreLayout.loadingView.setVisibility(View.GONE);
            }
        }
        // This runs before the incoming list is examined: an EMPTY status with no adapter data
        // becomes ERROR even when this emission carries videos.
        if (ShortVideoUnideepinFragment.getStatusView(this.fragment).getCurrentStats() == ShortVideoPoisonStatusView.STATUS.EMPTY && (this.fragment.videoListView.getData() == null || this.fragment.videoListView.getData().size() == 0)) {
            ShortVideoUnideepinFragment.getStatusView(this.fragment).setStatus(ShortVideoPoisonStatusView.STATUS.ERROR);
        }
        // Every emission, empty or not, ends a pending pull-to-refresh.
        if (ShortVideoUnideepinFragment.getRefreshLayout(this.fragment).refreshing) {
            ShortVideoUnideepinFragment.getRefreshLayout(this.fragment).setRefreshing(false);
        }
        if (list != null && list.size() != 0) {
            // A single video arriving into an empty list immediately requests another batch
            // through loadMoreVideos; that one item is still bound below.
            if (list.size() == 1 && this.fragment.videoListView.getData().size() == 0) {
                this.fragment.loadMoreVideos();
            }
            // When not loading more and not on the first load, a pending refresh replaces the data
            // through refreshData and jumps to index 0, or to -1 while suspended, then returns;
            // otherwise setData replaces the list without touching the jump index.
            if (!this.fragment.loadMoreLayout.isLoadingMore() && !this.fragment.isFirstLoad) {
                if (ShortVideoUnideepinFragment.isNeedRefresh(this.fragment)) {
                    ShortVideoUnideepinFragment.setNeedRefresh(this.fragment, false);
                    this.fragment.videoListView.refreshData(list);
                    this.fragment.videoListView.setJumpIndex(!ShortVideoUnideepinFragment.isSuspended(this.fragment) ? 0 : -1);
                    return;
                }
                this.fragment.videoListView.setData(list);
            } else {
                // Append the new page to the adapter.
                MTVideoListView videoListView = this.fragment.videoListView;
                Object[] objArr2 = {list};
                ChangeQuickRedirect changeQuickRedirect3 = MTVideoListView.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, videoListView, changeQuickRedirect3, false, "a85bae4adc0b8f33173c26688b6f7cc3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, videoListView, changeQuickRedirect3, false, "a85bae4adc0b8f33173c26688b6f7cc3");
                } else {
                    com.sankuai.meituan.shortvideocore.adapter.VideoListAdapter adapter = videoListView.adapter;
                    Object[] objArr3 = {list};
                    ChangeQuickRedirect changeQuickRedirect4 = com.sankuai.meituan.shortvideocore.adapter.VideoListAdapter.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, adapter, changeQuickRedirect4, false, "fea89c1cf8134ea28925c5e481bdc40f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, adapter, changeQuickRedirect4, false, "fea89c1cf8134ea28925c5e481bdc40f");
                    } else if (list != null) {
                        // The old size is where insertion starts: with 10 videos and a batch of 5,
                        // the items land at 10 to 14 and notifyItemRangeInserted(10, 5) is sent.
                        int size = adapter.dataList.size();
                        new StringBuilder("appendData: ").append(size);
                        adapter.dataList.addAll(list);
                        adapter.notifyItemRangeInserted(size, list.size());
                    }
                }
                // On the first load the batch is appended and the flag cleared without scrolling;
                // later load-more batches move on to the next video.
                this.fragment.loadMoreLayout.finishLoadMore();
                if (this.fragment.isFirstLoad) {
                    this.fragment.isFirstLoad = false;
                    return;
                }
                // Move on to the video after the one currently shown.
                MTVideoListView listView = this.fragment.videoListView;
                // With the current position at 9 the target is 10. targetPosition is set only when
                // the pager has no pending position (-1) and index 10 exists, but setJumpIndex and
                // scrollToPosition run either way.
                int nextPosition = this.fragment.videoListView.getCurrentShowPosition() + 1;
                Object[] objArr4 = {nextPosition};
                ChangeQuickRedirect changeQuickRedirect5 = MTVideoListView.changeQuickRedirect;
                if (!PatchProxy.isSupport(objArr4, listView, changeQuickRedirect5, false, "dcf8f72be2a375648778a5f9b64bf48e", 4611686018427387904L)) {
                    if (listView.pagerHelper.getPendingPosition() == -1) {
                        List<com.sankuai.meituan.shortvideocore.adapter.item.VideoItem> data = listView.getData();
                        if (data != null && nextPosition >= 0 && data.size() > nextPosition) {
                            listView.targetPosition = nextPosition;
                        }
                    }
                    listView.setJumpIndex(nextPosition);
                    listView.scrollHelper.scrollToPosition(nextPosition);
                    return;
                }
                PatchProxy.accessDispatch(objArr4, listView, changeQuickRedirect5, false, "dcf8f72be2a375648778a5f9b64bf48e");
            }
        } else if (ShortVideoUnideepinFragment.getStatusView(this.fragment).getCurrentStats() == ShortVideoPoisonStatusView.STATUS.LOADING) {
            ShortVideoUnideepinFragment.getStatusView(this.fragment).setStatus(ShortVideoPoisonStatusView.STATUS.EMPTY);
        } else {
            // Without a pending refresh, an empty batch ends any load-more and clears isFirstLoad;
            // with one, only needRefresh is cleared and the current list is kept.
            if (!ShortVideoUnideepinFragment.isNeedRefresh(this.fragment)) {
                if (this.fragment.loadMoreLayout.isLoadingMore() || this.fragment.isFirstLoad) {
                    this.fragment.loadMoreLayout.finishLoadMore();
                    if (this.fragment.isFirstLoad) {
                        this.fragment.isFirstLoad = false;
                    }
                }
                return;
            }
            ShortVideoUnideepinFragment.setNeedRefresh(this.fragment, false);
        }
    }
}
