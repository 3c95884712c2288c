package com.sankuai.meituan.shortvideocore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.mtplayer.video.MTBasePlayer;
import com.meituan.android.mtplayer.video.MTVideoPlayerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.shortvideocore.adapter.VideoListAdapter;
import com.sankuai.meituan.shortvideocore.adapter.item.ShortVideoItem;
import com.sankuai.meituan.shortvideocore.adapter.item.VideoItem;
import com.sankuai.meituan.shortvideocore.widget.ShortVideoPoisonRecyclerView;

import java.util.List;

/**
 * The vertical video feed: one video a page, paged by swipes (a swipe's page is selected once it settles); the shown page's video plays in the
 * list's player, and each change of its play state is posted as the item with its position and state.
 * The jump index is the page to play once data arrives (-1: hold).
 */
public class MTVideoListView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Told when another page comes to show. */
    public interface MTVideoListViewListener {
        void onPageSelected(int position, VideoItem item);
    }

    /** The page a scroll is heading to, -1 when none. */
    public static class PagerHelper {
        int pendingPosition = -1;

        public int getPendingPosition() {
            return pendingPosition;
        }
    }

    /** Moves the list to a page. */
    public class ScrollHelper {
        public void scrollToPosition(int position) {
            MTVideoListView.this.scrollToPosition(position);
        }
    }

    public final VideoListAdapter adapter = new VideoListAdapter();
    public final PagerHelper pagerHelper = new PagerHelper();
    public final ScrollHelper scrollHelper = new ScrollHelper();
    public int targetPosition = -1;
    private final ShortVideoPoisonRecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final MTVideoPlayerView playerView;
    private final MutableLiveData<ShortVideoItem> playStatus = new MutableLiveData<>();
    private MTVideoListConfig config = new MTVideoListConfig.Builder().build();
    private MTVideoListViewListener listener;
    private boolean showVideoProgressBar = true;
    private int currentShowPosition = -1;
    private int preShowPosition = -1;
    private int jumpIndex = 0;

    public MTVideoListView(Context context) {
        this(context, null);
    }

    public MTVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new MTVideoPlayerView(context);
        playerView.setPlayStateListener(new MTBasePlayer.StateListener() {
            @Override
            public void onStateChanged(int state) {
                onPlayStateChanged(state);
            }
        });
        addView(playerView, new LayoutParams(-1, -1));
        recyclerView = new ShortVideoPoisonRecyclerView(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean dragged;

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                dragged |= newState == RecyclerView.SCROLL_STATE_DRAGGING;
                if (newState == RecyclerView.SCROLL_STATE_IDLE && dragged) {
                    dragged = false;
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        selectPage(position);
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(-1, -1));
    }

    public void setVideoListViewConfig(MTVideoListConfig config) {
        this.config = config;
    }

    public void setShowVideoProgressBar(boolean show) {
        this.showVideoProgressBar = show;
    }

    public void setMTVideoListViewListener(MTVideoListViewListener listener) {
        this.listener = listener;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LiveData<ShortVideoItem> getShortVideoPlayStatus() {
        return playStatus;
    }

    public List<VideoItem> getData() {
        return adapter.dataList;
    }

    /** Shows the list from its first page. */
    public void setData(List<? extends VideoItem> data) {
        adapter.dataList.clear();
        adapter.dataList.addAll(data);
        adapter.notifyDataSetChanged();
        currentShowPosition = -1;
        preShowPosition = -1;
        if (!data.isEmpty()) {
            recyclerView.scrollToPosition(0);
            selectPage(0);
        } else {
            playerView.stop();
        }
    }

    public void refreshData(List<? extends VideoItem> data) {
        setData(data);
    }

    public void setJumpIndex(int jumpIndex) {
        this.jumpIndex = jumpIndex;
    }

    public int getCurrentShowPosition() {
        return currentShowPosition;
    }

    public int getPreShowPosition() {
        return preShowPosition;
    }

    public boolean isLastPosition() {
        return currentShowPosition >= adapter.dataList.size() - 1;
    }

    public void scrollToPosition(int position) {
        if (position < 0 || position >= adapter.dataList.size()) {
            return;
        }
        recyclerView.scrollToPosition(position);
        selectPage(position);
    }

    private void selectPage(int position) {
        if (position == currentShowPosition) {
            return;
        }
        playerView.stop();
        preShowPosition = currentShowPosition;
        currentShowPosition = position;
        targetPosition = -1;
        if (listener != null) {
            listener.onPageSelected(position, adapter.dataList.get(position));
        }
        preShowPosition = currentShowPosition;
        if (jumpIndex >= 0) {
            play();
        }
    }

    /** Plays the shown page's video. */
    public void play() {
        if (currentShowPosition < 0 || currentShowPosition >= adapter.dataList.size()) {
            return;
        }
        playerView.setDataSource(adapter.dataList.get(currentShowPosition).videoUrl);
        playerView.start();
    }

    public void pause() {
        playerView.pause();
    }

    public void release() {
        playerView.release();
    }

    private void onPlayStateChanged(int state) {
        if (currentShowPosition < 0 || currentShowPosition >= adapter.dataList.size()) {
            return;
        }
        VideoItem item = adapter.dataList.get(currentShowPosition);
        if (item instanceof ShortVideoItem) {
            ShortVideoItem video = (ShortVideoItem) item;
            video.position = currentShowPosition;
            video.playStatus = state;
            playStatus.setValue(video);
        }
    }
}
