/*
 * Hosts a short-video list with pull-to-refresh, load-more, a loading/retry status view and a user
 * pendant view, and drives a welcome red-packet dialog plus page analytics around it. onCreateView
 * finds the views, wires them up, loads the list once, starts the login flow, observes play status
 * and resumes playback. Playback state is shared through isSuspended, the inherited userVisible
 * flag, the static fragmentVisible flag and the list's jump index. Resuming is refused while a
 * dialog has suspended the fragment, and it only happens when the fragment is not hidden.
 * Page-view and page-disappear events alternate through the isPageViewReported flag.
 */
package com.sankuai.meituan.turbogamevideo.fragment;

import android.app.Activity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.shortvideocore.MTVideoListConfig;
import com.sankuai.meituan.shortvideocore.MTVideoListView;
import com.sankuai.meituan.shortvideocore.adapter.item.ShortVideoItem;
import com.sankuai.meituan.turbogamevideo.TurboGameManager;
import com.sankuai.meituan.turbogamevideo.dialog.BaseDialog;
import com.sankuai.meituan.turbogamevideo.dialog.ShortVideoAcceptRewardDialog;
import com.sankuai.meituan.turbogamevideo.dialog.ShortVideoSignDialog;
import com.sankuai.meituan.turbogamevideo.dialog.ShortVideoWelcomeRedPacketDialog;
import com.sankuai.meituan.turbogamevideo.model.RedPacketModel;
import com.sankuai.meituan.turbogamevideo.model.UserAccount;
import com.sankuai.meituan.turbogamevideo.network.NetworkManager;
import com.sankuai.meituan.turbogamevideo.network.bean.BaseResponse;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboUserAssetsInfo;
import com.sankuai.meituan.turbogamevideo.utils.BindParams;
import com.sankuai.meituan.turbogamevideo.utils.ConfigLoader;
import com.sankuai.meituan.turbogamevideo.utils.EventTracker;
import com.sankuai.meituan.turbogamevideo.utils.TurboVideoGlobals;
import com.sankuai.meituan.turbogamevideo.viewmodel.TurboCommonLoginViewModel;
import com.sankuai.meituan.turbogamevideo.viewmodel.TurboShortVideoListViewModel;
import com.sankuai.meituan.turbogamevideo.widget.ShortVideoPoisonStatusView;
import com.sankuai.meituan.turbogamevideo.widget.UserPendantView;
import com.sankuai.meituan.turbogamevideo.widget.refresh.ShortVideoPoisonLoadMoreLayout;
import com.sankuai.meituan.turbogamevideo.widget.refresh.ShortVideoPoisonRefreshLayout;
import com.sankuai.meituan.turbogamevideo.widget.refresh.ShortVideoRefreshHelper;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShortVideoUnideepinFragment extends ShortVideoBaseFragment implements ShortVideoPoisonStatusView.RetryListener {
    /**
     * Static, so every instance shares it. It is set true in onCreate and mirrors the not-hidden
     * state in onHiddenChanged, and the visibility callback's onHide only resumes playback while
     * it is true.
     */
    public static boolean fragmentVisible = true;
    public MTVideoListView videoListView;
    public ShortVideoPoisonStatusView statusView;
    public ShortVideoPoisonLoadMoreLayout loadMoreLayout;
    public ShortVideoPoisonRefreshLayout mSwipeRefreshLayout;
    public TurboShortVideoListViewModel listViewModel;
    public boolean isFirstLoad;
    /**
     * Set true by reloadVideoList before it asks for more items, and cleared on every emission
     * observed in loadData. It is also readable and writable through the static accessors below.
     */
    public boolean needRefresh;
    public Activity activity;
    public UserPendantView userPendantView;
    public TurboCommonLoginViewModel loginViewModel;
    public ShortVideoWelcomeRedPacketDialog welcomeRedPacketDialog;
    public ShortVideoSignDialog signDialog;
    public VisibilityCallback visibilityCallback;
    /**
     * True while a dialog opened through visibilityCallback.onShow is on screen; resumeVideo
     * returns early while it holds.
     */
    public boolean isSuspended;
    /**
     * Taken from the launch URI query. readIntentParams resets it to "" first, and onHiddenChanged
     * clears it again after handing it to the view model.
     */
    public String firstContentId;
    public String firstContentSource;
    /**
     * "-999" is used whenever the inner_source query parameter is missing or empty. Every page
     * view and page disappear event carries this value.
     */
    public String innerSource = "-999";
    /**
     * Guards the initial loadData in onCreateView so a recreated view does not load again. It also
     * gates reloadVideoList and the logged-in requestLogin on unhide.
     */
    public boolean dataLoaded;

    /**
     * -1 means no timing is running. onStartTiming stores the current millis, and
     * reportGuideXTBDialogTime reports the elapsed time from that start.
     */
    public long xtbDialogShowTime = -1L;

    public boolean isPageViewReported = false;

    /**
     * Forwards a play status to the pendant only when the list has settled on the item that sent
     * it. For example, with current 4, previous 3 and item 4 nothing is forwarded, while with
     * current 4, previous 4 and item 4 the update is passed on.
     */
    public final Observer<ShortVideoItem> playStatusObserver = new Observer<ShortVideoItem>() {
        @Override
        public void onChanged(@Nullable ShortVideoItem mShortVideoPlayerStatus) {
            if (mShortVideoPlayerStatus != null) {
                int currentShowPosition = videoListView.getCurrentShowPosition();
                int preShowPosition = videoListView.getPreShowPosition();
                new StringBuilder("mShortVideoPlayerStatus onChanged: ")
                        .append(mShortVideoPlayerStatus.position).append(" ---> currentShowPosition = ")
                        .append(currentShowPosition)
                        .append("---> preShowPosition = ")
                        .append(preShowPosition)
                        .append(" ---> playStatus = ")
                        .append(mShortVideoPlayerStatus.playStatus);
                if (currentShowPosition == preShowPosition && mShortVideoPlayerStatus.position == currentShowPosition) {
                    userPendantView.onShortVideoStatusUpdate(mShortVideoPlayerStatus, currentShowPosition, preShowPosition);
                }
            }
        }
    };

    /**
     * NEED_BACK is read in onCreateView, defaulting to false, to show a back control that finishes
     * the host activity.
     */
    public static ShortVideoUnideepinFragment newInstance(boolean needBack) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_BACK", needBack);
        ShortVideoUnideepinFragment unideepinFragment = new ShortVideoUnideepinFragment();
        unideepinFragment.setArguments(bundle);
        return unideepinFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for loadData, which does nothing while it is null, and for the back button.
        // readIntentParams calls getActivity() itself.
        activity = getActivity();
        readIntentParams();
        // Registers the page key with the same cid that reportPageView and reportPageDisappear
        // write under.
        Statistics.addPageInfo(AppUtil.generatePageInfoKey(this), "c_game_4n7p132s");
        fragmentVisible = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Without a container no view is built, and none of the view fields below are assigned.
        if (container == null) {
            return null;
        }

        loadMoreLayout = (ShortVideoPoisonLoadMoreLayout) inflater.inflate(R.layout.shortvideo_poison_fragment, container, false);
        videoListView = loadMoreLayout.findViewById(R.id.shortvideo_video_list_view);
        statusView = loadMoreLayout.findViewById(R.id.shortvideo_list_status_view);
        mSwipeRefreshLayout = loadMoreLayout.findViewById(R.id.shortvideo_poison_swiperesh);

        View backTipsLayout = loadMoreLayout.findViewById(R.id.short_video_back_container);
        // The order matters. The visibility callback must exist before initLogin, which may hand
        // it to the welcome dialog. initXTBPendant must run before initLogin and
        // shortVideoStatusUpdate, whose observers use userPendantView.
        initVisibilityCallback();
        initSwipeRefresh();

        initVideoList();

        initLoadingMore();

        initXTBPendant();

        backTipsLayout.setVisibility(View.VISIBLE);
        // Jump index 0 accompanies playing and -1 accompanies pausing; resumeVideo and
        // pauseAllVideos keep the two paired.
        videoListView.setJumpIndex(0);
        // 记录视频列表的宽高
        videoListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float width = videoListView.getWidth();
                float height = videoListView.getHeight();
                TurboVideoGlobals.videoWidth = width;
                TurboVideoGlobals.videoHeight = height;
            }
        });
        // The view model is scoped to the fragment, so it outlives a recreated view.
        // setFeedContent runs before loadData so the first request can carry the launch content
        // id.
        listViewModel = ViewModelProviders.of(this).get(TurboShortVideoListViewModel.class);
        listViewModel.setFeedContent(firstContentId, firstContentSource);
        // 首次创建时加载数据
        if (!dataLoaded) {
            loadData();
            dataLoaded = true;
        }

        initLogin();

        // 添加视频状态监听
        shortVideoStatusUpdate(true);
        // 返回按钮
        if (getArguments() != null && getArguments().getBoolean("NEED_BACK",false)) {
            View pureBackLayout = loadMoreLayout.findViewById(R.id.short_video_pure_back);
            pureBackLayout.setVisibility(View.VISIBLE);
            pureBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }

        return loadMoreLayout;
    }

    /**
     * Resets suspension on every call, including each unhide, but builds the callback only once.
     * onShow suspends playback, forces userVisible true and pauses. onHide lifts the suspension
     * and resumes only when the fragment is not hidden.
     */
    private void initVisibilityCallback() {
        isSuspended = false;
        if (visibilityCallback == null){
            visibilityCallback = new VisibilityCallback() {
                @Override
                public void onShow() {
                    isSuspended = true;
                    userVisible = true;
                    pauseAllVideos();
                }

                @Override
                public void onHide() {
                    isSuspended = false;
                    if (fragmentVisible) {
                        resumeVideo();
                    }
                }
            };
        }
    }

    /**
     * Nothing is shown while the fragment is hidden. An existing dialog is reused through reset(),
     * so the listeners built on this call reach a dialog only when a new one is created.
     */
    private void showWelcomeRedPacket(RedPacketModel model) {
        if (isHidden()) { // Fragment隐藏时，不弹出登录态对话框
            return;
        }
        ShortVideoWelcomeRedPacketDialog.WelcomeRedPacketListener welcomeRedPacketListener = new ShortVideoWelcomeRedPacketDialog.WelcomeRedPacketListener() {
            @Override
            public void onAcceptReward() {
                // Suspends playback before the reward dialog opens. Its destroy listener calls
                // onHide, so playback resumes once that dialog is gone.
                visibilityCallback.onShow();
                ShortVideoAcceptRewardDialog shortVideoAcceptRewardDialog = ShortVideoAcceptRewardDialog.newInstance(TurboGameManager.getInstance().rewardAmount,TurboGameManager.getInstance().rewardType);
                shortVideoAcceptRewardDialog.dismissListener = new ShortVideoAcceptRewardDialog.DestroyListener() {
                    @Override
                    public void onDialogDestroy(DialogFragment dialog) {
                        visibilityCallback.onHide();
                    }
                };
                shortVideoAcceptRewardDialog.show(getFragmentManager(), "ShortVideoAcceptRewardDialog");
            }

            @Override
            public void onSkipToNext() {
                // Moves one item forward; for example, from position 2 the list scrolls to
                // position 3.
                videoListView.scrollToPosition(videoListView.getCurrentShowPosition() + 1);
            }

            @Override
            public void onShowXtbTip() {
                userPendantView.showXtbTip();
            }

            @Override
            public void onCancelTiming() {
                // Resetting to -1 makes the next reportGuideXTBDialogTime report nothing.
                xtbDialogShowTime =  -1;
            }

            @Override
            public void onShowPendantBubble() {
                if (userPendantView != null) {
                    userPendantView.showPendantBubble();
                }
            }

            @Override
            public void onStartTiming() {
                xtbDialogShowTime = System.currentTimeMillis();
            }
        };
        TurboGameManager.LoginListener loginListener = new TurboGameManager.LoginListener() {
            @Override
            public void onLogin(UserAccount userAccount) {
                if (isHidden()) { // Fragment隐藏时，不弹出登录态对话框
                    return;
                }
                // The login result comes back through loginInfoLiveData, whose observer calls
                // showWelcomeRedPacket again.
                loginViewModel.requestLogin();
            }

            @Override
            public void onLogout() {
                welcomeRedPacketDialog.dismissAllowingStateLoss();
            }
        };
        if (welcomeRedPacketDialog == null) {
            welcomeRedPacketDialog = ShortVideoWelcomeRedPacketDialog.newInstance(welcomeRedPacketListener,loginListener,visibilityCallback);
        } else {
            welcomeRedPacketDialog.reset();
        }
        try {
            // The dialog is added as a plain fragment over android.R.id.content. Both isAdded and
            // the tag lookup are checked so it is never added twice. commitAllowingStateLoss
            // avoids the exception a commit raises after state is saved, and any other exception
            // here is swallowed.
            if (!welcomeRedPacketDialog.isAdded() && getActivity().getSupportFragmentManager().findFragmentByTag("welcomeRedPacket") == null) {
                getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, welcomeRedPacketDialog, "welcomeRedPacket").commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }

    private void initLogin() {
        loginViewModel = ViewModelProviders.of(this).get(TurboCommonLoginViewModel.class);
        // A logged-out user sees the welcome dialog straight away, while a logged-in user triggers
        // a login request instead.
        if (!TurboGameManager.getInstance().isLoggedIn()) {
            showWelcomeRedPacket(null);
        } else {
            loginViewModel.requestLogin();
        }

        // Both observers use the fragment as lifecycle owner, so they stop once it is destroyed.
        // Each login emission re-runs showWelcomeRedPacket.
        loginViewModel.loginInfoLiveData.observe(this, new Observer<RedPacketModel>() {
            @Override
            public void onChanged(@Nullable RedPacketModel model) {
                showWelcomeRedPacket(model);
            }
        });
        loginViewModel.pendantLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object pendantInfo) {
                // Pendant updates are dropped while the pendant view is missing.
                if (userPendantView != null) {
                    new ShortVideoUnideepinFragment$11(ShortVideoUnideepinFragment.this).onChanged(pendantInfo);
                }
            }
        });
    }

    private void initSwipeRefresh() {
        // Refresh starts disabled. The scroll listener enables it for any index other than -1 and
        // disables it again for -1.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setOnRefreshListener(new ShortVideoUnideepinFragment$4(this));
        mSwipeRefreshLayout.addScrollListener(new ShortVideoRefreshHelper.ScrollListener() {
            @Override
            public void changeEnabled(int index) {
                if ( -1 == index) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        });
        // The scale callbacks are deliberately empty, so drag and scale progress has no effect
        // here.
        mSwipeRefreshLayout.setScaleChangeListener(new ShortVideoPoisonRefreshLayout.ScaleChangeListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onScale(boolean isUp, float scale, int dragDistance, int refreshDistance, float parallaxOffset) {
            }

            @Override
            public void onFinish(int dragDistance, int refreshDistance) {
            }
        });
    }

    private void initVideoList() {
        // Uses the TYPE_XPLAYER player and hides the per-video progress bar.
        MTVideoListConfig videoListConfig = new MTVideoListConfig.Builder().setPlayerType(MTVideoListConfig.PlayerType.TYPE_XPLAYER).build();
        videoListView.setVideoListViewConfig(videoListConfig);
        videoListView.setShowVideoProgressBar(false);
        videoListView.setMTVideoListViewListener(new UnideepinVideoListListener(this));
    }

    private void initLoadingMore() {
        loadMoreLayout.setFragment(this);
        loadMoreLayout.setLoadMoreListener(new ShortVideoPoisonLoadMoreLayout.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging goes straight to the view model's loadMore; reloadVideoList reuses this
                // path after clearing the list.
                loadMoreVideos();
            }
        });
    }

    private void initXTBPendant() {
        userPendantView = loadMoreLayout.findViewById(R.id.short_video_user_pendant_view);
        userPendantView.setFragment(this);
        userPendantView.setOnUserPendantViewListener(new ShortVideoUnideepinFragment$14(this));
    }

    private void shortVideoStatusUpdate(boolean needResume) {
        new StringBuilder("shortVideoStatusUpdate: ").append(needResume);
        // Registered with the fragment as owner, so playStatusObserver stops receiving updates
        // when the fragment is destroyed.
        videoListView.getShortVideoPlayStatus().observe(this, playStatusObserver);
        if (needResume) {
            resumeVideo();
        }
    }

    private void pauseAllVideos() {
        // Setting the jump index to -1 before pausing keeps it paired with the paused state.
        videoListView.setJumpIndex(-1);
        videoListView.pause();
    }

    private void resumeVideo() {
        // A suspension set by an open dialog wins over onResume, visibility changes and onHide's
        // fragmentVisible check.
        if (isSuspended) {
            return;
        }
        videoListView.setJumpIndex(0);
        videoListView.play();
    }

    public final void loadMoreVideos() {
        listViewModel.loadMore();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            resumeVideo();
        } else {
            pauseAllVideos();
        }
    }

    @Override
    public void loadData() {
        if (activity != null) {
            statusView.setStatus(ShortVideoPoisonStatusView.STATUS.LOADING);
            statusView.setRetryListener(this);
            listViewModel.loadVideoList().observe(this, new Observer() {
                @Override
                public void onChanged(@Nullable Object result) {
                    new ShortVideoUnideepinFragment$2(ShortVideoUnideepinFragment.this).onChanged(result);
                    if (result != null && !((java.util.List) result).isEmpty()) {
                        statusView.setVisibility(View.GONE);
                    }
                    needRefresh = false;
                }
            });
        }
    }

    @Override
    public boolean isDataEmpty() {
        // "Empty" here means the list is showing its last position, not that it holds no items.
        return videoListView.isLastPosition();
    }

    @Override
    public ShortVideoPoisonRefreshLayout getRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public View getContentView() {
        // Returns the list's inner RecyclerView rather than the wrapper view.
        return videoListView.getRecyclerView();
    }

    @Override
    public void onRetry() {
        // 重试
        listViewModel.requestVideoList();
    }

    @Override
    public void onDestroy() {
        // Reports the last play time, releases the player, cleans up the pendant, and then
        // dismisses the welcome dialog and every BaseDialog.
        super.onDestroy();

        TurboVideoGlobals.reportLastPlayTimeEvent();

        if (videoListView != null) {
            videoListView.release();
        }
        if (userPendantView != null) {
            userPendantView.onDestroy();
        }
        dismissWelcomeRedPacket();
        BaseDialog.dismissAll();
    }

    @Override
    public void onHiddenChanged(boolean isHideen) {
        super.onHiddenChanged(isHideen);
        fragmentVisible = !isHideen;
        // When hidden, the disappear and timing reports go out first, then every dialog is
        // dismissed and the loaded configuration is cleared.
        if (isHideen) {
            reportPageDisappear();
            reportGuideXTBDialogTime();
            dismissWelcomeRedPacket();
            if (signDialog != null && signDialog.isAdded()) {
                signDialog.dismissAllowingStateLoss();
                signDialog = null;
            }
            ConfigLoader.clear();
            BaseDialog.dismissAll();
        } else {
            // On unhide the intent is re-read. A non-empty content id makes the view model feed
            // that content, and the list is rebuilt from scratch.
            readIntentParams();
            if (!TextUtils.isEmpty(firstContentId)) {
                listViewModel.setFeedContent(firstContentId, firstContentSource);
                reloadVideoList();
                firstContentId = "";
                firstContentSource = "";
            }
            reportPageView();

            // Clears any suspension left from before hiding, so playback can resume.
            initVisibilityCallback();

            // A logged-out user gets the welcome dialog again. A logged-in user triggers a login
            // refresh, but only once the initial load has run.
            if (!TurboGameManager.getInstance().isLoggedIn()){
                showWelcomeRedPacket(null);
            }
            else if (loginViewModel != null && dataLoaded) {
                loginViewModel.requestLogin();
            }
        }
    }

    // 清空列表后重新加载
    private void reloadVideoList() {
        // Only acts after the initial load. The list is emptied and marked for refresh, and the
        // pendant's last playing position is reset to -1 before the next page is fetched.
        if (dataLoaded) {
            ArrayList<ShortVideoItem> list = new ArrayList<>();
            videoListView.setData(list);
            needRefresh = true;
            if (userPendantView != null) {
                userPendantView.lastPlayingPosition = -1;
            }
            loadMoreVideos();
        }
    }

    /**
     * Nulling the field makes the next showWelcomeRedPacket create a fresh dialog instead of
     * resetting a stale one.
     */
    private void dismissWelcomeRedPacket() {
        try {
            if(welcomeRedPacketDialog != null) {
                welcomeRedPacketDialog.dismissAllowingStateLoss();
                welcomeRedPacketDialog = null;
            }
        }catch (Exception e){
            // 忽略异常
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reportPageView();
        } else {
            reportPageDisappear();
            reportGuideXTBDialogTime();
        }
    }

    @Override
    public void onResume() {
        // The intent is re-read and a page view is written. Playback resumes only if the
        // user-visible flag is set.
        super.onResume();
        readIntentParams();
        reportPageView();
        if (userVisible) {
            resumeVideo();
        }
    }

    @Override
    public void onPause() {
        // Reports and pauses on every pause, whatever the suspension state.
        super.onPause();
        reportPageDisappear();
        reportGuideXTBDialogTime();
        pauseAllVideos();

    }

    private void reportPageView() {
        // The flag collapses repeated calls from onResume, setUserVisibleHint and onHiddenChanged
        // into one page view until reportPageDisappear clears it.
        if (isPageViewReported) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> custom = new HashMap<>();
        // inner_source is sent twice, once at the top level and once inside the custom map.
        custom.put("inner_source", innerSource);
        map.put("inner_source", innerSource);
        map.put("custom", custom);
        Statistics.getChannel("game")
                .writePageView(AppUtil.generatePageInfoKey(this), "c_game_4n7p132s", map);
        isPageViewReported = true;
    }

    private void reportPageDisappear() {
        Map<String, Object> map = new HashMap<String, Object>();
        Map<String, Object> custom = new HashMap<>();
        custom.put("inner_source", innerSource);
        map.put("inner_source", innerSource);
        map.put("custom", custom);

        Statistics.getChannel("game")
                .writePageDisappear(AppUtil.generatePageInfoKey(this),"c_game_4n7p132s", map);
        // Clearing the flag lets the next reportPageView write again.
        isPageViewReported = false;
    }

    private void reportGuideXTBDialogTime() {
        new StringBuilder("reportNewGuideXTBDialogTime1").append(xtbDialogShowTime);
        // Elapsed time is now minus start; for example, a start at 10000 ms and now at 13500 ms
        // gives "3500", sent with step "6". The start is not reset, so later pauses report growing
        // times from the same start.
        if (xtbDialogShowTime == -1) {
            return;
        }
        new StringBuilder("step reportNewGuideXTBDialogTime2上报了").append(xtbDialogShowTime);
        Map<String, Object> custom = new HashMap<>();
        custom.put("time", System.currentTimeMillis() - xtbDialogShowTime + "");
        custom.put("step", "6");
        EventTracker.reportClick("b_game_r4q0jxbw_mc", null, custom);
    }

    private void readIntentParams() {
        // Assumes an attached activity, since getActivity() is dereferenced directly.
        Intent intent = getActivity().getIntent();
        // Both ids are cleared before the null checks, so a missing intent or URI leaves them
        // empty. innerSource keeps its previous value in those cases.
        firstContentId = "";
        firstContentSource = "";
        if (intent == null) {//空指针防护
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {//空指针防护
            return;
        }
        String innerSrc = uri.getQueryParameter("inner_source");
        firstContentId = uri.getQueryParameter("firstContentId");
        firstContentSource = uri.getQueryParameter("firstContentSource");
        innerSource = TextUtils.isEmpty(innerSrc) ? "-999" : innerSrc;
        EventTracker.setPageInnerSource(AppUtil.generatePageInfoKey(this), innerSource);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The PrivacyAop before and after calls bracket only the synchronous part. The asset query
        // finishes later on its callback.
        PrivacyAop.beforeActivityResult();
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes assets after any activity result. A successful response with code 0 and data
        // either updates the assets or clears them when turboAssets is null. Every other outcome,
        // including a failure, is ignored.
        NetworkManager.getInstance().getService().queryAssets(BindParams.build())
                .enqueue(new Callback<BaseResponse<TurboUserAssetsInfo>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<TurboUserAssetsInfo>> call,
                                           Response<BaseResponse<TurboUserAssetsInfo>> response) {
                        if (response != null &&
                                response.isSuccessful() &&
                                response.body() != null) {
                            BaseResponse<TurboUserAssetsInfo> baseResponse = response.body();
                            if (baseResponse.data != null && baseResponse.code == 0) {
                                TurboUserAssetsInfo assets = baseResponse.data;
                                if (assets.turboAssets != null) {
                                    TurboGameManager.getInstance().updateAssets(assets.turboAssets);
                                } else {
                                    TurboGameManager.getInstance().clearAssets();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<TurboUserAssetsInfo>> call, Throwable t) {
                    }
                });
        PrivacyAop.afterActivityResult();
    }

    /**
     * These static helpers give outside code access to fragment state. refreshLogin does nothing
     * until initLogin has created the view model.
     */
    public static void refreshLogin(ShortVideoUnideepinFragment fragment) {
        if (fragment.loginViewModel != null){
            fragment.loginViewModel.requestLogin();
        }
    }

    public static UserPendantView getUserPendantView(ShortVideoUnideepinFragment fragment) {
        return fragment.userPendantView;
    }

    public static ShortVideoPoisonStatusView getStatusView(ShortVideoUnideepinFragment fragment) {
        return fragment.statusView;
    }

    public static ShortVideoPoisonRefreshLayout getRefreshLayout(ShortVideoUnideepinFragment fragment) {
        return fragment.mSwipeRefreshLayout;
    }

    public static boolean isNeedRefresh(ShortVideoUnideepinFragment fragment) {
        return fragment.needRefresh;
    }

    public static void setNeedRefresh(ShortVideoUnideepinFragment fragment, boolean needRefresh) {
        fragment.needRefresh = needRefresh;
    }

    public static boolean isSuspended(ShortVideoUnideepinFragment fragment) {
        return fragment.isSuspended;
    }

    public static VisibilityCallback getVisibilityCallback(ShortVideoUnideepinFragment fragment) {
        return fragment.visibilityCallback;
    }

    /**
     * Implemented inside initVisibilityCallback and handed to dialogs: onShow suspends and pauses
     * playback, and onHide lifts the suspension.
     */
    public interface VisibilityCallback{
        void onShow();
        void onHide();
    }

}
