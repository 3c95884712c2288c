/*
 * Runs a reward pendant made of a CountdownView loop and a cash panel that shows a coin count, a
 * cash balance or a seconds-left tip. When a loop ends, the view asks the listener for a reward
 * video and then waits for refreshViews. Shared flags set the order of events: pendantProgress
 * must be set before the refresh, restart and click paths act; rewardInProgress blocks restarts;
 * toastPending holds them off until hideToast runs. TurboGameManager supplies login state, assets
 * and the loop count, and its data observer calls refreshCashState. While countdownRunning is
 * true, handler message 2 ticks once per second.
 */
package com.sankuai.meituan.turbogamevideo.widget.pendant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.turbogamevideo.TurboGameManager;
import com.sankuai.meituan.turbogamevideo.config.ConfigStore;
import com.sankuai.meituan.turbogamevideo.model.PendantModel;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboAssets;
import com.sankuai.meituan.turbogamevideo.utils.ConfigUtils;
import com.sankuai.meituan.turbogamevideo.utils.EventTracker;
import com.sankuai.meituan.turbogamevideo.widget.CountdownView;
import com.sankuai.meituan.turbogamevideo.widget.UserPendantView;
import com.sankuai.youxuan.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class GodOfWealthView extends ConstraintLayout implements View.OnClickListener, CountdownView.OnCountdownListener {

    /**
     * Checked by PatchProxy.isSupport at the top of many methods; when it reports a redirect,
     * PatchProxy.accessDispatch runs instead and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnGodOfWealthListener listener;
    /**
     * Set by onTick only while countdownRunning is true, as the tick value divided by 1000 (7400
     * becomes 7), and printed in the tip by updateTick.
     */
    public int remainingSeconds = 0;
    /**
     * Each handler tick increments this; every ConfigUtils.getToggleInterval() ticks, updateTick
     * flips displayMode.
     */
    public int tickCount = 0;
    // 4: countdown tip, 2: cash balance
    public int displayMode = 4;

    /**
     * Cleared when pendantProgress has no current item; while false, hideToast does nothing and
     * updateCountdownState keeps the foreground image visible.
     */
    public boolean rewardAvailable = true;
    /**
     * While true, the handler keeps ticking, the data observer skips refreshes and onTick records
     * seconds. The next onLoopFinished ends this mode and shows the balance instead of requesting
     * a reward.
     */
    public boolean countdownRunning;
    /**
     * Set when a loop finishes outside countdown mode; updateCountdownState will not restart the
     * loop until refreshViews clears it.
     */
    public boolean rewardInProgress;
    /**
     * True from showToast until hideToast; while true, updateCountdownState returns early unless
     * forceReset is passed.
     */
    public boolean toastPending;
    public int pendantIndex;
    /**
     * Progress source: rollNum feeds the countdown's loop count and is compared with
     * totalLimitTimes, and getCurrentItem gives the item for the next loop, or null when none is
     * left.
     */
    public PendantModel.NewGuyConfig pendantProgress;
    public View rootView;
    public View cashBg;
    public ImageView toastImage;

    public View cashContainer;
    public TextView cashTitle;
    public TextView cashSummary;
    public CountdownView countdownView;
    public ImageView foregroundImage;
    public ImageView bottomCashBg;

    public ImageView bottomCashIcon;
    public TextView bottomCashText;
    public TextView withdrawButton;
    public View addCashButton;
    public TextView addCashText;
    public ImageView addCashImage;
    public UserPendantView userPendantView;
    public PendantModel.NewGuyConfig wealthModel;
    public boolean wealthActive;
    public boolean requesting;
    public android.widget.Toast cashTip;
    public View coinIcon;
    public View addCashView;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (2 == msg.what) {
                if (!countdownRunning) {
                    return;
                }
                updateTick(GodOfWealthView.this);
                scheduleTick(GodOfWealthView.this);
            }

        }
    };

    /**
     * Advances one tick and redraws the panel. With a toggle interval of 3, ticks 3, 6 and 9 each
     * flip displayMode between 4 and 2, so the panel alternates between the seconds-left tip and
     * the cash balance every three seconds.
     */
    public static void updateTick(GodOfWealthView view) {
        if (PatchProxy.isSupport(new Object[0], view, changeQuickRedirect, false, "69548b735457c828963dbade7146313d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], view, changeQuickRedirect, false, "69548b735457c828963dbade7146313d");
            return;
        }
        view.tickCount++;
        // switch between the countdown tip and the cash balance every few ticks
        if (view.tickCount % ConfigUtils.getToggleInterval() == 0) {
            if (view.displayMode == 4) {
                view.displayMode = 2;
            } else {
                view.displayMode = 4;
            }
        }
        if (view.displayMode == 4) {
            // Filling in the tip is itself a redirect point; when it is redirected, none of the
            // text below is set.
            if (!PatchProxy.isSupport(new Object[0], view, changeQuickRedirect, false, "3b2ff658abf1e20e5c754065066a1dff", 4611686018427387904L)) {
                view.showWithdrawState();
                view.displayMode = 4;

                view.cashTitle.setText("立得小团币");
                String timeStr = String.valueOf(view.remainingSeconds);
                String tip = "还剩" + timeStr + "秒";
                // The tip is a two-character prefix, the digits, then a one-character suffix. For
                // 12 seconds it is 5 characters long: indices 0 and 1 are the white small prefix,
                // 2 and 3 the yellow digits, and 4 the white small suffix.
                SpannableString span = new SpannableString(tip);
                int whiteColor;
                //前缀文案，如“还剩”
                span.setSpan(new ForegroundColorSpan(whiteColor = view.getResources()
                                .getColor(R.color.txt_short_video_white)), 0,
                        "还剩".length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                int smallFontSize;
                span.setSpan(new AbsoluteSizeSpan(smallFontSize = (int) view.getResources()
                        .getDimension(R.dimen.short_video_text_size_12)), 0,
                        "还剩".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                //时间数字部分，用黄色
                span.setSpan(new ForegroundColorSpan(view.getResources()
                                .getColor(R.color.txt_short_video_yellow)),
                        "还剩".length(), tip.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                //后缀文案，"秒"
                span.setSpan(new ForegroundColorSpan(whiteColor), tip.length() - 1,
                        tip.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(smallFontSize), tip.length() - 1,
                        tip.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                view.cashSummary.setText(span);
                return;
            }
            PatchProxy.accessDispatch(new Object[0], view, changeQuickRedirect, false, "3b2ff658abf1e20e5c754065066a1dff");
            return;
        }
        // Mode 2 shows the balance; showCashState also makes the panel views visible again through
        // showWithdrawState.
        view.showCashState();
    }

    /**
     * Removing any queued message 2 first keeps at most one tick pending, so repeated calls do not
     * make the ticks come faster.
     */
    public static void scheduleTick(GodOfWealthView thisContext) {
        if (PatchProxy.isSupport(new Object[0], thisContext, changeQuickRedirect, false, "d129c5ad356ae736afd00138955cbe79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], thisContext, changeQuickRedirect, false, "d129c5ad356ae736afd00138955cbe79");
            return;
        }
        thisContext.handler.removeMessages(2);
        thisContext.handler.sendEmptyMessageDelayed(2, 1000L);
    }

    /**
     * Registered with TurboGameManager in the constructor. On every data change it reapplies the
     * cash panel, except while countdownRunning is true.
     */
    public final DataSetObserver dataObserver = new DataSetObserver() {

        @Override
        public final void onChanged() {
            super.onChanged();
            if (countdownRunning) {
                return;
            }
            refreshState(GodOfWealthView.this);

        }
    };

    public static void refreshState(GodOfWealthView thisContext) {
        thisContext.refreshCashState();
    }

    /**
     * Lets the closure runnables reach the add-cash button for its fade-out.
     */
    public static View getAddCashButton(GodOfWealthView view) {
        return view.addCashButton;
    }

    public static ImageView getToastImage(GodOfWealthView view) {
        return view.toastImage;
    }

    public GodOfWealthView(Context context) {
        this(context, null);
    }

    public GodOfWealthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view, binds the child views, registers the data observer and
     * starts in the signed-out look. Clicks on the countdown, the foreground image, the cash
     * background and the withdraw button all go to onClick, and loop events from the countdown go
     * to onTick and onLoopFinished.
     */
    public GodOfWealthView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(context).inflate(R.layout.short_video_pendant_god_of_wralth_view,
                this);

        cashBg = findViewById(R.id.god_of_wealth_show_cash_bg);
        toastImage = (ImageView) findViewById(R.id.god_of_wealth_toast);
        cashContainer = findViewById(R.id.god_of_wealth_cash_container);
        cashTitle = (TextView) findViewById(R.id.god_of_wealth_cash_title);
        cashSummary = (TextView) findViewById(R.id.god_of_wealth_cash_summary);
        countdownView = (CountdownView) findViewById(R.id.god_of_wealth_count_down_view);
        foregroundImage = (ImageView) findViewById(R.id.short_video_god_forground);

        countdownView.setOnCountdownListener(this);

        GodOfWealthView.this.bottomCashBg = (ImageView) findViewById(R.id.god_of_wealth_reward_bottom_cash_bg);
        bottomCashIcon = (ImageView) findViewById(R.id.god_of_wealth_reward_bottom_cash_icon);
        bottomCashText = (TextView) findViewById(R.id.god_of_wealth_reward_bottom_cash_txt);
        withdrawButton = (TextView) findViewById(R.id.god_of_wealth_reward_withdraw_btn);

        addCashButton = findViewById(R.id.god_of_wealth_add_cash);
        addCashText = (TextView) findViewById(R.id.god_of_wealth_add_cash_txt);
        addCashImage = (ImageView) findViewById(R.id.god_of_wealth_add_cash_img);
        // These are aliases of views already bound above, not new views.
        coinIcon = addCashImage;
        addCashView = addCashButton;

        // Data changes can arrive from here on, before pendantProgress is set; refreshCashState
        // returns early while it is null.
        TurboGameManager.getInstance().registerDataObserver(dataObserver);
        showLoggedOutState();

        countdownView.setOnClickListener(this);
        foregroundImage.setOnClickListener(this);
        cashBg.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);

    }

    public void setOnGodOfWealthViewListener(OnGodOfWealthListener listener) {
        this.listener = listener;
    }

    /**
     * Public entry point; forceReset lets a restart go ahead while a toast is pending.
     */
    public final void refreshCountdown(boolean forceReset) {
        if (PatchProxy.isSupport(new Object[]{forceReset ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "605d41b30bda89c24185caadd6014ee0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{forceReset ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "605d41b30bda89c24185caadd6014ee0");
            return;
        }
        updateCountdownState(forceReset);
    }

    /**
     * The guards run in order. A running countdown is just resumed. A pending toast holds, unless
     * forceReset is passed. Missing progress or a reward in progress stops here. A hidden pendant
     * pauses and hides the panel. Going past the loop cap shows the toast and pauses. No current
     * item pauses and clears rewardAvailable. Otherwise the loop is configured from the item and
     * started.
     */
    private void updateCountdownState(boolean forceReset) {
        if (PatchProxy.isSupport(new Object[]{forceReset ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "8d12f2a109620db1fb64726e263f38f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{forceReset ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "8d12f2a109620db1fb64726e263f38f4");
            return;
        }
        if (countdownRunning) {
            countdownView.start();
            return;
        }
        // This check comes before the early returns, so the foreground image reappears even when
        // the loop is not restarted.
        if (!rewardAvailable) {
            foregroundImage.setVisibility(View.VISIBLE);
        }
        if (toastPending && !forceReset) {
            return;
        }
        if (pendantProgress == null) {
            return;
        }
        if (rewardInProgress) {
            return;
        }
        if (ConfigStore.isPendantHidden()) {
            countdownView.pause();
            cashBg.setVisibility(View.GONE);
            cashContainer.setVisibility(View.GONE);
            cashTitle.setVisibility(View.GONE);
            cashSummary.setVisibility(View.GONE);
            return;
        }
        // The comparison is strict: with totalLimitTimes 5, rollNum 5 still runs another loop, and
        // only rollNum 6 shows the toast.
        if (pendantProgress.rollNum > pendantProgress.totalLimitTimes) {
            showToast();
            countdownView.pause();
            return;
        }
        PendantModel.BrowseItemModel itemModel = pendantProgress
                .getCurrentItem();
        if (itemModel == null) {
            countdownView.pause();
            rewardAvailable = false;
            return;
        }
        // Loop duration and loop count are applied before start, so the countdown runs at the
        // item's speed from the count in pendantProgress.
        countdownView.setCurrentAnimLoopDuration(itemModel.speed);
        countdownView.setCurrentLoopCount(pendantProgress.rollNum);
        countdownView.start();
    }

    /**
     * Reapplies the panel from the current item. With no item, it clears rewardAvailable and falls
     * back to the cash look. Otherwise it clears the pendant-refreshing flag that showToast sets,
     * updates the countdown's loop settings without starting it, and picks the coin or cash look
     * from the item type.
     */
    public void refreshCashState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0388751f6bdafe7412bcfd8370caa487", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0388751f6bdafe7412bcfd8370caa487");
        } else {
            if (pendantProgress == null) {
                return;
            }
            PendantModel.BrowseItemModel itemModel = pendantProgress
                    .getCurrentItem();
            if (itemModel == null) {
                rewardAvailable = false;
                setDisplayMode(2);
                return;
            }
            ConfigStore.setPendantRefreshing(false);
            countdownView.setCurrentAnimLoopDuration(itemModel.speed);
            countdownView.setCurrentLoopCount(pendantProgress.rollNum);
            setDisplayMode(itemModel.type);
        }
    }

    // 1: coin display, 2: cash display
    public final void setDisplayMode(int displayType) {
        // Types other than 1 and 2 leave the panel unchanged. Each branch restyles the bottom
        // strip first and then fills the upper panel.
        if (PatchProxy.isSupport(new Object[]{displayType}, this, changeQuickRedirect, false, "f3893138825755e1fa1d4b79a6b000b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{displayType}, this, changeQuickRedirect, false, "f3893138825755e1fa1d4b79a6b000b9");
        } else if (displayType == 1) {
            bottomCashIcon.setVisibility(View.VISIBLE);
            bottomCashText.setTextColor(getResources()
                    .getColor(R.color.txt_short_video_white));
            bottomCashBg.setBackground(getResources()
                    .getDrawable(R.drawable.short_video_icon_god_coin_bottom));
            showCoinState();
        } else if (displayType == 2) {
            bottomCashIcon.setVisibility(View.GONE);
            bottomCashText.setTextColor(getResources()
                    .getColor(R.color.short_video_icon_god_cash));
            bottomCashBg.setBackground(getResources()
                    .getDrawable(R.drawable.short_video_icon_god_cash_bottom));
            showCashState();
        }
    }

    /**
     * Undoes the view swap made by showToast. It returns without changes while rewardAvailable is
     * false or no toast is pending, so the cash views stay hidden in those cases.
     */
    public final void hideToast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60f62da1b2dfc24bd4ff894aa813ee5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60f62da1b2dfc24bd4ff894aa813ee5b");
            return;
        }
        if (!rewardAvailable) {
            return;
        }
        if (!toastPending) {
            return;
        }
        toastPending = false;
        toastImage.setVisibility(View.GONE);
        cashBg.setVisibility(View.VISIBLE);
        cashContainer.setVisibility(View.VISIBLE);
        cashTitle.setVisibility(View.VISIBLE);
        cashSummary.setVisibility(View.VISIBLE);
    }

    /**
     * Only the four views wired in the constructor are handled. When signed out, each click asks
     * the listener to log in. When signed in with no current item, the withdraw button reports
     * type 1 and the other views show the toast. With an item, types 1 and 2 pass through and any
     * other type is reported as 1; the click is then tracked with the item's own type.
     */
    @Override
    public void onClick(View v) {
        int withdrawClicked;
        if (v != cashBg && v != withdrawButton && v != foregroundImage && v != countdownView) {
            return;
        }
        if (TurboGameManager.getInstance().isLoggedIn()) {
            if (v == withdrawButton) {
                withdrawClicked = 1;
            } else {
                withdrawClicked = 0;
            }
            if (PatchProxy.isSupport(new Object[]{(byte) withdrawClicked}, this, changeQuickRedirect, false, "5b208b47cc1b459ac2d5bb5181e953e2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{(byte) withdrawClicked}, this, changeQuickRedirect, false, "5b208b47cc1b459ac2d5bb5181e953e2");
            } else if (pendantProgress != null) {
                PendantModel.BrowseItemModel itemModel = pendantProgress
                        .getCurrentItem();
                if (itemModel == null) {
                    if (withdrawClicked == 0) {
                        showToast();
                    } else if (listener != null) {
                        listener.onRewardClicked(1);
                    }
                    return;
                }
                if (itemModel.type == 1) {
                    if (listener != null) {
                        listener.onRewardClicked(itemModel.type);
                    }
                } else if (itemModel.type == 2) {
                    if (listener != null) {
                        listener.onRewardClicked(itemModel.type);
                    }
                } else {
                    if (listener != null) {
                        listener.onRewardClicked(1);
                    }
                }
                HashMap<String, Object> clickParam = new HashMap<>();
                clickParam.put("type", "" + itemModel.type);
                EventTracker
                        .trackClick("b_game_1kjh4rww_mc",
                                null, clickParam);
            }
        } else {
            if (listener != null) {
                listener.onLoginRequired();
            }
        }
    }

    /**
     * Sets the refreshing flag in ConfigStore and toastPending, passes
     * ConfigUtils.getCashImageUrl() and toastImage through Picasso, and swaps the cash views out
     * for toastImage. After 2000 ms the runnable below undoes this.
     */
    public final void showToast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4414bc02e0a26aa8e8545a7d232811c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4414bc02e0a26aa8e8545a7d232811c1");
            return;
        }
        ConfigStore.setPendantRefreshing(true);
        toastPending = true;
        Picasso.i(getContext())
                .c(ConfigUtils.getCashImageUrl())
                .a(toastImage);
        toastImage.setVisibility(View.VISIBLE);
        cashBg.setVisibility(View.GONE);
        cashContainer.setVisibility(View.GONE);
        cashTitle.setVisibility(View.GONE);
        cashSummary.setVisibility(View.GONE);
        postDelayed(new Runnable() {

            @Override
            public final void run() {
                // The image is hidden here directly because hideToast returns early when
                // rewardAvailable is false; in that case the cash views stay hidden.
                toastImage.setVisibility(View.GONE);
                hideToast();
            }

        }, 2000L);

    }


    /**
     * The coin count comes from TurboGameManager assets, or 0 when assets are null, and goes into
     * both the bottom strip and the panel. displayMode is set to 2 here, the same as in
     * showCashState.
     */
    private void showCoinState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bdd03c549e8a5735a819e526a7cd0b76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bdd03c549e8a5735a819e526a7cd0b76");
            return;
        }
        displayMode = 2;
        showWithdrawState();
        bottomCashIcon.setVisibility(View.VISIBLE);
        TurboAssets assets = TurboGameManager.getInstance().getAssets();
        String coinText = assets == null ? String.valueOf(0) : assets.coin + "";
        bottomCashText.setText(coinText);
        cashTitle.setText("我的金币");
        cashSummary.setText(coinText);
        cashSummary.setTextColor(getResources().getColor(R.color.txt_short_video_yellow));

    }

    /**
     * The balance comes from assets, or "0.00" when there are none, and the bottom strip prefixes
     * it with a currency sign. For "12.50" the summary is 6 characters long: indices 0 to 4 are
     * yellow digits and index 5 is the white unit at the small size.
     */
    private void showCashState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "74e48da07ded7a1cd56a560b3796bc74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "74e48da07ded7a1cd56a560b3796bc74");
            return;
        }
        displayMode = 2;
        showWithdrawState();
        bottomCashIcon.setVisibility(View.GONE);
        TurboAssets assets = TurboGameManager.getInstance().getAssets();

        String balance = assets == null ? "0.00" : assets.getBalanceYuan();
        bottomCashText.setText("¥" + balance);
        cashTitle.setText("现金余额");
        String balanceNumStr = String.valueOf(balance);
        String balanceTip = balanceNumStr + "元";
        SpannableString balanceSpan = new SpannableString(balanceTip);
        balanceSpan
                .setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.txt_short_video_white)),
                        balanceNumStr.length(), balanceTip.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        balanceSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_short_video_yellow)), 0,
                balanceNumStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        balanceSpan.setSpan(
                new AbsoluteSizeSpan((int) getResources()
                        .getDimension(R.dimen.short_video_text_size_12)),
                balanceNumStr.length(), balanceTip.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        cashSummary.setText(balanceSpan);
    }

    /**
     * Shared base for the signed-in looks: it shows the panel, hides the add-cash button and sets
     * the button label. Callers fill in the titles and amounts afterwards.
     */
    private void showWithdrawState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0285e6336424cd2ca6d8115af8075bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0285e6336424cd2ca6d8115af8075bb");
            return;
        }
        cashBg.setVisibility(View.VISIBLE);
        cashContainer.setVisibility(View.VISIBLE);
        cashTitle.setVisibility(View.VISIBLE);
        cashSummary.setVisibility(View.VISIBLE);
        addCashButton.setVisibility(View.GONE);
        bottomCashText.setVisibility(View.VISIBLE);
        withdrawButton.setText("提现>");

    }

    /**
     * Signed-out look: it hides the panel, the toast image and the add-cash views, shows a zero
     * balance and labels the button for login. The countdown is left as it is.
     */
    public final void showLoggedOutState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bad2f153192890408a4f0599b11550af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bad2f153192890408a4f0599b11550af");
            return;
        }
        cashBg.setVisibility(View.GONE);
        toastImage.setVisibility(View.GONE);
        cashContainer.setVisibility(View.GONE);
        addCashButton.setVisibility(View.GONE);
        bottomCashIcon.setVisibility(View.GONE);
        bottomCashText.setVisibility(View.VISIBLE);
        bottomCashText.setText("¥0.00");
        withdrawButton.setText("登录");
    }

    /**
     * Called by CountdownView when a loop ends. In countdown mode it only stops the ticks and
     * shows the balance. Otherwise it asks the listener for a reward video with the current item's
     * id and the loop count, or pauses when there is no item left, and then tracks a view event
     * with displayMode as its type.
     */
    @Override
    public final void onLoopFinished(int currLoopCount) {
        if (PatchProxy.isSupport(new Object[]{currLoopCount}, this, changeQuickRedirect, false, "ada521ffbf316166e2b81f3a29f59e4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{currLoopCount}, this, changeQuickRedirect, false, "ada521ffbf316166e2b81f3a29f59e4e");
            return;
        }
        if (countdownRunning) {
            countdownRunning = false;
            handler.removeMessages(2);
            showCashState();
            return;
        }
        // This is set before the listener is called, so an updateCountdownState call during the
        // request cannot restart the loop.
        rewardInProgress = true;
        if (!PatchProxy.isSupport(new Object[]{currLoopCount}, this, changeQuickRedirect, false, "bbdf0ac9b9e2d91a0a6ef082ed853c3e", 4611686018427387904L)) {
            if (pendantProgress != null) {
                PendantModel.BrowseItemModel itemModel = pendantProgress
                        .getCurrentItem();
                if (itemModel == null) {
                    // rewardInProgress stays true here, so only refreshViews lets the loop start
                    // again.
                    showWithdrawState();
                    countdownView.pause();
                } else {
                    if (listener != null) {
                        listener.onRewardVideoRequested(
                                itemModel.id, currLoopCount);
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{currLoopCount}, this, changeQuickRedirect, false, "bbdf0ac9b9e2d91a0a6ef082ed853c3e");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "" + displayMode);

        EventTracker.trackView("b_game_1kjh4rww_mv",
                null, params);
    }

    @Override
    public final void onTick(int currentTick) {
        if (PatchProxy.isSupport(new Object[]{currentTick}, this, changeQuickRedirect, false, "ecab92e75bd81a49778f4e185e8d176e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{currentTick}, this, changeQuickRedirect, false, "ecab92e75bd81a49778f4e185e8d176e");
            return;
        }
        // Integer division drops the remainder, so a tick value of 999 records 0 seconds.
        if (countdownRunning) {
            remainingSeconds = currentTick / 1000;
        }
    }

    /** Back to the signed-out look. */
    public void resetViews() {
        // With progress cleared, the refresh, restart and signed-in click paths return early until
        // new progress is set.
        pendantProgress = null;
        showLoggedOutState();
    }

    /** A reward landed: the next loop may run, from the loop the server answered. */
    public void refreshViews() {
        // Clearing the flag first lets the next updateCountdownState start a loop.
        // refreshCashState then pushes the copied rollNum into the countdown without starting it.
        rewardInProgress = false;
        if (pendantProgress != null) {
            pendantProgress.rollNum = TurboGameManager.getInstance().rollNum;
        }
        refreshCashState();
    }

    public void setUserPendantView(UserPendantView mUserPendantView) {
        userPendantView = mUserPendantView;
    }

    /**
     * onRewardClicked receives type 1 or 2 from onClick; onRewardVideoRequested receives the item
     * id and the loop count from onLoopFinished; onLoginRequired fires for clicks made while
     * signed out.
     */
    public interface OnGodOfWealthListener {
        public void onRewardClicked(int mType);

        public void onRewardVideoRequested(int rewardId, int loopCount);

        public void onLoginRequired();

        public void onToastHidden();

    }
}
