/*
 * Hosts a stack of reward pendants over a short-video feed and drives them from playback state,
 * view-model LiveData and child-view callbacks. Playback updates call refresh or stop, which start
 * or pause the wealth countdown, red package and XTB view and set the shared running flag. The god
 * of wealth and red package views read that flag before restarting themselves. setFragment binds
 * three LiveData streams whose results update the child views' counts and show short-lived toasts.
 * Child-view callbacks build JSON requests sent through TurboNetwork, forward events to the
 * UserPendantListener, or update a sibling view. A DataSetObserver registered with
 * TurboGameManager in the constructor resets every pendant when the manager's data changes, and
 * onDestroy unregisters it.
 */
package com.sankuai.meituan.turbogamevideo.widget;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.turbogamevideo.TurboGameManager;
import com.sankuai.meituan.turbogamevideo.fragment.ShortVideoUnideepinFragment;
import com.sankuai.meituan.turbogamevideo.model.PendantCountDown;
import com.sankuai.meituan.turbogamevideo.model.PendantModel;
import com.sankuai.meituan.turbogamevideo.model.UserAccount;
import com.sankuai.meituan.turbogamevideo.network.TurboNetwork;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboAssets;
import com.sankuai.meituan.turbogamevideo.utils.ConfigUtils;
import com.sankuai.meituan.turbogamevideo.utils.EventTracker;
import com.sankuai.meituan.turbogamevideo.utils.MoneyUtils;
import com.sankuai.meituan.turbogamevideo.utils.ViewUtils;
import com.sankuai.meituan.turbogamevideo.viewmodel.TurboPendentViewModel;
import com.sankuai.meituan.turbogamevideo.viewmodel.TurboPendentViewModelClosure;
import com.sankuai.meituan.turbogamevideo.viewmodel.TurboPendentViewModelClosure2;
import com.sankuai.meituan.turbogamevideo.viewmodel.TurboPendentViewModelClosure3;
import com.sankuai.meituan.turbogamevideo.widget.animation.PendantAnimator;
import com.sankuai.meituan.turbogamevideo.widget.pendant.CashCountView;
import com.sankuai.meituan.turbogamevideo.widget.pendant.CashCountViewClosure2;
import com.sankuai.meituan.turbogamevideo.widget.pendant.GodOfWealthView;
import com.sankuai.meituan.turbogamevideo.widget.pendant.GodOfWealthViewClosure3;
import com.sankuai.meituan.turbogamevideo.widget.pendant.GodOfWealthViewClosure4;
import com.sankuai.meituan.turbogamevideo.widget.pendant.RedPackageView;
import com.sankuai.meituan.turbogamevideo.widget.pendant.RedPackageViewClosure3;
import com.sankuai.meituan.turbogamevideo.widget.pendant.RightOfInterestsView;
import com.sankuai.meituan.turbogamevideo.widget.pendant.RightOfInterestsViewClosure;
import com.sankuai.meituan.turbogamevideo.widget.pendant.SignInView;
import com.sankuai.meituan.turbogamevideo.widget.pendant.XTBCountView;
import com.sankuai.meituan.turbogamevideo.widget.pendant.XTBCountViewClosure2;
import com.sankuai.meituan.turbogamevideo.widget.pendant.XTBView;
import com.sankuai.youxuan.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * Implements the listener interfaces of four child views so that their events come back to the
 * callbacks at the end of this class, which are all registered in the constructor.
 */
