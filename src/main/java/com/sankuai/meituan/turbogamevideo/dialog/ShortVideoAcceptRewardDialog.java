/*
 * A bottom-sheet dialog with two modes, chosen by the optType argument. In task-list mode it loads
 * coin tasks into a RecyclerView and lets the user finish a task or claim its reward. In
 * red-packet mode it shows a red-packet card that opens a packet when one is available. Both modes
 * show the coin and cash balances and exchange buttons. State shared with TurboGameManager flows
 * back through assetsObserver, which is registered in onCreate and unregistered in onDestroy; each
 * change redraws the balances and the red-packet card. Network callbacks check isAttached before
 * touching views, and many static bridge methods let the closure classes reach private members.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.turbogamevideo.TurboGameManager;
import com.sankuai.meituan.turbogamevideo.config.ConfigStore;
import com.sankuai.meituan.turbogamevideo.network.NetworkManager;
import com.sankuai.meituan.turbogamevideo.network.bean.BaseResponse;
import com.sankuai.meituan.turbogamevideo.network.bean.CoinTaskItem;
import com.sankuai.meituan.turbogamevideo.network.bean.TaskReward;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboAssets;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboCoinExchangeInfo;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboCoinTask;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboOpenRedPacketInfo;
import com.sankuai.meituan.turbogamevideo.utils.BindParams;
import com.sankuai.meituan.turbogamevideo.utils.ClipboardUtils;
import com.sankuai.meituan.turbogamevideo.utils.ConfigUtils;
import com.sankuai.meituan.turbogamevideo.utils.EventTracker;
import com.sankuai.meituan.turbogamevideo.utils.ViewUtils;
import com.sankuai.meituan.turbogamevideo.widget.RollTextView.RollingTextView;
import com.sankuai.meituan.turbogamevideo.widget.animation.AnimationUtils;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频领现的弹框：可以展开领任务、开红包
 */
public class ShortVideoAcceptRewardDialog extends BaseDialog {
    /**
     * Read by each PatchProxy.isSupport guard in this class. When a guard reports support, that
     * method's call goes through PatchProxy.accessDispatch and the body below it is skipped, so
     * the shown logic runs only when no redirect is reported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values stored under the "optType" argument key by the two newInstance factories and compared
     * with optType everywhere else; 0 selects the task list and 1 selects the red-packet card.
     */
    public static int TYPE_TASK_LIST = 0;
    public static int TYPE_RED_PACKET = 1;
    public View errorView;
    public View loadingView;
    public Context context;

    /**
     * Fixed in onCreate from the arguments; decides which of taskRecycler or redPacketLayout is
     * inflated, shown and restored after an error.
     */
    public int optType = TYPE_TASK_LIST;
    // 弹框销毁的监听器
    public DestroyListener dismissListener;
    /**
     * True only when this is the task list, the user is new and the guide flag in ConfigStore is
     * still true; read once in onCreateView to show the guide overlay.
     */
    public boolean showNewerGuide = false;
    /**
     * Number of opened packets after which no more may be opened; compared with
     * TurboGameManager.openedRedPacketCount in refreshRedPacketView.
     */
    public int redPacketMaxLimit = 50;
    /**
     * Seconds of viewing still needed for the next packet, shown in the prompt text; e.g. 30 gives
     * "再看30秒视频后可开".
     */
    public int watchSecondsForRedPacket = 0;

    // 视图
    public View contentView;
    /**
     * Both balance views are assigned together, so refreshBalance null-checks only the left one
     * before writing both.
     */
    public RollingTextView moneyLeftValue;
    public RollingTextView moneyRightValue;
    /**
     * Adapter and decoration are set up only in task-list mode; in red-packet mode taskAdapter
     * stays null and the view is only hidden or shown.
     */
    public RecyclerView taskRecycler;
    public CoinTaskAdapter taskAdapter;
    /**
     * The red-packet view fields below are looked up only in red-packet mode, so
     * openRedPacketButton stays null in task-list mode and the red-packet methods use it as their
     * mode check.
     */
    public View redPacketLayout;
    public View redPacketBg;
    public View popWhiteTriangle;
    public TextView popDesc;
    public TextView openRedPacketButton;
    public View redPacketOpenIcon;
    public TextView cannotOpenText;
    // 金币图标
    public Drawable moneyIcon;
    // 现金图标
    public Drawable balanceIcon;
    // 记录抖动的动画
    public AnimatorSet breathAnimator;

    /**
     * ConfigStore key whose stored false value stops the newer guide from showing again;
     * updateNewerGuide(true) writes false the first time the guide is shown.
     */
    public final String guideConfigKey = "taskListNewGuide";

    // 是否正在开红包
    public boolean redPacketOpening = false;