public class UserPendantView extends ConstraintLayout implements GodOfWealthView.OnGodOfWealthListener, RedPackageView.OnRedPackageViewListener, SignInView.OnSignInViewListener, XTBView.OnCoinListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public XTBView xtbView;

    public XTBCountView xtbCountView;
    public CashCountView cashCountView;
    public GodOfWealthView godOfWealthView;
    public RightOfInterestsView rightOfInterestsView;
    public RedPackageView redPackageView;
    public View notifyView;
    public NotificationBarView notificationBar;
    public SignInView signInView;
    public com.sankuai.meituan.shortvideocore.adapter.item.ShortVideoItem wealthIcon;
    /**
     * Host callback set through setOnUserPendantViewListener; it is null until then, so callers
     * that forward to it test it first.
     */
    public UserPendantListener listener;
    /**
     * Fragment-scoped view model assigned only in setFragment; it stays null before that, which
     * onCoinWatched and onRollRequested check for and refresh relies on not reaching.
     */
    public TurboPendentViewModel viewModel;

    public int firstIndex;
    public int secondIndex;
    public int thirdIndex;
    /**
     * -1 matches no adapter position, so the first playing item always counts as a new video and
     * refresh receives true for it.
     */
    public int lastPlayingPosition = -1;
    public int lastXtbId = -1;
    /**
     * Set true by refresh when the feature is enabled and the user is logged in, and false by
     * stop; the god of wealth and red package views read it through their userPendantView
     * back-reference to decide whether to restart after a response arrives.
     */
    public boolean running;
    /**
     * Registered with TurboGameManager at the end of the constructor and unregistered in
     * onDestroy, so its lifetime matches this view's.
     */
    public DataSetObserver dataObserver;

    public UserPendantView(final Context context) {
        this(context, null);
    }

    public UserPendantView(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }

    public UserPendantView(final Context context, final AttributeSet set, final int i) {
        super(context, set, i);
        this.firstIndex = -1;
        this.secondIndex = -1;
        this.thirdIndex = -1;
        // Created before inflation so it exists when registration happens at the end of the
        // constructor; every notification from the manager's observable resets all pendants to
        // their empty state.
        this.dataObserver = new DataSetObserver() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged() {
                super.onChanged();
                UserPendantView.resetPendantsOf(UserPendantView.this);
            }
        };
        // Inflates the pendant layout with this view as root, so each findViewById below resolves
        // a child of this view; the listener wiring that follows dereferences those children at
        // once.
        LayoutInflater.from(context).inflate(R.layout.short_video_pendant_view, this);
        this.xtbView = (XTBView) findViewById(R.id.user_pendant_xtb);
        this.xtbCountView = (XTBCountView) findViewById(R.id.user_pendant_xtb_count_toast);
        this.cashCountView = (CashCountView) findViewById(R.id.user_pendant_cash_count_toast);
        // Registering this view as the child listeners routes their events to the callbacks below;
        // the god of wealth and red package views also get a back-reference so they can read
        // running and call into this view.
        this.xtbView.setOnCoinListener(this);
        this.godOfWealthView = (GodOfWealthView) findViewById(R.id.user_pendant_god_of_wealth);
        this.godOfWealthView.setOnGodOfWealthViewListener(this);
        this.godOfWealthView.setUserPendantView(this);
        this.rightOfInterestsView = (RightOfInterestsView) findViewById(R.id.user_pendant_right_of_interest_view);
        this.redPackageView = (RedPackageView) findViewById(R.id.user_pendant_red_package);
        this.redPackageView.setOnRedPackageViewListener(this);
        this.redPackageView.setUserPendantView(this);
        this.notifyView = findViewById(R.id.user_pendant_notify);
        this.notificationBar = (NotificationBarView) findViewById(R.id.short_video_pendant_notification_bar);
        this.signInView = (SignInView) findViewById(R.id.user_pendant_sign_in);
        this.signInView.setOnSignInViewListener(this);
        TurboGameManager manager = TurboGameManager.getInstance();
        DataSetObserver observer = this.dataObserver;
        Object[] registerArgs = {observer};
        // As with every PatchProxy check here, when isSupport reports a redirect, the arguments go
        // to accessDispatch and the local body is skipped; in this case that also skips the
        // registration on the next lines.
        if (PatchProxy.isSupport(registerArgs, manager, TurboGameManager.changeQuickRedirect, false, "f296aa28333a783e8bbe60cc9c4718ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(registerArgs, manager, TurboGameManager.changeQuickRedirect, false, "f296aa28333a783e8bbe60cc9c4718ec");
            return;
        }
        // From here on, any change on the manager's dataSetObservable reaches dataObserver and so
        // resetPendants.
        manager.dataSetObservable.registerObserver(observer);
    }

    /**
     * Returns each pendant to its no-data state: model references are dropped so stale counts
     * cannot be shown, pending handler work is cancelled, the god of wealth and XTB views stay
     * visible while the red package and sign-in views are hidden.
     */
    private void resetPendants() {
        if (this.godOfWealthView != null) {
            GodOfWealthView godOfWealthView = this.godOfWealthView;
            godOfWealthView.wealthModel = null;
            // Passing null to removeCallbacksAndMessages removes every queued runnable and message
            // on that handler, not just one kind.
            if (godOfWealthView.handler != null) {
                godOfWealthView.handler.removeCallbacksAndMessages(null);
            }
            if (godOfWealthView.countdownView != null) {
                // Pausing the countdown keeps it from ticking against the model that was just
                // cleared.
                godOfWealthView.countdownView.pause();
            }
            godOfWealthView.resetViews();
            godOfWealthView.setVisibility(VISIBLE);
        }
        if (this.redPackageView != null) {
            RedPackageView redPackageView = this.redPackageView;
            redPackageView.stop();
            redPackageView.redPackageModel = null;
            redPackageView.setVisibility(GONE);
        }
        if (this.xtbView != null) {
            XTBView xtbView = this.xtbView;
            xtbView.setVisibility(VISIBLE);
            if (xtbView.handler != null) {
                xtbView.handler.removeCallbacksAndMessages(null);
            }
            if (xtbView.rollTipView != null) {
                xtbView.rollTipView.setVisibility(GONE);
            }
            // Clearing xtbModel makes the count observer in setFragment skip its count update
            // until a new model is set.
            xtbView.xtbModel = null;
        }
        if (this.signInView != null) {
            this.signInView.setVisibility(GONE);
        }
    }

    public void setOnUserPendantViewListener(UserPendantListener userPendantListener) {
        this.listener = userPendantListener;
    }

    /**
     * Must run before playback starts, because refresh and the request callbacks use viewModel;
     * each call adds another set of three observers to the view model's LiveData.
     */
    public void setFragment(ShortVideoUnideepinFragment shortVideoUnideepinFragment) {
        if (PatchProxy.isSupport(new Object[]{shortVideoUnideepinFragment}, this, changeQuickRedirect, false, "1fc76fa12ca1c0e43f5b84b7560ea77d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shortVideoUnideepinFragment}, this, changeQuickRedirect, false, "1fc76fa12ca1c0e43f5b84b7560ea77d");
            return;
        }
        // ViewModelProviders.of scopes the view model to the fragment, so repeated calls with the
        // same fragment get the same instance and its LiveData.
        this.viewModel = ViewModelProviders.of(shortVideoUnideepinFragment).get(TurboPendentViewModel.class);
        // The observers are bound to the fragment's lifecycle, so LiveData delivers values only
        // while the fragment is at least started and removes them when it is destroyed.
        this.viewModel.countLiveData.observe(shortVideoUnideepinFragment, new Observer<PendantModel.PendantCountItem>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged(@Nullable PendantModel.PendantCountItem pendantCountItem) {
                PendantModel.PendantCountItem pendantCountItem2 = pendantCountItem;
                if (PatchProxy.isSupport(new Object[]{pendantCountItem2}, this, changeQuickRedirect, false, "e8e350eac698f57381a9d3d18384103a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{pendantCountItem2}, this, changeQuickRedirect, false, "e8e350eac698f57381a9d3d18384103a");
                    return;
                }
                // A null item means no usable result, so only handleEmptyResult runs; no toast,
                // notification or sign-in check follows.
                if (pendantCountItem2 == null) {
                    ViewUtils.handleEmptyResult(UserPendantView.this);
                    return;
                }
                XTBView xtbView = UserPendantView.getXtbView(UserPendantView.this);
                Object[] xtbArgs = {pendantCountItem2};
                if (PatchProxy.isSupport(xtbArgs, xtbView, XTBView.changeQuickRedirect, false, "3798853a00286169ae04965724a78fc0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(xtbArgs, xtbView, XTBView.changeQuickRedirect, false, "3798853a00286169ae04965724a78fc0");
                } else {
                    // elapsedCount restarts at zero on each result, and the model's count takes
                    // the server's rollNum only when a model is loaded.
                    xtbView.elapsedCount = 0;
                    if (xtbView.xtbModel != null) {
                        xtbView.xtbModel.count = pendantCountItem2.rollNum;
                    }
                }
                // type 6 is a cash reward, anything else is shown as coins
                if (pendantCountItem2.addType == 6) {
                    CashCountView cashCountView = UserPendantView.getCashCountView(UserPendantView.this);
                    int amount = pendantCountItem2.addNum;
                    Object[] cashArgs = {amount};
                    if (PatchProxy.isSupport(cashArgs, cashCountView, CashCountView.changeQuickRedirect, false, "441a677d31474d526a579408660e7a88", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(cashArgs, cashCountView, CashCountView.changeQuickRedirect, false, "441a677d31474d526a579408660e7a88");
                    } else {
                        // addNum arrives in hundredths, so an addNum of 250 shows as "2.5" and 5
                        // shows as "0.05"; adding 0.0 first forces floating-point division.
                        cashCountView.summaryView.setText(String.valueOf((amount + 0.0) / 100.0));
                        cashCountView.setVisibility(VISIBLE);
                        // The toast becomes visible now and CashCountViewClosure2 runs on the view
                        // 2000 ms later.
                        cashCountView.postDelayed(new CashCountViewClosure2(cashCountView), 2000L);
                    }
                } else {
                    XTBCountView xtbCountView = UserPendantView.getXtbCountView(UserPendantView.this);
                    int amount = pendantCountItem2.addNum;
                    Object[] countArgs = {amount};
                    if (PatchProxy.isSupport(countArgs, xtbCountView, XTBCountView.changeQuickRedirect, false, "869920ccab01a1a309d67a334aaef231", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(countArgs, xtbCountView, XTBCountView.changeQuickRedirect, false, "869920ccab01a1a309d67a334aaef231");
                    } else {
                        // Coin amounts are shown as plain integers, so an addNum of 30 appears as
                        // "30".
                        xtbCountView.countText.setText(String.valueOf(amount));
                        xtbCountView.setVisibility(VISIBLE);
                        xtbCountView.postDelayed(new XTBCountViewClosure2(xtbCountView), 2000L);
                        // The view event is tracked only on the coin path, not for cash rewards.
                        EventTracker.trackView("b_game_2qwe1cu6_mv");
                    }
                }
                // The notification text follows the same addType test as the toast: 6 picks the
                // cash text, any other value the XTB text.
                UserPendantView.getNotificationBar(UserPendantView.this).showNotification(pendantCountItem2.addType == 6 ? ConfigUtils.getCashNotification() : ConfigUtils.getXtbNotification(), null);
                int signInThreshold = ConfigUtils.getSignInThreshold();
                // Fires only on the exact roll after the threshold, so with a threshold of 10 the
                // sign-in check runs when rollNum is 11 and not for 12 or later.
                if (pendantCountItem2.rollNum == signInThreshold + 1) {
                    SignInView signInView = UserPendantView.getSignInView(UserPendantView.this);
                    Object[] signInArgs = new Object[0];
                    if (PatchProxy.isSupport(signInArgs, signInView, SignInView.changeQuickRedirect, false, "9f50a1cbc4e744d9605b342e362609fc", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(signInArgs, signInView, SignInView.changeQuickRedirect, false, "9f50a1cbc4e744d9605b342e362609fc");
                        return;
                    }
                    // The sign-in prompt shows only if the sign-in view is already visible and
                    // rewards are enabled; resetPendants hides that view, so after a reset this
                    // branch does nothing until it is shown again.
                    if (signInView.getVisibility() == VISIBLE && TurboGameManager.getInstance().isRewardEnabled()) {
                        signInView.showSignIn(true, true);
                    }
                }
            }
        });
        this.viewModel.godCountDownLiveData.observe(shortVideoUnideepinFragment, new Observer<PendantCountDown>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged(@Nullable PendantCountDown pendantCountDown) {
                GodOfWealthView godView = UserPendantView.getGodOfWealthView(UserPendantView.this);
                Object[] godArgs = {pendantCountDown};
                if (PatchProxy.isSupport(godArgs, godView, GodOfWealthView.changeQuickRedirect, false, "b5013fdb0b381d53c2f38b252197bb91", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(godArgs, godView, GodOfWealthView.changeQuickRedirect, false, "b5013fdb0b381d53c2f38b252197bb91");
                    return;
                }
                // The tick count grows on every emission, null included, since this happens before
                // the null check below.
                godView.tickCount++;
                long ticks = godView.tickCount;
                Object[] tickArgs = {new Long(ticks)};
                if (PatchProxy.isSupport(tickArgs, godView, GodOfWealthView.changeQuickRedirect, false, "d528464787de36219807e36153769a82", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(tickArgs, godView, GodOfWealthView.changeQuickRedirect, false, "d528464787de36219807e36153769a82");
                } else if (!godView.wealthActive && ticks > 0L && godView.wealthModel != null && godView.wealthModel.stageCount > 0 && godView.wealthModel != null) {
                    PendantModel.PendantReward reward = godView.wealthModel.getCurrentReward();
                    // With a tip interval of 5, a cash-type current reward shows the tip on ticks
                    // 5, 10, 15 and so on, and on no others.
                    if (reward != null && reward.type == 2 && ticks % ConfigUtils.getCashTipInterval() == 0L && godView.cashTip != null) {
                        godView.cashTip.show();
                    }
                }
                // Cleared before the null check so that either outcome lets the view issue another
                // request.
                godView.requesting = false;
                // On a null result the countdown is restarted only while this view is running, so
                // a stopped feed stays paused.
                if (pendantCountDown == null) {
                    ViewUtils.handleEmptyResult(godView);
                    if (godView.userPendantView != null && godView.userPendantView.running) {
                        godView.refreshCountdown(false);
                    }
                    return;
                }
                // The server's rollNum becomes the model's current count before refreshViews
                // redraws from it.
                if (godView.wealthModel != null) {
                    godView.wealthModel.currentCount = pendantCountDown.rollNum;
                }
                godView.refreshViews();
                // The add-cash view is looked up again on each emission before either branch shows
                // it.
                godView.addCashView = godView.findViewById(R.id.god_of_wealth_add_cash);
                // addType 2 shows a cash amount with the coin icon hidden, addType 1 shows a coin
                // amount with the icon shown, and any other type shows neither.
                if (pendantCountDown.addType == 2) {
                    godView.addCashView.setVisibility(VISIBLE);
                    TextView addCashText = godView.addCashText;
                    Resources resources = godView.getResources();
                    Object[] formatArgs = new Object[1];
                    int amount = pendantCountDown.addNum;
                    Object[] moneyArgs = {amount};
                    // Formats hundredths with two decimals, so an addNum of 250 becomes "2.50" and
                    // 5 becomes "0.05", and that text fills the add-balance string.
                    formatArgs[0] = PatchProxy.isSupport(moneyArgs, null, MoneyUtils.changeQuickRedirect, true, "b37310a23631c09a111a68adaea3eae1", 4611686018427387904L)
                            ? (String) PatchProxy.accessDispatch(moneyArgs, null, MoneyUtils.changeQuickRedirect, true, "b37310a23631c09a111a68adaea3eae1")
                            : new DecimalFormat("0.00").format(amount / 100.0F);
                    addCashText.setText(resources.getString(R.string.short_video_add_balence, formatArgs));
                    godView.coinIcon.setVisibility(GONE);
                    PendantAnimator.translate(godView.addCashView, 500L, null, false, 50.0F, 0.0F);
                    // GodOfWealthViewClosure3 runs on the view 2000 ms after the cash amount is
                    // shown.
                    godView.postDelayed(new GodOfWealthViewClosure3(godView), 2000L);
                } else if (pendantCountDown.addType == 1) {
                    godView.addCashView.setVisibility(VISIBLE);
                    // Coins are shown with a leading plus, so an addNum of 20 reads "+20".
                    godView.addCashText.setText("+" + String.valueOf(pendantCountDown.addNum));
                    PendantAnimator.translate(godView.addCashView, 500L, null, false, 50.0F, 0.0F);
                    godView.coinIcon.setVisibility(VISIBLE);
                    godView.postDelayed(new GodOfWealthViewClosure4(godView), 2000L);
                }
                // The countdown restarts only after the views reflect the new count, and only
                // while this view is running.
                if (godView.userPendantView != null && godView.userPendantView.running) {
                    godView.refreshCountdown(false);
                }
            }
        });
        // Despite the stream's name, its results drive the red package view: they update its
        // count, flash the reward image and refresh the reward amount text.
        this.viewModel.godCountDownRetryLiveData.observe(shortVideoUnideepinFragment, new Observer<PendantCountDown>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged(@Nullable PendantCountDown pendantCountDown) {
                Object[] args = {pendantCountDown};
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b7bdac075e7734944e4aafce61c7c966", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b7bdac075e7734944e4aafce61c7c966");
                    return;
                }
                RedPackageView redView = UserPendantView.getRedPackageView(UserPendantView.this);
                Object[] redArgs = {pendantCountDown};
                if (PatchProxy.isSupport(redArgs, redView, RedPackageView.changeQuickRedirect, false, "388b2663960e34bb5bfc1a6ffadd4a49", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(redArgs, redView, RedPackageView.changeQuickRedirect, false, "388b2663960e34bb5bfc1a6ffadd4a49");
                    return;
                }
                // As in the wealth observer, the in-flight flag is cleared before the null check
                // so either outcome allows another request.
                redView.requesting = false;
                if (pendantCountDown == null) {
                    ViewUtils.handleEmptyResult(redView);
                    // A null result still restarts the red package while running, so the pendant
                    // keeps counting after an empty response.
                    if (redView.userPendantView != null && redView.userPendantView.running) {
                        redView.start();
                    }
                    return;
                }
                // The count and the reward text are updated only when a red package model is
                // loaded; without one, only the image is shown.
                if (redView.redPackageModel != null) {
                    redView.redPackageModel.count = pendantCountDown.rollNum;
                }
                Object[] imageArgs = new Object[0];
                if (PatchProxy.isSupport(imageArgs, redView, RedPackageView.changeQuickRedirect, false, "081aa956e086563f5f19d98beef2e9ac", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(imageArgs, redView, RedPackageView.changeQuickRedirect, false, "081aa956e086563f5f19d98beef2e9ac");
                } else {
                    Picasso.i(redView.getContext()).c(ConfigUtils.getRedPackageImageUrl()).a(redView.rewardImage);
                    redView.rewardImage.setVisibility(VISIBLE);
                    // RedPackageViewClosure3 runs on the view 2000 ms after the reward image is
                    // made visible.
                    redView.postDelayed(new RedPackageViewClosure3(redView), 2000L);
                }
                if (redView.redPackageModel != null) {
                    PendantModel.PendantReward reward = redView.redPackageModel.getFirstReward();
                    if (reward != null) {
                        // The first reward's amount is stored on the view and fills the
                        // add-red-package string, so an amount of 8 is passed as the integer 8.
                        int amount = redView.amount = reward.amount;
                        redView.addAmountText.setText(redView.getResources()
                                .getString(R.string.short_video_add_red_package, Integer.valueOf(amount)));
                    }
                    // Unlike the null path, a non-null result restarts the red package only when a
                    // model exists and this view is running.
                    if (redView.userPendantView != null && redView.userPendantView.running) {
                        redView.start();
                    }
                }
            }
        });
    }

    /**
     * z is true when a different video started playing; with the feature disabled or the user
     * logged out, every pendant is reset instead and running keeps its last value.
     */
    public final void refresh(boolean z) {
        boolean enabled = TurboGameManager.getInstance().isEnabled();
        boolean loggedIn = TurboGameManager.getInstance().isLoggedIn();
        if (enabled && loggedIn) {
            this.running = true;
            // The wealth countdown is refreshed first because its active state decides whether the
            // other pendants may run.
            this.godOfWealthView.refreshCountdown(z);
            // While the wealth view is active, the red package and XTB view are not started and no
            // video-add request is sent.
            if (!isWealthActive()) {
                this.redPackageView.start();
                this.xtbView.start(z);
                // The video-add request is sent only for a new video with rewards enabled, so
                // replaying or resuming the same position sends nothing.
                if (TurboGameManager.getInstance().isRewardEnabled() && z) {
                    this.viewModel.requestVideoAdd();
                }
            }
            return;
        }
        resetPendants();
    }

    /**
     * Pauses the counters without clearing any model, so a later refresh resumes from the current
     * counts; countdownView must be non-null here.
     */
    public final void stop() {
        this.running = false;
        this.xtbView.stop();
        this.godOfWealthView.countdownView.pause();
        this.redPackageView.stop();
    }

    /** The feed's video changed its play state: the pendants count while it plays, and hold otherwise. */
    public void onShortVideoStatusUpdate(com.sankuai.meituan.shortvideocore.adapter.item.ShortVideoItem item, int currentPosition, int preShowPosition) {
        if (item.playStatus == com.sankuai.meituan.shortvideocore.adapter.item.ShortVideoItem.STATUS_PLAYING) {
            // Comparing with the last playing position turns a resume of the same item into
            // refresh(false) and a switch, e.g. from 3 to 4, into refresh(true); the position is
            // stored after the call so the comparison uses the previous value.
            refresh(currentPosition != this.lastPlayingPosition);
            this.lastPlayingPosition = currentPosition;
        } else {
            stop();
        }
    }

    /**
     * The roll tip is shown only when it exists and the XTB view itself is visible; resetPendants
     * hides it again.
     */
    public void showXtbTip() {
        if (this.xtbView.rollTipView != null && this.xtbView.getVisibility() == VISIBLE) {
            this.xtbView.rollTipView.setVisibility(VISIBLE);
        }
    }

    /**
     * Each call queues its own hide 2000 ms later, so a call at 0 ms and another at 1500 ms leave
     * the bubble hidden at 2000 ms.
     */
    public void showPendantBubble() {
        this.notifyView.setVisibility(VISIBLE);
        this.notifyView.postDelayed(() -> this.notifyView.setVisibility(GONE), 2000L);
    }

    /**
     * Stops the counters first, then detaches both this view's observer and the god of wealth
     * view's observer from TurboGameManager so neither is notified after destruction.
     */
    public void onDestroy() {
        stop();
        TurboGameManager.getInstance().dataSetObservable.unregisterObserver(this.dataObserver);
        TurboGameManager.getInstance().unregisterObserver(this.godOfWealthView.dataObserver);
    }

    /**
     * Reads the god of wealth view's flag directly; refresh uses it to keep the red package and
     * XTB view idle while the wealth view is active.
     */
    public final boolean isWealthActive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "932eda4a52bbb400e926b616e4661903", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "932eda4a52bbb400e926b616e4661903");
        }
        return this.godOfWealthView.wealthActive;
    }

    /**
     * Builds a watch request from the current account and the given id and idempotent value and
     * enqueues it on watchAddXtb with TurboPendentViewModelClosure as callback; rewardAmount is
     * not part of the body, and nothing is sent while viewModel is null.
     */
    @Override
    public final void onCoinWatched(int id, int idempotent, int rewardAmount) {
        if (PatchProxy.isSupport(new Object[]{id, idempotent, rewardAmount}, this, changeQuickRedirect, false, "6f73d72ce6f61b6ace1641520f36e0d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id, idempotent, rewardAmount}, this, changeQuickRedirect, false, "6f73d72ce6f61b6ace1641520f36e0d5");
        } else if (this.viewModel != null) {
            TurboPendentViewModel viewModel = this.viewModel;
            Object[] requestArgs = {id, idempotent};
            if (PatchProxy.isSupport(requestArgs, viewModel, TurboPendentViewModel.changeQuickRedirect, false, "2a817980efeb8ae879dccbad436f95bd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(requestArgs, viewModel, TurboPendentViewModel.changeQuickRedirect, false, "2a817980efeb8ae879dccbad436f95bd");
                return;
            }
            JSONObject object = new JSONObject();
            UserAccount account = TurboGameManager.getInstance().getAccount();
            try {
                object.put("accessToken", account.accessToken);
                object.put("mgcId", account.mgcId);
                object.put("id", id);
                // The idempotent value is sent as a string, so 42 goes out as "42".
                object.put("idempotentStr", String.valueOf(idempotent));
            } catch (Exception e) {}
            // The view model's buildRequestBody turns the JSON into the request body that the
            // service call takes.
            RequestBody body = viewModel.buildRequestBody(object);
            TurboNetwork.getInstance().getService().watchAddXtb(body)
                    .enqueue(new TurboPendentViewModelClosure(viewModel));
        }
    }

    /**
     * Sends a rollAdd request with TurboPendentViewModelClosure2 as callback; rollNum supplies
     * both idempotentStr and xtbRollNum, so a rollNum of 7 sends "7" and 7.
     */
    @Override
    public final void onRewardVideoRequested(int id, int rollNum) {
        if (PatchProxy.isSupport(new Object[]{id, rollNum}, this, changeQuickRedirect, false, "55a777033c96300138b548515aa34176", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id, rollNum}, this, changeQuickRedirect, false, "55a777033c96300138b548515aa34176");
        } else {
            TurboPendentViewModel viewModel = this.viewModel;
            Object[] requestArgs = {id, rollNum};
            if (PatchProxy.isSupport(requestArgs, viewModel, TurboPendentViewModel.changeQuickRedirect, false, "7c8b949fbdc488c3c552c400e4c84f12", 4611686018427387904L)) {
                PatchProxy.accessDispatch(requestArgs, viewModel, TurboPendentViewModel.changeQuickRedirect, false, "7c8b949fbdc488c3c552c400e4c84f12");
                return;
            }
            JSONObject object = new JSONObject();
            UserAccount account = TurboGameManager.getInstance().getAccount();
            try {
                object.put("accessToken", account.accessToken);
                object.put("mgcId", account.mgcId);
                object.put("id", id);
                object.put("idempotentStr", String.valueOf(rollNum));
                object.put("xtbRollNum", rollNum);
            } catch (Exception e) {}
            RequestBody body = viewModel.buildRequestBody(object);
            TurboNetwork.getInstance().getService().rollAdd(body).enqueue(new TurboPendentViewModelClosure2(viewModel));
        }
    }

    /**
     * When the assets snapshot exists, shows the balance in yuan in the right-of-interests view;
     * with no assets, nothing is shown.
     */
    @Override
    public final void onToastHidden() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b92f48efbb5755f63f0387190593421e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b92f48efbb5755f63f0387190593421e");
            return;
        }
        TurboAssets assets = TurboGameManager.getInstance().getAssets();
        if (assets == null) {
            return;
        }
        RightOfInterestsView rightView = this.rightOfInterestsView;
        String balanceYuan = assets.getBalanceYuan();
        Object[] balanceArgs = {balanceYuan};
        if (PatchProxy.isSupport(balanceArgs, rightView, RightOfInterestsView.changeQuickRedirect, false, "0116bf6c442fa56722884058154a1828", 4611686018427387904L)) {
            PatchProxy.accessDispatch(balanceArgs, rightView, RightOfInterestsView.changeQuickRedirect, false, "0116bf6c442fa56722884058154a1828");
            return;
        }
        // The balance string is placed into the power-name resource text before the view becomes
        // visible.
        rightView.powerText.setText(rightView.getResources().getString(R.string.short_video_power_name, String.valueOf(balanceYuan)));
        rightView.setVisibility(VISIBLE);
        // RightOfInterestsViewClosure runs on that view 2000 ms after it is shown.
        rightView.postDelayed(new RightOfInterestsViewClosure(rightView), 2000L);
    }

    /**
     * Passes the clicked reward index straight to the host listener, if one is set.
     */
    @Override
    public final void onRewardClicked(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, "e6330b07a2ae94979213a25d0a60a3c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, "e6330b07a2ae94979213a25d0a60a3c6");
        } else if (this.listener != null) {
            this.listener.onReward(index);
        }
    }

    /**
     * A login request from a child view is reported to the host as onLogout.
     */
    @Override
    public final void onLoginRequired() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "086e2faf87a2a5b48bed9d6a1989657a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "086e2faf87a2a5b48bed9d6a1989657a");
        } else if (this.listener != null) {
            this.listener.onLogout();
        }
    }

    /**
     * Builds the same body as onRewardVideoRequested, with rollNum as both idempotentStr and
     * xtbRollNum, but completes through TurboPendentViewModelClosure3; nothing is sent while
     * viewModel is null.
     */
    @Override
    public final void onRollRequested(int id, int rollNum) {
        if (PatchProxy.isSupport(new Object[]{id, rollNum}, this, changeQuickRedirect, false, "cffa94adbacef6ab6f9492aed2d7e7ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id, rollNum}, this, changeQuickRedirect, false, "cffa94adbacef6ab6f9492aed2d7e7ea");
        } else if (this.viewModel != null) {
            TurboPendentViewModel viewModel = this.viewModel;
            Object[] requestArgs = {id, rollNum};
            if (PatchProxy.isSupport(requestArgs, viewModel, TurboPendentViewModel.changeQuickRedirect, false, "a4f457825ef5de7d4da77fd60f1801ee", 4611686018427387904L)) {
                PatchProxy.accessDispatch(requestArgs, viewModel, TurboPendentViewModel.changeQuickRedirect, false, "a4f457825ef5de7d4da77fd60f1801ee");
                return;
            }
            JSONObject object = new JSONObject();
            UserAccount account = TurboGameManager.getInstance().getAccount();
            try {
                object.put("accessToken", account.accessToken);
                object.put("mgcId", account.mgcId);
                object.put("id", id);
                object.put("idempotentStr", String.valueOf(rollNum));
                object.put("xtbRollNum", rollNum);
            } catch (Exception e) {}
            RequestBody body = viewModel.buildRequestBody(object);
            TurboNetwork.getInstance().getService().rollAdd(body).enqueue(new TurboPendentViewModelClosure3(viewModel));
        }
    }

    /**
     * Forwards the selected item's id and reward amount to the host as a roll reward.
     */
    @Override
    public final void onItemSelected(int id, int rewardAmount) {
        if (PatchProxy.isSupport(new Object[]{id, rewardAmount}, this, changeQuickRedirect, false, "b8e637f8117e7b30fb5f42e96e7eb9f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id, rewardAmount}, this, changeQuickRedirect, false, "b8e637f8117e7b30fb5f42e96e7eb9f5");
        } else if (this.listener != null) {
            this.listener.onRollReward(id, rewardAmount);
        }
    }

    /**
     * Reads the current login state from TurboGameManager rather than from the event, and maps it
     * to onLogout or onLogin on the host listener.
     */
    @Override
    public final void onLoginStateChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "51d8b9ecf03972fecabae952da8da71c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51d8b9ecf03972fecabae952da8da71c");
            return;
        }
        if (!TurboGameManager.getInstance().isLoggedIn()) {
            if (this.listener != null) {
                this.listener.onLogout();
            }
        } else if (this.listener != null) {
            this.listener.onLogin();
        }
    }

    /**
     * Reports an opened red package to the host as onFinish.
     */
    @Override
    public final void onRedPackageOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc689f2c46305bc6972010b6f74b8305", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc689f2c46305bc6972010b6f74b8305");
        } else {
            this.listener.onFinish();
        }
    }

    /**
     * Marks the XTB view so it knows the pendant has been shown.
     */
    @Override
    public final void onPendantShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89d963ef1c4ab4dfd2726110e301edd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89d963ef1c4ab4dfd2726110e301edd0");
        } else {
            this.xtbView.pendantShown = true;
        }
    }

    /**
     * Static accessors let the anonymous observers above reach this view's private reset and child
     * fields.
     */
    public static void resetPendantsOf(UserPendantView userPendantView) {
        userPendantView.resetPendants();
    }

    public static XTBView getXtbView(UserPendantView userPendantView) {
        return userPendantView.xtbView;
    }

    public static CashCountView getCashCountView(UserPendantView userPendantView) {
        return userPendantView.cashCountView;
    }

    public static XTBCountView getXtbCountView(UserPendantView userPendantView) {
        return userPendantView.xtbCountView;
    }

    public static NotificationBarView getNotificationBar(UserPendantView userPendantView) {
        return userPendantView.notificationBar;
    }

    public static SignInView getSignInView(UserPendantView userPendantView) {
        return userPendantView.signInView;
    }

    public static GodOfWealthView getGodOfWealthView(UserPendantView userPendantView) {
        return userPendantView.godOfWealthView;
    }

    public static RedPackageView getRedPackageView(UserPendantView userPendantView) {
        return userPendantView.redPackageView;
    }

    /**
     * Implemented by the host screen to receive pendant events; onReward takes the clicked reward
     * index and onRollReward takes an item id and its reward amount.
     */
    public interface UserPendantListener {

        void onFinish();

        void onLogin();

        void onLogout();

        void onReward(int i);

        void onRollReward(int i, int i2);
    }
}