    /**
     * 创建任务列表视图的弹框
     */
    public static ShortVideoAcceptRewardDialog newInstance() {
        // Patch guard: when a redirect is reported, the dispatched result is returned instead of
        // building the dialog below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7ef2be0b169cec4789f8cff89d02f5a1", 4611686018427387904L)) {
            return (ShortVideoAcceptRewardDialog) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7ef2be0b169cec4789f8cff89d02f5a1");
        }
        // Only "optType" is stored here, so onCreate reads 0 for the two red-packet keys, which is
        // unused in task-list mode.
        Bundle args = new Bundle();
        args.putInt("optType", TYPE_TASK_LIST);
        ShortVideoAcceptRewardDialog dialog = new ShortVideoAcceptRewardDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * 创建开红包视图的弹框
     *
     * @param redPacketMaxLimit           最大限制
     * @param watchSecondsForRedPacket    观看多少时长可以拿到红包
     */
    public static ShortVideoAcceptRewardDialog newInstance(
            int redPacketMaxLimit, int watchSecondsForRedPacket
    ) {
        if (PatchProxy.isSupport(new Object[]{redPacketMaxLimit, watchSecondsForRedPacket}, null, changeQuickRedirect, true, "631f3f37a215f90b640d28e6a3ea7d40", 4611686018427387904L)) {
            return (ShortVideoAcceptRewardDialog) PatchProxy.accessDispatch(new Object[]{redPacketMaxLimit, watchSecondsForRedPacket}, null, changeQuickRedirect, true, "631f3f37a215f90b640d28e6a3ea7d40");
        }
        // Both limits travel in the arguments Bundle rather than in fields, so they are read back
        // in onCreate after the fragment is created.
        Bundle args = new Bundle();
        args.putInt("optType", TYPE_RED_PACKET);
        args.putInt("canAcceptOpenRedPacketMaxLimit", redPacketMaxLimit);
        args.putInt("canGetRedPacketWhenWatchSecond", watchSecondsForRedPacket);
        ShortVideoAcceptRewardDialog dialog = new ShortVideoAcceptRewardDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be set, which both newInstance factories do; the mode falls back to
        // the task list if the key is absent.
        this.optType = getArguments().getInt("optType", TYPE_TASK_LIST);
        // Bundle.getInt returns 0 for a missing key, so in task-list mode these replace the field
        // defaults (50 and 0) with 0.
        this.redPacketMaxLimit = getArguments().getInt("canAcceptOpenRedPacketMaxLimit");
        this.watchSecondsForRedPacket = getArguments().getInt("canGetRedPacketWhenWatchSecond");

        // ConfigStore.getBoolean defaults to true, so a user who has never seen the guide gets it;
        // after updateNewerGuide(true) stores false the condition fails for later dialogs.
        showNewerGuide = optType == TYPE_TASK_LIST
                && TurboGameManager.getInstance().isNewUser()
                && ConfigStore.getBoolean(guideConfigKey, true);

        context = getContext();
        // setCompoundDrawables draws a Drawable at its own bounds, so both icons get explicit 12dp
        // by 12dp bounds here before onCreateView attaches them to the balance labels.
        int kSize = ViewUtils.dp2px(context, 12.0F);
        moneyIcon = context.getResources().getDrawable(R.drawable.short_video_icon_money);
        moneyIcon.setBounds(0, 0, kSize, kSize);
        balanceIcon = context.getResources().getDrawable(R.drawable.short_video_icon_balance);
        balanceIcon.setBounds(0, 0, kSize, kSize);

        // Runs whenever TurboGameManager reports a data change: it rewrites both balances and
        // redraws the red-packet card. Each target method returns early while its views are still
        // null, so a change that arrives before onCreateView, or in the other mode, is ignored.
        assetsObserver = new DataSetObserver() {
            @Override
            public final void onChanged() {
                super.onChanged();
                refreshBalance(ShortVideoAcceptRewardDialog.this);
                updateRedPacketView(ShortVideoAcceptRewardDialog.this);
            }

        };
        // Registration is paired with unregisterObserver in onDestroy; without that, the manager
        // would keep calling into a destroyed dialog.
        TurboGameManager.getInstance().registerObserver(assetsObserver);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Every later lookup goes through contentView, so the other view-related methods depend on
        // this assignment having run.
        contentView = inflater.inflate(R.layout.dialog_shortvideo_bottom_sheet, container, false);

        // 加载中、异常提示
        errorView = contentView.findViewById(R.id.dialog_bottom_sheet_error);
        loadingView = contentView.findViewById(R.id.dialog_bottom_sheet_loading);
        // Loading starts hidden; the first task load passes false to loadCoinTasks, so only later
        // reloads and actions show the indicator.
        loadingView.setVisibility(View.GONE);

        // 关闭按钮
        contentView.findViewById(R.id.dialog_bottom_sheet_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The close button and the blank area above the sheet both dismiss allowing state
                // loss, so a tap after the activity saved its state does not throw.
                dismissAllowingStateLoss();
            }

        });
        contentView.findViewById(R.id.dialog_bottom_sheet_top_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismissAllowingStateLoss();
            }

        });

        // 余额
        moneyLeftValue = (RollingTextView) contentView.findViewById(R.id.dialog_bottom_sheet_money_left_value);
        moneyRightValue = (RollingTextView) contentView.findViewById(R.id.dialog_bottom_sheet_money_right_value);
        // The same local is reused for the left (coin) and right (cash) label, giving each its
        // 12dp icon set up in onCreate.
        TextView textview = (TextView) contentView.findViewById(R.id.dialog_bottom_sheet_money_left_desc);
        textview.setCompoundDrawables(moneyIcon, null, null, null);
        textview = (TextView) contentView.findViewById(R.id.dialog_bottom_sheet_money_right_desc);
        textview.setCompoundDrawables(balanceIcon, null, null, null);
        // Shown only after the balance views exist because the guide overlay lives inside
        // contentView.
        if (showNewerGuide) {
            updateNewerGuide(true); // 显示指导图
        }

        // 兑换
        contentView.findViewById(R.id.dialog_bottom_sheet_money_left_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Tapping coin exchange hides the guide first; if the guide overlay was visible
                // this also reloads the task list, and then the exchange request is sent.
                hideNewerGuide(ShortVideoAcceptRewardDialog.this, false);
                exchangeCoin2(ShortVideoAcceptRewardDialog.this);
                reportExchangeClick(ShortVideoAcceptRewardDialog.this, (TextView) v);
            }

        });
        contentView.findViewById(R.id.dialog_bottom_sheet_money_right_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The cash exchange goes through ClipboardUtils with this dialog; only the click
                // report is shared with the coin button.
                ClipboardUtils.handleBalanceExchange(ShortVideoAcceptRewardDialog.this);
                reportExchangeClick(ShortVideoAcceptRewardDialog.this, (TextView) v);
            }

        });

        // Both containers are looked up in either mode because showErrorView hides both and then
        // restores the one matching optType.
        this.taskRecycler = (RecyclerView) contentView.findViewById(R.id.dialog_bottom_sheet_list);
        this.redPacketLayout = contentView.findViewById(R.id.dialog_bottom_sheet_red_packet);
        // context comes from getContext in onCreate; when it is null neither mode is set up, and
        // only the asset refresh below runs.
        if (context != null) {
            if (isTaskListMode()) {
                redPacketLayout.setVisibility(View.GONE);
                taskRecycler.setVisibility(View.VISIBLE);

                // Spacing of 6dp is converted to pixels once here; see SpaceItemDecoration for how
                // it is split between items.
                taskRecycler.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(context, 6.0F)), -1);
                taskRecycler.setLayoutManager(new LinearLayoutManager(context));
                taskAdapter = new CoinTaskAdapter(context);
                // Clicks on a task item choose the request by item.status: 0 finishes the task, 1
                // claims its reward, and any other status sends no request. The click is reported
                // in every case with the item's title, position, button name, id and type.
                taskAdapter.onTaskClickListener = new CoinTaskAdapter.OnTaskClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onTaskClick(View view, int position, CoinTaskItem item) {
                        Object[] objArr = {view, position, item};
                        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f711ec99001b28ce9f722336fc01a8f3", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f711ec99001b28ce9f722336fc01a8f3");
                            return;
                        }
                        // Both request methods show the loading indicator and return early if the
                        // dialog is detached or the item is null.
                        if (item.status == 0) {
                            finishCoinTask2(ShortVideoAcceptRewardDialog.this, item);
                        } else if (item.status == 1) {
                            claimTaskReward(ShortVideoAcceptRewardDialog.this, item);
                        }
                        // map holds the reported fields; map2 is passed empty alongside it,
                        // matching the other trackClick and trackView calls in this file.
                        Map map = new HashMap();
                        HashMap map2 = new HashMap();
                        map.put("title", item.getTaskName());
                        map.put("index", position + "");
                        map.put("button_name", item.getButtonName());
                        map.put("task_id", item.taskId + "");
                        map.put("task_type", item.taskType + "");
                        EventTracker.trackClick("b_game_2i9s8tl2_mc", map2, map);
                    }

                };
                taskRecycler.setAdapter(taskAdapter);
                // false means no loading indicator for this first load; errors still replace the
                // list with the error view.
                loadCoinTasks(false);
            } else {
                taskRecycler.setVisibility(View.GONE);
                redPacketLayout.setVisibility(View.VISIBLE);

                // These fields are assigned only in this branch, which is why refreshRedPacketView
                // and showRedPacketButton return early on a null openRedPacketButton in task-list
                // mode.
                redPacketBg = contentView.findViewById(R.id.dialog_bottom_sheet_red_packet_bg);
                popWhiteTriangle = contentView.findViewById(R.id.dialog_bottom_sheet_red_packet_pop_white_triangle);
                popDesc = (TextView) contentView.findViewById(R.id.dialog_bottom_sheet_red_packet_pop_desc);
                openRedPacketButton = (TextView) contentView.findViewById(R.id.dialog_bottom_sheet_open_red_packet_btn);
                // The pulsing animation on this icon is created once here; refreshRedPacketView
                // only starts or cancels it, based on how many packets are available.
                redPacketOpenIcon = contentView.findViewById(R.id.dialog_bottom_sheet_red_packet_open_icon);

                // 创建抖动动画
                breathAnimator = AnimationUtils.createScaleAnimation(redPacketOpenIcon,
                        400, null,
                        1, 1.18f, 1);

                cannotOpenText = (TextView) contentView.findViewById(R.id.dialog_bottom_sheet_red_packet_can_not_open);
                // Alpha 191 of 255 makes the limit notice about three quarters opaque black, with
                // 6dp rounded corners.
                cannotOpenText.setBackground(ViewUtils.createRoundDrawable(
                        ColorUtils.setAlphaComponent(0xFF000000, 191),
                        ViewUtils.dp2px(context, 6.0F)
                ));

                EventTracker.trackView("b_game_hpl91uks_mv");
                // Draws the card from the current asset state; it is drawn again whenever
                // assetsObserver fires.
                refreshRedPacketView();
            }
        }

        // Asks the manager for fresh assets in either mode; the balance numbers are written only
        // by refreshBalance, which this method does not call directly.
        TurboGameManager.getInstance().refreshAssets();

        return contentView;
    }

    private void showRedPacketButton(String popText, String btnText) {
        Object[] objArr = {popText, btnText};
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "825f616efe437ad1338629d89228cf07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "825f616efe437ad1338629d89228cf07");
            return;
        }
        // Null in task-list mode, so this method does nothing there.
        if (openRedPacketButton == null) {
            return;
        }
        // Resets the card to the closed state that both callers build on: limit notice hidden,
        // icon unselected, background disabled. Callers then re-enable the parts they need.
        cannotOpenText.setVisibility(View.GONE);
        redPacketOpenIcon.setSelected(false);
        redPacketBg.setEnabled(false);

        // A null or empty pop text hides both the bubble and its triangle, as in the limit-reached
        // case; otherwise both are shown with the text.
        if (TextUtils.isEmpty(popText)) {
            popWhiteTriangle.setVisibility(View.GONE);
            popDesc.setVisibility(View.GONE);
        } else {
            popWhiteTriangle.setVisibility(View.VISIBLE);
            popDesc.setVisibility(View.VISIBLE);
            popDesc.setText(popText);
        }

        openRedPacketButton.setText(btnText);
        // In this state the button and the icon only close the dialog, replacing any open-packet
        // listeners set earlier by refreshRedPacketView.
        openRedPacketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismissAllowingStateLoss();
            }

        });
        redPacketOpenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismissAllowingStateLoss();
            }

        });
    }

    private void refreshRedPacketView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cdd4abc401e9605abbedfe804a882b7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cdd4abc401e9605abbedfe804a882b7c");
            return;
        }
        // Same mode check as in showRedPacketButton: openRedPacketButton is set only in red-packet
        // mode.
        if (openRedPacketButton == null) {
            return;
        }
        // Zero or negative packet counts are both treated as "nothing to open".
        if (TurboGameManager.getInstance().getAssets().redPacket <= 0) {
            // Cancelling alone could leave the icon at a partial scale, so both scales are reset
            // to 1 after cancel.
            if (breathAnimator.isRunning()) {
                breathAnimator.cancel();
                redPacketOpenIcon.setScaleX(1);
                redPacketOpenIcon.setScaleY(1);
            }
            // 没有红包数量
            if (redPacketMaxLimit <= TurboGameManager.getInstance().openedRedPacketCount) {
                // 达到上限，不能再开红包了
                showRedPacketButton(null, "继续观看");
                // Reached when the opened count is at or above redPacketMaxLimit; e.g. limit 50
                // and 50 already opened shows "继续观看", which dismisses, plus the configured limit
                // text.
                cannotOpenText.setVisibility(View.VISIBLE);
                cannotOpenText.setText(ConfigUtils.getRedPacketLimitText());
            } else {
                // 没有达到上限
                showRedPacketButton("再看" + watchSecondsForRedPacket + "秒视频后可开", "看视频开红包");
                // Under the limit the background is enabled again after showRedPacketButton
                // disabled it, while both taps still only dismiss.
                redPacketBg.setEnabled(true);
            }
        } else {
            // 有红包可以开
            popDesc.setText("点击领取，可领取" + TurboGameManager.getInstance().getAssets().redPacket + "个");
            // With packets available the count goes into the prompt (3 packets gives
            // "点击领取，可领取3个"), the icon is selected and the pulse starts if it is not already
            // running.
            openRedPacketButton.setText("开红包");
            redPacketOpenIcon.setSelected(true);
            redPacketBg.setEnabled(true);
            if (!breathAnimator.isRunning()) {
                breathAnimator.start();
            }
            // Button and icon both open a packet and report the same click; openRedPacket2 keeps a
            // repeated tap from sending a second request while one is in flight.
            openRedPacketButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    openRedPacket2(ShortVideoAcceptRewardDialog.this);
                    EventTracker.trackClick("b_game_ogbapmfn_mc");
                }

            });
            redPacketOpenIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    openRedPacket2(ShortVideoAcceptRewardDialog.this);
                    EventTracker.trackClick("b_game_ogbapmfn_mc");
                }

            });
        }
    }

    // 刷新余额
    public static void refreshBalance(ShortVideoAcceptRewardDialog dialog) {
        // Static so the closure classes and the observer can call it; the guard and the null check
        // make it a no-op before onCreateView.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = dialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, dialog, changeQuickRedirect, false, "fc6362aed3fe7259a0261a05250c0849", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, dialog, changeQuickRedirect, false, "fc6362aed3fe7259a0261a05250c0849");
            return;
        }
        if (dialog.moneyLeftValue != null) {
            // Coins are shown as the raw integer, cash as the string from getBalanceYuan.
            dialog.moneyLeftValue.setText(TurboGameManager.getInstance().getAssets().coin + "");
            dialog.moneyRightValue.setText(TurboGameManager.getInstance().getAssets().getBalanceYuan());
        }
    }

    // 刷新红包视图
    public static void updateRedPacketView(ShortVideoAcceptRewardDialog dialog) {
        // Bridge to the private refreshRedPacketView for the observer; it does nothing in
        // task-list mode.
        dialog.refreshRedPacketView();
    }

    /**
     * Set in onCreate and unregistered in onDestroy; the null check there covers destruction
     * before onCreate assigned it.
     */
    public DataSetObserver assetsObserver;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before notifying dismissListener means no asset change can reach this
        // dialog once the listener has been told it is gone.
        if (assetsObserver != null) {
            TurboGameManager.getInstance().unregisterObserver(assetsObserver);
        }

        if (dismissListener != null) {
            dismissListener.onDialogDestroy(this);
        }
    }


    private boolean isAttached() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da8cfe91e0711b59f200346802b0303c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da8cfe91e0711b59f200346802b0303c")).booleanValue();
        }
        // All three must be present before any network callback touches views or shows another
        // dialog; a callback arriving after dismissal then does nothing.
        return getActivity() != null && getContext() != null && getDialog() != null;
    }

    private void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8fc9f788bb3aa1e8615a563ccb9932a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8fc9f788bb3aa1e8615a563ccb9932a3");
        } else if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "998f7401874ea935cf3e94df7c75bb09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "998f7401874ea935cf3e94df7c75bb09");
        } else if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }


    /**
     * 加载金币任务列表
     */
    private void loadCoinTasks(boolean showLoading) {
        Object[] objArr = {showLoading ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1155cc70705ba6bb7f56ee8cf4f36dc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1155cc70705ba6bb7f56ee8cf4f36dc9");
            return;
        }
        // Detached dialogs send no request, so nothing can come back to an absent view tree.
        if (!isAttached()) {
            return;
        }
        // Task-list only: in red-packet mode taskAdapter is null and the list is hidden.
        if (!isTaskListMode()) {
            return;
        }

        if (showLoading) {
            showLoading();
        }
        // The response is handled in the anonymous callback below, which replaces the adapter's
        // list, reports an exposure per task and pushes the returned assets to TurboGameManager.
        NetworkManager.getInstance().getApi().getShortVideoCoinTask(BindParams.build())
                .enqueue(new Callback<BaseResponse<TurboCoinTask>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onResponse(Call<BaseResponse<TurboCoinTask>> call, Response<BaseResponse<TurboCoinTask>> response) {
                        Object[] objArr = {call, response};
                        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d4273560790849b6c0f5bac4c0ee96b4", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d4273560790849b6c0f5bac4c0ee96b4");
                            return;
                        }
                        // A response that arrives after dismissal is dropped before any view is
                        // touched.
                        if (!ShortVideoAcceptRewardDialog.isDialogAttached(ShortVideoAcceptRewardDialog.this)) {
                            return;
                        }
                        // Loading is hidden first so that every later branch, including the
                        // failure path, leaves it hidden.
                        ShortVideoAcceptRewardDialog.hideLoadingIndicator(ShortVideoAcceptRewardDialog.this);
                        BaseResponse body;
                        // A missing response, an HTTP failure or an empty body is sent through
                        // onFailure with a null Throwable, so all failures end in the same error
                        // view.
                        if (response == null || !response.isSuccessful() || response.body() == null) {
                            onFailure(call, null);
                            return;
                        }
                        // The error view is cleared before the business code is checked; if the
                        // code is bad, onFailure shows it again right away.
                        ShortVideoAcceptRewardDialog.showErrorView(ShortVideoAcceptRewardDialog.this, false, null);
                        body = response.body();
                        // Only code 0 with non-null data counts as success; e.g. code 1 with data
                        // still goes to onFailure.
                        if (body.data == null || body.code != 0) {
                            onFailure(call, null);
                            return;
                        }
                        TurboCoinTask data = (TurboCoinTask) body.data;
                        // taskAdapter is null outside task-list mode; then only the assets below
                        // are stored.
                        if (ShortVideoAcceptRewardDialog.getTaskAdapter(ShortVideoAcceptRewardDialog.this) != null) {
                            // 更新任务列表数据
                            CoinTaskAdapter adapter = ShortVideoAcceptRewardDialog.getTaskAdapter(ShortVideoAcceptRewardDialog.this);
                            List<CoinTaskItem> taskList = data.taskList;
                            Object[] objArr1 = {taskList};
                            ChangeQuickRedirect adapterRedirect = CoinTaskAdapter.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr1, adapter, adapterRedirect, false, "475424faa5fd3e9a41ba00c2363f6ce8", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr1, adapter, adapterRedirect, false, "475424faa5fd3e9a41ba00c2363f6ce8");
                            } else {
                                // The list is cleared before adding, so a reload replaces the old
                                // tasks instead of appending; a null task list leaves the adapter
                                // empty.
                                adapter.taskList.clear();
                                if (taskList != null) {
                                    adapter.taskList.addAll(taskList);
                                }
                            }
                            ShortVideoAcceptRewardDialog.getTaskAdapter(ShortVideoAcceptRewardDialog.this).notifyDataSetChanged();
                            // One exposure event per task, with its position as "index", using the
                            // same fields as the click report in onCreateView.
                            if (data.taskList != null) {
                                for (int i = 0; i < data.taskList.size(); i++) {
                                    CoinTaskItem item = data.taskList.get(i);
                                    Map map = new HashMap();
                                    HashMap map2 = new HashMap();
                                    map.put("title", item.getTaskName());
                                    map.put("index", i + "");
                                    map.put("button_name", item.getButtonName());
                                    map.put("task_id", item.taskId + "");
                                    map.put("task_type", item.taskType + "");
                                    EventTracker.trackView("b_game_2i9s8tl2_mv", map2, map);
                                }
                            }
                        }
                        // A null turboAssets makes saveAssets ask the manager to refresh instead.
                        ShortVideoAcceptRewardDialog.saveAssets(ShortVideoAcceptRewardDialog.this, data.turboAssets);
                    }

                    @Override
                    public final void onFailure(Call<BaseResponse<TurboCoinTask>> call, Throwable t) {
                        Object[] objArr = {call, t};
                        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9953bda5234bd2c5c19df578841b5eb2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9953bda5234bd2c5c19df578841b5eb2");
                            return;
                        }
                        // As in onResponse, nothing is shown once the dialog is detached.
                        if (!ShortVideoAcceptRewardDialog.isDialogAttached(ShortVideoAcceptRewardDialog.this)) {
                            return;
                        }
                        // The retry listener reloads the task list with the loading indicator
                        // through setNewerGuideVisible, whose name does not match what it does.
                        ShortVideoAcceptRewardDialog.showErrorView(ShortVideoAcceptRewardDialog.this, true, new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                ShortVideoAcceptRewardDialog.setNewerGuideVisible(ShortVideoAcceptRewardDialog.this, true);
                            }

                        });
                    }
                });
    }

    // 获取任务adapter
    public static CoinTaskAdapter getTaskAdapter(ShortVideoAcceptRewardDialog dialog) {
        // Static accessor used from the callback; returns null in red-packet mode.
        return dialog.taskAdapter;
    }

    // 显示加载中
    public static void showLoadingIndicator(ShortVideoAcceptRewardDialog dialog) {
        dialog.showLoading();
    }

    // 隐藏加载中
    public static void hideLoadingIndicator(ShortVideoAcceptRewardDialog dialog) {
        dialog.hideLoading();
    }

    // 隐藏指导
    public static void hideNewerGuide(ShortVideoAcceptRewardDialog dialog, boolean show) {
        // Always passes false, so the guide is hidden whatever value show has.
        dialog.updateNewerGuide(false);
    }

    // 重新加载任务列表
    public static void setNewerGuideVisible(ShortVideoAcceptRewardDialog dialog, boolean show) {
        // Reloads the task list; show is passed on as the showLoading flag of loadCoinTasks.
        dialog.loadCoinTasks(show);
    }

    /**
     * 更新新手指导
     *
     * @param show true显示，false隐藏
     */
    private void updateNewerGuide(boolean show) {
        Object[] objArr = {show ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e331025588fe052b72d157193f880c34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e331025588fe052b72d157193f880c34");
            return;
        }
        // true shows the guide and marks it seen; false hides it, reloading the task list first if
        // the overlay was visible.
        if (show) {
            // Written before anything is shown so the guide appears at most once for this key,
            // even if the dialog closes during the animation.
            ConfigStore.putBoolean(guideConfigKey, false);
            // The overlay gets an empty click listener so taps on it are consumed and do not reach
            // the views below.
            View view = contentView.findViewById(R.id.dialog_bottom_sheet_newer_bg);
            view.setVisibility(View.VISIBLE);
            // 拦截指导蒙层的点击
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {

                }

            });
            contentView.findViewById(R.id.dialog_bottom_sheet_newer_guide_logo).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.dialog_bottom_sheet_newer_hand).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.dialog_bottom_sheet_newer_pop).setVisibility(View.VISIBLE);

            final View hand = contentView.findViewById(R.id.dialog_bottom_sheet_newer_hand);
            hand.setVisibility(View.VISIBLE);
            // The hand animation gets 700 as its first number and angles 30, 0, 30.
            AnimationUtils.startRotateAnimation(hand, 700, null, true, 30, 0, 30);
            return;
        }
        // The visibility check must come before the views are hidden below; otherwise the reload
        // would never run.
        if (contentView.findViewById(R.id.dialog_bottom_sheet_newer_bg).getVisibility() == View.VISIBLE) {
            loadCoinTasks(true);
        }
        // Guide views are hidden on every call, including when they were never shown.
        contentView.findViewById(R.id.dialog_bottom_sheet_newer_bg).setVisibility(View.GONE);
        contentView.findViewById(R.id.dialog_bottom_sheet_newer_guide_logo).setVisibility(View.GONE);
        contentView.findViewById(R.id.dialog_bottom_sheet_newer_hand).setVisibility(View.GONE);
        contentView.findViewById(R.id.dialog_bottom_sheet_newer_pop).setVisibility(View.GONE);
    }


    private boolean isTaskListMode() {
        // Mode check used by onCreateView and loadCoinTasks; showErrorView and reportExchangeClick
        // compare optType directly.
        return optType == TYPE_TASK_LIST;
    }


    // 显示错误信息
    // isError=false，表示取消错误显示的状态
    public static void showErrorView(ShortVideoAcceptRewardDialog dialog, boolean isError, View.OnClickListener listener) {
        Object[] objArr = {isError ? (byte) 1 : (byte) 0, listener};
        ChangeQuickRedirect changeQuickRedirect = dialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, dialog, changeQuickRedirect, false, "f322caadbba9dd913a732a71cadc517d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, dialog, changeQuickRedirect, false, "f322caadbba9dd913a732a71cadc517d");
            return;
        }
        // errorView must have been found in onCreateView; the refresh button inside it gets the
        // retry listener only while an error is shown.
        View refreshBtn = dialog.errorView.findViewById(R.id.dialog_bottom_sheet_error_refresh);
        if (isError) {
            refreshBtn.setVisibility(View.VISIBLE);
            dialog.errorView.findViewById(R.id.dialog_bottom_sheet_error_tip).setVisibility(View.VISIBLE);
            // Loading is hidden so the spinner and the error are not shown together.
            dialog.hideLoading();

            // The retry listener is wrapped in ShortVideoAcceptRewardDialogClosure11 together with
            // this dialog rather than set directly.
            refreshBtn.setOnClickListener(new ShortVideoAcceptRewardDialogClosure11(dialog, listener));

            // 隐藏视图
            dialog.redPacketLayout.setVisibility(View.GONE);
            dialog.taskRecycler.setVisibility(View.GONE);
            dialog.errorView.setVisibility(View.VISIBLE);

            refreshBtn.setBackground(ViewUtils.createRoundDrawable(
                    0xFFFF0000,
                    10.0F
            ));
        } else {
            // Clearing the listener means a stale retry cannot fire once the error is gone.
            refreshBtn.setOnClickListener(null);
            dialog.errorView.setVisibility(View.GONE);
            // Only the container for the current mode is restored, keeping the other one hidden as
            // onCreateView left it.
            if (dialog.optType == TYPE_TASK_LIST) {
                dialog.taskRecycler.setVisibility(View.VISIBLE);
            } else {
                dialog.redPacketLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // 完成金币任务
    public static void finishCoinTask2(ShortVideoAcceptRewardDialog dialog, CoinTaskItem taskItem) {
        Object[] objArr = {taskItem};
        ChangeQuickRedirect changeQuickRedirect = dialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, dialog, changeQuickRedirect, false, "01d480663460637ea1ec82920660291d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, dialog, changeQuickRedirect, false, "01d480663460637ea1ec82920660291d");
            return;
        }
        // Detached dialogs or a null item send nothing and show no loading.
        if (!dialog.isAttached() || taskItem == null) {
            return;
        }
        dialog.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskItem.taskId);
        // The task id is the only extra parameter; ShortVideoAcceptRewardDialogClosure6 receives
        // the response.
        NetworkManager.getInstance().getApi().finishCoinTask(BindParams.build(params))
                .enqueue(new ShortVideoAcceptRewardDialogClosure6(dialog));
    }

    // 领取金币任务的奖励
    public static void claimTaskReward(ShortVideoAcceptRewardDialog dialog, CoinTaskItem taskItem) {
        Object[] objArr = {taskItem};
        ChangeQuickRedirect changeQuickRedirect = dialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, dialog, changeQuickRedirect, false, "c3e8c110c49b98f254b3276259501b47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, dialog, changeQuickRedirect, false, "c3e8c110c49b98f254b3276259501b47");
        } else if (!dialog.isAttached() || taskItem == null) {
        } else {
            // Same flow as finishCoinTask2 with a different endpoint; the response goes to
            // ShortVideoAcceptRewardDialogClosure5.
            dialog.showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("taskId", taskItem.taskId);
            NetworkManager.getInstance().getApi().getCoinTaskReward(BindParams.build(params))
                    .enqueue(new ShortVideoAcceptRewardDialogClosure5(dialog));
        }
    }

    // 兑换金币
    public static void exchangeCoin2(ShortVideoAcceptRewardDialog dialog) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = dialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, dialog, changeQuickRedirect, false, "39e29c2eeb7241ecf96ec284fa1010aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, dialog, changeQuickRedirect, false, "39e29c2eeb7241ecf96ec284fa1010aa");
        } else if (dialog.isAttached()) {
            // Loading is shown before the request; ShortVideoAcceptRewardDialogClosure8 handles
            // the result.
            dialog.showLoading();
            NetworkManager.getInstance().getApi().exchangeCoin(BindParams.build())
                    .enqueue(new ShortVideoAcceptRewardDialogClosure8(dialog));
        }
    }

    // 展示兑现结果弹框
    public static void showExchangeDialog(ShortVideoAcceptRewardDialog dialog, TurboCoinExchangeInfo exchangeInfo) {
        Object[] objArr = {exchangeInfo};
        ChangeQuickRedirect changeQuickRedirect = dialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, dialog, changeQuickRedirect, false, "d89f563f6960335d4f67086a82da4c31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, dialog, changeQuickRedirect, false, "d89f563f6960335d4f67086a82da4c31");
            return;
        }
        // Nothing is shown when detached or when there is no exchange info.
        if (dialog.isAttached() && exchangeInfo != null) {
            String btnText = "收下现金";
            int addStatus = ShortVideoMyAssetsDialog.moneyExchangeSuccessType;
            // Status 1 switches to the failure layout and the "去看视频" button; every other status is
            // treated as success with "收下现金".
            if (exchangeInfo.status == 1) {
                addStatus = ShortVideoMyAssetsDialog.moneyExchangeFailType;
                btnText = "去看视频";
            }

            int progress = 0;
            if (!TurboGameManager.getInstance().isNewUser()) {
                // Progress is the balance as a percentage of 2000: e.g. balance 500 gives 500 /
                // 2000 * 100 = 25; new users always get 0.
                progress = (int) (TurboGameManager.getInstance().getAssets().balance / 2000f * 100);
            }
            // Values over 100 fall back to 0, e.g. balance 2500 gives 125 and becomes 0.
            if (progress > 100) {
                progress = 0;
            }

            // Balance text comes from the exchange response's own assets, not from the manager's
            // cached assets.
            ShortVideoMyAssetsDialog dialog2 = ShortVideoMyAssetsDialog.newInstance(
                    addStatus,
                    "我的现金",
                    exchangeInfo.turboAssets.getBalanceYuan() + "",
                    exchangeInfo.getExchangeNumYuan() + "",
                    exchangeInfo.shortNum + "",
                    btnText,
                    progress
            );
            // ShortVideoAcceptRewardDialogClosure9 receives both this dialog and the exchange info
            // for the result dialog's button.
            dialog2.listener = new ShortVideoAcceptRewardDialogClosure9(dialog, exchangeInfo);
            dialog2.show(dialog.getFragmentManager(), "ShortVideoMyAssetsDialog");
        }
    }

    public static void reportExchangeClick(ShortVideoAcceptRewardDialog dialog, TextView view2) {
        Object[] objArr = {view2};
        ChangeQuickRedirect changeQuickRedirect = dialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, dialog, changeQuickRedirect, false, "eb5aafc6c41de4c6ca46e7024f1e8344", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, dialog, changeQuickRedirect, false, "eb5aafc6c41de4c6ca46e7024f1e8344");
            return;
        }
        // Red-packet mode reports its own click event with only the tapped button's text.
        if (dialog.optType == TYPE_RED_PACKET) {
            Map map = new HashMap();
            map.put("button_name", view2.getText().toString());
            EventTracker.trackClick("b_game_hpl91uks_mc", null, map);
            return;
        }
        // Task-list mode reuses the task item click event, with empty title, index and type and
        // task_id "-1" in place of a list item's values.
        Map map2 = new HashMap();
        HashMap map3 = new HashMap();
        map2.put("title", "");
        map2.put("index", "");
        map2.put("button_name", view2.getText().toString());
        map2.put("task_id", "-1");
        map2.put("task_type", "");
        EventTracker.trackClick("b_game_2i9s8tl2_mc", map3, map2);
    }


    /**
     * 开红包
     */
    public static void openRedPacket2(ShortVideoAcceptRewardDialog dialog) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = dialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, dialog, changeQuickRedirect, false, "4362f7d31d479c91d1bf253bc429d6b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, dialog, changeQuickRedirect, false, "4362f7d31d479c91d1bf253bc429d6b4");
            return;
        }
        // Loading is shown on every tap, but the flag check below allows only one request at a
        // time.
        dialog.showLoading();
        // redPacketOpening blocks repeated taps until it is cleared through setOpeningRedPacket or
        // resetRedPacketOpening; ShortVideoAcceptRewardDialogClosure7 handles the response.
        if (!dialog.redPacketOpening) {
            dialog.redPacketOpening = true;
            NetworkManager.getInstance().getApi().openRedPacket(BindParams.build())
                    .enqueue(new ShortVideoAcceptRewardDialogClosure7(dialog));
        }
    }

    // 红包结果
    public static void handleRedPacketResult(ShortVideoAcceptRewardDialog dialog, TurboOpenRedPacketInfo redPacketResult) {
        Object[] objArr = {redPacketResult};
        ChangeQuickRedirect changeQuickRedirect = dialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, dialog, changeQuickRedirect, false, "8750b7bdaf2c6b79a6875935d06c615e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, dialog, changeQuickRedirect, false, "8750b7bdaf2c6b79a6875935d06c615e");
            return;
        }
        // Status 0 is success, 1 is the daily limit, anything else is an error tip.
        if (redPacketResult.status == 0) {
            // 开红包成功
            if (redPacketResult.rewardList != null && redPacketResult.rewardList.size() > 0) {
                // Only the first reward is used; an empty or null list shows the error tip
                // instead.
                TaskReward reward = redPacketResult.rewardList.get(0);
                if (reward != null) {
                    Map map = new HashMap();
                    // The reported type swaps 3 and 4, e.g. a type 3 reward is reported as "4";
                    // the reward itself keeps its type for the dialog below.
                    int i = reward.type;
                    // 上报时类型3和4互换
                    if (i == 3) {
                        i = 4;
                    } else if (i == 4) {
                        i = 3;
                    }
                    map.put("type", i + "");
                    EventTracker.trackView("b_game_tsbfz0rl_mv", null, map);

                    Object[] objArr2 = new Object[]{reward};
                    ChangeQuickRedirect changeQuickRedirect2 = dialog.changeQuickRedirect;
                    if (!PatchProxy.isSupport(objArr2, dialog, changeQuickRedirect2, false, "0ca09b55fbbf4b46ee3ffe7699cd9be0", 4611686018427387904L)) {
                        if (reward != null) {
                            // Layout defaults to leftIconType with the raw num and empty text,
                            // which covers reward types other than 1 to 4.
                            int optType = ShortVideoOpenRedPacketDialog.leftIconType;
                            String str = reward.num + "";
                            String desc = "";
                            // Type 1 uses the right icon, type 2 uses text with the amount from
                            // getBalanceYuan, type 3 passes -1, and type 4 uses the left icon.
                            if (reward.type == 1) {
                                desc = "可兑换成现金";
                                optType = ShortVideoOpenRedPacketDialog.rightIconType;
                            } else if (reward.type == 2) {
                                desc = "已存入账户余额";
                                optType = ShortVideoOpenRedPacketDialog.textType;
                                str = reward.getBalanceYuan();
                            } else if (reward.type == 3) {
                                optType = -1;
                                desc = "已经收取";
                            } else if (reward.type == 4) {
                                desc = "已存入账户余额";
                                optType = ShortVideoOpenRedPacketDialog.leftIconType;
                            }
                            // The result dialog's listener is
                            // ShortVideoAcceptRewardDialogClosure20, which holds this dialog.
                            ShortVideoOpenRedPacketDialog dialog2 = ShortVideoOpenRedPacketDialog.newInstance(optType, str, desc);
                            dialog2.listener = new ShortVideoAcceptRewardDialogClosure20(dialog);
                            dialog2.show(dialog.getFragmentManager(), "ShortVideoOpenRedPacketDialog");
                        }
                        return;
                    }
                    PatchProxy.accessDispatch(objArr2, dialog, changeQuickRedirect2, false, "0ca09b55fbbf4b46ee3ffe7699cd9be0");
                } else {
                    dialog.showErrorTip();
                }
                return;
            }
            // 数据不正常
            dialog.showErrorTip();
            return;
        }
        if (redPacketResult.status == 1) {
            // 达到上限，不能再开
            dialog.showRedPacketButton(null, "继续观看");
            // Same limit-reached state as in refreshRedPacketView: a button that only dismisses,
            // plus the configured limit text.
            dialog.cannotOpenText.setVisibility(View.VISIBLE);
            dialog.cannotOpenText.setText(ConfigUtils.getRedPacketLimitText());
            return;
        }
        // 其他情况
        dialog.showErrorTip();
    }


    // 重置正在开红包状态
    public static boolean resetRedPacketOpening(ShortVideoAcceptRewardDialog dialog, boolean resetRedPacketOpening) {
        // Clears the flag set in openRedPacket2 so a new open request can be sent; returns false
        // whatever its second argument is.
        dialog.redPacketOpening = false;
        return false;
    }

    // 获取展示错误信息的视图
    public static View getErrorView(ShortVideoAcceptRewardDialog dialog) {
        // Used by the static bridges below; getRootView returns the same view.
        return dialog.errorView;
    }

    // 存储金币余额信息
    public static void saveAssets(ShortVideoAcceptRewardDialog dialog, TurboAssets assets) {
        Object[] objArr = {assets};
        ChangeQuickRedirect changeQuickRedirect = dialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, dialog, changeQuickRedirect, false, "a352ab482741107e499f197b2a6d2a87", 4611686018427387904L)) {
            // Non-null assets are pushed into the manager; null asks the manager to refresh, so a
            // response without assets still updates the balances.
            PatchProxy.accessDispatch(objArr, dialog, changeQuickRedirect, false, "a352ab482741107e499f197b2a6d2a87");
        } else if (assets != null) {
            TurboGameManager.getInstance().updateAssets(assets);
        } else {
            TurboGameManager.getInstance().refreshAssets();
        }
    }

    // 以下为回调（Closure）所用的名字
    public static boolean canUpdateUI(ShortVideoAcceptRewardDialog dialog) {
        // The methods from here down are thin static bridges for the closure classes; each
        // forwards to the matching member above.
        return dialog.isAttached();
    }

    public static void hideLoading(ShortVideoAcceptRewardDialog dialog) {
        dialog.hideLoading();
    }

    public static void updateAssets(ShortVideoAcceptRewardDialog dialog, TurboAssets assets) {
        // Same as saveAssets: null assets trigger a refresh.
        saveAssets(dialog, assets);
    }

    public static void showExchangeResult(ShortVideoAcceptRewardDialog dialog, TurboCoinExchangeInfo exchangeInfo) {
        showExchangeDialog(dialog, exchangeInfo);
    }

    public static void showOpenRedPacketResult(ShortVideoAcceptRewardDialog dialog, TurboOpenRedPacketInfo redPacketResult) {
        handleRedPacketResult(dialog, redPacketResult);
    }

    public static void setOpeningRedPacket(ShortVideoAcceptRewardDialog dialog, boolean opening) {
        // Unlike resetRedPacketOpening, this sets the flag to the given value.
        dialog.redPacketOpening = opening;
    }

    public static View getRootView(ShortVideoAcceptRewardDialog dialog) {
        // Returns errorView, not contentView.
        return getErrorView(dialog);
    }

    /**
     * Only shows the loading indicator; no request is sent.
     */
    public static void retryLoading(ShortVideoAcceptRewardDialog dialog) {
        dialog.showLoading();
    }

    public static RewardTaskUpdater getTaskUpdater(ShortVideoAcceptRewardDialog dialog) {
        // Returns the same adapter as getTaskAdapter, typed as RewardTaskUpdater; null in
        // red-packet mode.
        return dialog.taskAdapter;
    }

    // 任务或兑换成功后刷新余额
    public static void onRewardResult(ShortVideoAcceptRewardDialog dialog, boolean success) {
        // Only a successful result redraws the balances; a failure leaves them as they are.
        if (success) {
            refreshBalance(dialog);
        }
    }

    public final void showErrorMessage(String message) {
        // Forwards to showMessage in BaseDialog.
        showMessage(message);
    }

    public final void showLoadError() {
        // showLoadError and showErrorTip both use the default message from BaseDialog.
        showDefaultMessage();
    }

    public final void showErrorTip() {
        showDefaultMessage();
    }

    // 判断dialog是否已经加载了
    public static boolean isDialogAttached(ShortVideoAcceptRewardDialog dialog) {
        // Static form of isAttached used by the task list callbacks.
        return dialog.isAttached();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] objArr = {requestCode, resultCode, data};
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6222a2a5d0825cd08a5e25e87d8ebe09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6222a2a5d0825cd08a5e25e87d8ebe09");
            return;
        }
        // The super call and the asset query are wrapped between the before and after hooks of
        // PrivacyAop.
        PrivacyAop.beforeActivityResult();
        super.onActivityResult(requestCode, resultCode, data);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "986a2d4549931987cb84131c98be65e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "986a2d4549931987cb84131c98be65e6");
        } else if (isAttached()) {
            // After returning from another activity, assets are queried again when still attached;
            // ShortVideoAcceptRewardDialogClosure13 handles the answer.
            NetworkManager.getInstance().getApi().queryAssets(BindParams.build())
                    .enqueue(new ShortVideoAcceptRewardDialogClosure13(this));
        }
        PrivacyAop.afterActivityResult();
    }

    /**
     * recyclerView 设置间隔
     */
    public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Pixel spacing converted from dp by the caller.
         */
        public int spacing;

        public SpaceItemDecoration(int spacing) {
            Object[] objArr = {ShortVideoAcceptRewardDialog.this, spacing};
            ChangeQuickRedirect changeQuickRedirect = SpaceItemDecoration.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "456007e6cb7d102596c047a735ca713b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "456007e6cb7d102596c047a735ca713b");
                return;
            }
            // Inner, not static, so an instance holds a reference to the enclosing dialog.
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets spacing on the left, right and bottom; with 6dp that gives a 6dp gap
            // between items because only one bottom margin lies between them.
            outRect.left = this.spacing;
            outRect.right = this.spacing;
            outRect.bottom = this.spacing;
            // Only the first item also gets top spacing, so the list starts with the same gap it
            // uses between items.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = this.spacing;
            }
        }

    }

    /**
     * 弹框销毁的回调
     */
    public interface DestroyListener {
        /**
         * Called from onDestroy after the assets observer has been unregistered.
         */
        void onDialogDestroy(DialogFragment fragment);
    }
}
