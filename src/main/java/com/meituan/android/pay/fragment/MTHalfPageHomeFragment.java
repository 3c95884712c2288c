/*
 * Hosts a half-page cashier home screen that reads desk data, trade number and pay token from its
 * arguments and binds them into a HalfPageHomeView. Its click hooks lead to payment-selection
 * sheets, order and discount detail sheets, a retain page, and a prepay-route request. A countdown
 * built from the desk's expire and current times triggers an order query when it ends; the reply
 * either finishes the process or shows a timeout dialog. Opening credit goes through a half page
 * with request code 800, which records a pending payment and a needRefresh flag. Once the home
 * page is back on top and resumed, a delayed task re-requests cashier data. Each started request's
 * listener and call are tracked in the callbacks and calls lists so they can be cancelled, and the
 * static helpers take the fragment as a parameter so listener classes and the activity (which
 * finds the instance by TAG) can drive it.
 */
package com.meituan.android.pay.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.gson.JsonObject;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.common.analyse.PayAnalyse;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.common.payment.data.IBankcardData;
import com.meituan.android.pay.common.payment.data.PaymentConstants;
import com.meituan.android.pay.common.payment.utils.PaymentDataUtils;
import com.meituan.android.pay.common.payment.utils.PaymentListUtils;
import com.meituan.android.pay.common.payment.utils.PaymentTypeUtils;
import com.meituan.android.pay.desk.component.analyse.DeskAnalyse;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.pay.desk.component.bean.precomponent.PreTransInfo;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.desk.component.data.DeskDataUtils;
import com.meituan.android.pay.desk.component.discount.DiscountUtils;
import com.meituan.android.pay.desk.payment.fragment.HalfPageDiscountDetailFragment;
import com.meituan.android.pay.desk.payment.fragment.HalfPageOrderDetailFragment;
import com.meituan.android.pay.halfpage.component.home.HalfPageChecker;
import com.meituan.android.pay.halfpage.component.home.HalfPageHomeView;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.process.PayProcessUtils;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.pay.utils.BankcardUtils;
import com.meituan.android.pay.utils.CreditPayUtils;
import com.meituan.android.pay.utils.PayErrorUtils;
import com.meituan.android.pay.utils.PrepayParamsBuilder;
import com.meituan.android.pay.utils.UiUtils;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseParams;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.config.PayConfig;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.fingerprint.util.FingerprintUtils;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.utils.ScreenUtils;
import com.meituan.android.paybase.utils.StatisticsUtils;
import com.meituan.android.paycommon.lib.config.MTPayConfig;
import com.meituan.android.paycommon.lib.fragment.HalfPageFragment;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClientManager;
import com.meituan.android.paycommon.lib.utils.ActivityUtils;
import com.meituan.android.paycommon.lib.utils.CountDownHelper;
import com.meituan.android.paycommon.lib.utils.FragmentUtils;
import com.meituan.android.paycommon.lib.widgets.NavigationBar.NavigationCallback;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public so the static helpers and the listener classes built from this fragment can
 * read and write its state directly.
 */
public class MTHalfPageHomeFragment extends PayBaseFragment {

    /**
     * Used both to add the fragment and to look it up again in show, markNeedRefresh, setResumed,
     * getContentHeight and the hide calls, so every lookup depends on this one tag.
     */
    private static final String TAG = "MTHalfPageHomeFragment";
    private static final String ARG_KEY_DESK_DATA = "key_deskData";
    private static final String ARG_KEY_TRADE_NO = "key_tradeNo";
    private static final String ARG_KEY_PAY_TOKEN = "key_payToken";
    /**
     * show writes this key only when it updates an instance that is already added; a freshly added
     * fragment reads the empty default in onCreate.
     */
    private static final String ARG_KEY_PAYTYPEUNIQUEKEY = "key_paytypeuniquekey";
    /**
     * Local broadcast action that closeReceiver listens for once the fragment is attached.
     */
    private static final String ACTION_CLOSE = "com.meituan.android.pay.fragment.MTHalfPageHomeFragment.close.action";
    public String tradeNo;
    public String payToken;
    @MTPayNeedToPersist
    public PreCashDesk preCashDesk;
    public String payTypeUniqueKey;
    /**
     * Every request started by this fragment appends its listener here and its Call to calls;
     * cancelAllCalls empties both, while cancelRequests removes only the hello-pay pair.
     */
    public final List<PayRequestListener> callbacks = new ArrayList<>();
    public final List<Call> calls = new ArrayList<>();
    /**
     * The trans info the countdown was last started with; startCountDown restarts the timer only
     * when the expire or current time differs from this one.
     */
    public PreTransInfo lastTransInfo;
    /**
     * Created on the first countdown start and reused for every later registration with
     * CountDownHelper.
     */
    public CountDownHelper.CountDownListener countDownListener;
    public HalfPageHomeView homeView;
    /**
     * When true, the next prepay-route failure only clears this flag instead of showing the error;
     * set from outside through setRetryable.
     */
    public boolean retryable = false;
    /**
     * Cache filled lazily by getNativeInfo; stays null when the transmission parameter is empty,
     * unparseable or lacks the native-info object.
     */
    public JSONObject nativeInfo;

    /**
     * Starts true and is updated by setResumed; together with needRefresh and creditOpenPending it
     * decides in checkCreditOpenResult whether to refresh or cancel.
     */
    public boolean resumed = true;
    public boolean creditOpenPending;
    /**
     * Payment the user confirmed while credit still had to be opened; handleCreditOpenResult
     * applies and pays with it when the open result reports status 3.
     */
    public MTPayment pendingPayment;
    public Call prepayCall;
    public String creditOpenUrl;
    @MTPayNeedToPersist
    public boolean needRefresh;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment;
     * cancelRequests removes all of its pending delayed tasks.
     */
    public final Handler handler = new Handler();
    /**
     * The refresh request and its listener are kept in their own fields as well as in the shared
     * lists so cancelRequests can stop just this request.
     */
    public Call helloPayCall;
    public PayRequestListener helloPayCallback;

    /**
     * Registered in onAttach; pushes the MTPayment extra of a switch-payment broadcast into the
     * home view, and does nothing when the intent or the extra is null.
     */
    public final BroadcastReceiver switchPaymentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                MTPayment payment = (MTPayment) intent.getSerializableExtra("MTPayment");
                if (payment != null) {
                    homeView.updateCurrentPayment(payment);
                }
            }
        }
    };

    /**
     * On ACTION_CLOSE, hides and removes every fragment held by the activity's manager, this one
     * included, and then makes the host window background transparent.
     */
    public final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
            if (CollectionUtils.isEmpty(fragments)) {
                return;
            }
            for (Fragment fragment : fragments) {
                View view = fragment.getView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                // commitNow applies each removal synchronously instead of queueing it, so each
                // fragment is gone before the loop moves on and before the window background
                // changes.
                getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            }
            if (getPayBaseActivity(MTHalfPageHomeFragment.this) != null) {
                Window window = getPayBaseActivity(MTHalfPageHomeFragment.this).getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(R.color.transparent);
                }
            }
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; all
     * inputs arrive through the arguments Bundle.
     */
    public MTHalfPageHomeFragment() {
    }

    /**
     * The static accessors below let outside listener and closure classes reach the fragment's
     * state; each setter returns the value it just stored.
     */
    public static PreCashDesk setPreCashDesk(MTHalfPageHomeFragment fragment, PreCashDesk preCashDesk) {
        fragment.preCashDesk = preCashDesk;
        return preCashDesk;
    }

    public static String setPayTypeUniqueKey(MTHalfPageHomeFragment fragment, String payTypeUniqueKey) {
        fragment.payTypeUniqueKey = payTypeUniqueKey;
        return payTypeUniqueKey;
    }

    public static boolean isCreditOpenPending(MTHalfPageHomeFragment fragment) {
        return fragment.creditOpenPending;
    }

    public static boolean setCreditOpenPending(MTHalfPageHomeFragment fragment, boolean creditOpenPending) {
        fragment.creditOpenPending = creditOpenPending;
        return creditOpenPending;
    }

    public static HalfPageHomeView getHomeView(MTHalfPageHomeFragment fragment) {
        return fragment.homeView;
    }

    public static boolean setRetryable(MTHalfPageHomeFragment fragment, boolean retryable) {
        fragment.retryable = retryable;
        return retryable;
    }

    /**
     * Reruns initHomeView, which rebinds the desk, re-checks the countdown and reinstalls every
     * click listener.
     */
    public static void refreshHomeView(MTHalfPageHomeFragment fragment) {
        fragment.initHomeView();
    }

    /**
     * Stops only the pending handler tasks and the hello-pay refresh; prepay and order-query calls
     * keep running.
     */
    public static void stopRequests(MTHalfPageHomeFragment fragment) {
        fragment.cancelRequests();
    }

    public static void onCloseClicked(MTHalfPageHomeFragment fragment) {
        fragment.closeWithAnalytics();
    }

    public static PreCashDesk getPreCashDesk(MTHalfPageHomeFragment fragment) {
        return fragment.preCashDesk;
    }

    public static void requestQueryOrder(MTHalfPageHomeFragment fragment) {
        fragment.queryOrder();
    }

    public static boolean isRetryable(MTHalfPageHomeFragment fragment) {
        return fragment.retryable;
    }

    public static Call getPrepayCall(MTHalfPageHomeFragment fragment) {
        return fragment.prepayCall;
    }

    public static String getCreditOpenUrl(MTHalfPageHomeFragment fragment) {
        return fragment.creditOpenUrl;
    }

    /**
     * Either updates the instance already added under TAG and rebinds its view, or closes the
     * process dialog and adds a new instance with the given arguments.
     */
    public static void show(
            FragmentActivity activity,
            String tradeNo,
            String payToken,
            DeskData deskData,
            String payTypeUniqueKey) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_KEY_DESK_DATA, deskData);
        args.putString(ARG_KEY_PAY_TOKEN, payToken);
        args.putString(ARG_KEY_TRADE_NO, tradeNo);
        // Reuse path: the existing fragment keeps its view; its arguments are overwritten and its
        // fields reread before initHomeView runs again.
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG) != null) {
            MTHalfPageHomeFragment fragment = (MTHalfPageHomeFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(TAG);
            if (!TextUtils.isEmpty(payTypeUniqueKey)) {
                args.putString(ARG_KEY_PAYTYPEUNIQUEKEY, payTypeUniqueKey);
            }
            // 已存在时更新参数并重新绑定页面
            if (fragment.getArguments() != null) {
                fragment.getArguments().putString(ARG_KEY_TRADE_NO, args.getString(ARG_KEY_TRADE_NO));
                fragment.getArguments().putString(ARG_KEY_PAY_TOKEN, args.getString(ARG_KEY_PAY_TOKEN));
                fragment.getArguments().putSerializable(ARG_KEY_DESK_DATA, args.getSerializable(ARG_KEY_DESK_DATA));
                // The String is stored through putSerializable; when no key was passed the stored
                // value is null, and getString with a default then yields "" for payTypeUniqueKey.
                fragment.getArguments()
                        .putSerializable(ARG_KEY_PAYTYPEUNIQUEKEY, args.getSerializable(ARG_KEY_PAYTYPEUNIQUEKEY));
            }
            DeskData newDeskData = (DeskData) fragment.getArguments().getSerializable(ARG_KEY_DESK_DATA);
            // Fields and view are refreshed only when desk data is present; with none, the
            // previous trade number, token and desk stay bound.
            if (newDeskData != null) {
                fragment.tradeNo = fragment.getArguments().getString(ARG_KEY_TRADE_NO, "");
                fragment.payToken = fragment.getArguments().getString(ARG_KEY_PAY_TOKEN, "");
                fragment.payTypeUniqueKey = fragment.getArguments().getString(ARG_KEY_PAYTYPEUNIQUEKEY, "");
                fragment.preCashDesk = (PreCashDesk) newDeskData.getDesk();
                fragment.initHomeView();
            }
        } else {
            // Before the new page appears, a local broadcast closes the process dialog, and the
            // current progress counter is recorded in the dismiss event.
            LocalBroadcastManager.getInstance(activity)
                    .sendBroadcast(new Intent("com.meituan.android.pay.activity.MTProcessDialog.close.action"));
            PayAnalyse.trackEvent("b_pay_progress_dismiss_event_send_sc",
                    new AnalyseUtils.Builder()
                            .add("progressCount", Integer.valueOf(PayBaseActivity.progressCount)).params);

            MTHalfPageHomeFragment fragment = new MTHalfPageHomeFragment();
            fragment.setArguments(args);
            FragmentUtils.add(activity, fragment, TAG);
        }
    }

    /**
     * Only raises the flag; the refresh itself happens later in checkTopFragment once the home
     * page is on top and resumed. Does nothing when no instance is added.
     */
    public static void markNeedRefresh(FragmentActivity activity) {
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG) != null) {
            ((MTHalfPageHomeFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG)).needRefresh = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built fresh here; initHomeView and the click handlers all dereference
        // homeView, so they rely on this having run.
        homeView = new HalfPageHomeView(getContext());
        PayAnalyse.trackView(getPageInfoKey(), "c_pay_gd33wlbs", null);
        return homeView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both receivers live from attach to detach; onDetach unregisters them with the same
        // LocalBroadcastManager.
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_CLOSE);
            LocalBroadcastManager.getInstance(context).registerReceiver(closeReceiver, intentFilter);

            IntentFilter switchPaymentFilter = new IntentFilter();
            switchPaymentFilter.addAction("com.meituan.android.cashier.mtCashier.switchPayment");
            LocalBroadcastManager.getInstance(context).registerReceiver(switchPaymentReceiver, switchPaymentFilter);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(closeReceiver);
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(switchPaymentReceiver);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without desk data the fragment keeps its fields unset and skips the init tracking.
        DeskData deskData = (DeskData) getArguments().getSerializable(ARG_KEY_DESK_DATA);
        if (deskData == null) return;

        tradeNo = getArguments().getString(ARG_KEY_TRADE_NO, "");
        payToken = getArguments().getString(ARG_KEY_PAY_TOKEN, "");
        payTypeUniqueKey = getArguments().getString(ARG_KEY_PAYTYPEUNIQUEKEY, "");

        if (preCashDesk == null) {
            preCashDesk = (PreCashDesk) deskData.getDesk();
        }

        // Init is tracked only on a first creation, not when the fragment is restored from saved
        // state.
        if (savedInstanceState == null) {
            DeskAnalyse.trackInit();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view must be bound before the back-stack listener is added, since that listener is
        // created with this fragment and may react to later stack changes.
        initHomeView();

        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(new FragmentChangeListener(this));
    }

    /**
     * Order matters: the countdown starts and the desk is bound first; if binding yields no
     * current MTPayment, the pay is cancelled and no listeners are installed at all.
     */
    private void initHomeView() {
        startCountDown();
        homeView.bindCashDesk(preCashDesk, payTypeUniqueKey);
        if (homeView.getCurrentMTPayment() == null) {
            PayActivity.cancelPay(getContext(),
                    getString(R.string.mpay__cancel_msg19),
                    -11028);
            return;
        }
        homeView.setINavigationCallback(new NavigationCallback() {
            @Override
            public void onBackClick(View v) {
                closeWithAnalytics();
            }
        });
        homeView.setOnPayMoreClickListener(
             PayMoreClickListener.create(this));
        // The trailing 1 and 2 are the request codes handled in onActivityResult: 1 lists wallet
        // payments from the desk, 2 lists the current payment's sub-list with a subtitle for the
        // remaining amount.
        homeView.setOnSelectPaymentListener(new HalfPageHomeView.OnSelectPaymentListener() {
            @Override
            public void onMTPaymentSelected(MTPayment mtPayment) {
                MTHalfPageBankSelectFragment fragment = MTHalfPageBankSelectFragment.newInstance(
                        MTHalfPageHomeFragment.this,
                        preCashDesk.getWalletPaymentListPage(),
                        homeView.getCurrentMTPayment().getPayTypeUniqueKey(),
                        "",
                        1);
                FragmentUtils.show(getActivity(), fragment);
            }

            @Override
            public void onPaymentSelected(Payment payment) {
                MTHalfPageBankSelectFragment fragment = MTHalfPageBankSelectFragment.newInstance(
                        MTHalfPageHomeFragment.this,
                        homeView.getCurrentMTPayment().getMtPaymentListPage(),
                        payment.getPayTypeUniqueKey(),
                        "剩余金额可以用以下方式支付",
                        2);
                FragmentUtils.show(getActivity(), fragment);
            }
        });
        // The order-detail click is enabled only when trans info, half-page order info and a
        // non-empty block list all exist, which onOrderDetailClick relies on.
        if (preCashDesk.getTransInfo() != null
                && preCashDesk.getTransInfo().getMtHalfPageOrderInfo() != null
                && !CollectionUtils.isEmpty(preCashDesk.getTransInfo().getMtHalfPageOrderInfo().getOrderInfoBlocks())) {
            homeView.setMTHalfPageOrderDetailCellViewClickListener(
                    OrderDetailClickListener.create(this));
        } else {
            homeView.setMTHalfPageOrderDetailCellViewClickListener(null);
        }
        homeView.setMTHalfPageDiscountViewClickListener(
                DiscountClickListener.create(this));

        homeView.setOnConfirmButtonClickListener(
                ConfirmButtonClickListener.create(this));
    }

    /**
     * Tracks the click, hides the home fragment, and shows the retain page with the TRUE flag; its
     * primary button pops the back stack and runs a follow-up task after 200 ms.
     */
    public static void onMorePayButtonClick(final MTHalfPageHomeFragment fragment, View v) {
        PayAnalyse.trackClick("c_pay_gd33wlbs",
                "b_pay_1zq0u1k4_mc",
                "更多支付按钮",
                new AnalyseUtils.Builder()
                        .add("trans_id", AnalyseParams.transId)
                        .add("tradeNo", fragment.tradeNo)
                        .params);

        // 隐藏当前fragment
        FragmentUtils.hide(fragment.getActivity(),
                fragment.getActivity().getSupportFragmentManager().findFragmentByTag(TAG));

        // 跳转到保留支付页面
        final MTHalfPageRetainFragment retainFragment = MTHalfPageRetainFragment.newInstance(
                fragment.getActivity(),
                fragment.tradeNo,
                fragment.getCashierPayToken(),
                Boolean.TRUE);
        retainFragment.navigationCallback = new NavigationCallback() {
            @Override
            public void onPrimaryClick(View v) {
                super.onPrimaryClick(v);

                FragmentUtils.popBackStack(fragment.getActivity());
                // The 200 ms delay gives the back-stack pop time to be applied before
                // RetainPrimaryClickTask runs.
                new Handler()
                        .postDelayed(RetainPrimaryClickTask.create(this), 200L);

            }

            @Override
            public void onBackClick(View v) {
                super.onBackClick(v);

                // Back on the retain page only closes that page; the home fragment was hidden, not
                // removed.
                retainFragment.closeRetainView();
            }
        };
    }

    /**
     * Dereferences trans info and order info without checks; this listener is only installed by
     * initHomeView when both exist.
     */
    public static void onOrderDetailClick(final MTHalfPageHomeFragment fragment, View v) {
        HalfPageOrderDetailFragment halfPageOrderDetailFragment
                = HalfPageOrderDetailFragment.newInstance(fragment.preCashDesk.getTransInfo().getMtHalfPageOrderInfo());
        FragmentUtils.show(fragment.getActivity(), halfPageOrderDetailFragment);
    }

    /**
     * Builds the discount detail from the currently selected MTPayment (with null as the first
     * argument) and hands the fragment to DiscountChangeListener so discount changes can reach it.
     */
    public static void onDiscountClick(final MTHalfPageHomeFragment fragment, View v) {
        HalfPageDiscountDetailFragment halfPageDiscountDetailFragment
                = HalfPageDiscountDetailFragment.newInstance(DiscountUtils.buildDiscount(null, fragment.homeView.getCurrentMTPayment()));
        halfPageDiscountDetailFragment.listener = new DiscountChangeListener(fragment);
        FragmentUtils.show(fragment.getActivity(), halfPageDiscountDetailFragment);
    }

    /**
     * Asks the home view to reload with the stored trade number and pay token; the passed block
     * list is not read here.
     */
    public static void refreshPaymentWrapper(MTHalfPageHomeFragment fragment, ArrayList orderInfoBlocks) {
        fragment.homeView.refresh(fragment.tradeNo, fragment.payToken);
    }

    /**
     * Visible height of the home fragment without the status bar, for example a 1200 px view with
     * a 60 px status bar gives 1140; returns 0 when the activity, the instance or its view is
     * missing.
     */
    public static int getContentHeight(FragmentActivity activity) {
        if (activity == null) {
            return 0;
        }

        MTHalfPageHomeFragment fragment = (MTHalfPageHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TAG);
        return fragment != null && fragment.getView() != null
                        ? fragment.getView().getHeight() - ScreenUtils.getStatusBarHeight(activity)
                        : 0;
    }

    /**
     * Does not close the cashier by itself: it hides the home page, shows the retain page with the
     * FALSE flag and logs the close; back on the retain page closes only that page.
     */
    private void closeWithAnalytics() {
        if (getActivity() == null) {
            return;
        }

        FragmentUtils.hide(getActivity(), getActivity().getSupportFragmentManager().findFragmentByTag(TAG));
        final MTHalfPageRetainFragment retainFragment = MTHalfPageRetainFragment.newInstance(
                getActivity(),
                tradeNo,
                getCashierPayToken(),
                Boolean.FALSE);
        retainFragment.navigationCallback = new NavigationCallback() {
            @Override
            public void onBackClick(View v) {
                super.onBackClick(v);
                retainFragment.closeRetainView();
            }
        };
        PayAnalyse.trackEvent("c_pay_gd33wlbs",
                "b_pay_9tybeoid_mc",
                "星禾独立支付收银台-关闭按钮",
                new AnalyseUtils.Builder()
                        .add("trans_id", AnalyseParams.transId)
                        .params, StatisticsUtils.EventType.CLICK);
        DeskAnalyse.trackClose();
    }

    /**
     * The difference expire minus current time is treated as seconds: expire 1000 and current 880
     * give 120, started as 120000 ms with 1000 ms ticks. A negative difference queries the order
     * at once instead.
     */
    private void startCountDown() {
        PreTransInfo preTransInfo = preCashDesk.getTransInfo();
        long countTime = preTransInfo.getExpireTime() - preTransInfo.getCurrentTime();
        if (countTime < 0) {
            PayAnalyse.trackEvent("b_pay_ozrb8tz2_sc",
                    new AnalyseUtils.Builder()
                            .add("scene", "initCountDownTimer")
                            .params);
            queryOrder();
            return;
        }
        // Restarts only for new time values, so rebinding the same desk through refreshHomeView
        // does not reset a running timer.
        if (lastTransInfo == null
                || lastTransInfo.getExpireTime() != preTransInfo.getExpireTime()
                || lastTransInfo.getCurrentTime() != preTransInfo.getCurrentTime()) {
            CountDownHelper.getInstance().start(countTime * 1000L, 1000L);

            if (countDownListener == null) {
                countDownListener = new CountDownHelper.CountDownCallback() {
                    @Override
                    public void onFinish() {
                        PayAnalyse.trackEvent("b_pay_ozrb8tz2_sc",
                                new AnalyseUtils.Builder()
                                        .add("scene", "onFinish")
                                        .params);
                        queryOrder();
                    }
                };
            }
            // Registration is repeated on every restart; onDestroy removes all listeners
            // registered for this context.
            CountDownHelper.getInstance().register(getContext(), countDownListener);

            lastTransInfo = preTransInfo;
        }
    }

    /**
     * Sends the order query whose reply createOrderTimeoutCallback handles; the listener and call
     * join the shared lists so cancelAllCalls can stop them.
     */
    private void queryOrder() {
        PayRequestListener payRequestListener = createOrderTimeoutCallback();
        callbacks.add(payRequestListener);
        calls.add(
                RetrofitClientManager.getInstance().create(PayRequestService.class,
                        payRequestListener,
                        63)
                        .queryOrder(tradeNo,
                                getCashierPayToken(),
                                "1",
                                PaymentDataUtils.get("outer_business_data"),
                                PaymentDataUtils.get("ext_dim_stat"))
        );
    }

    /**
     * Returns "" when no native info exists; optString also yields "" when the key is absent.
     */
    private String getCashierPayToken() {
        JSONObject jsonObject = getNativeInfo();
        if (jsonObject == null) {
            return "";
        }
        return jsonObject.optString("cashier_paytoken");
    }

    /**
     * Parses the transmission parameter once and caches its native-info object; a parse failure is
     * only printed, leaving the cache null so the next call tries again.
     */
    private JSONObject getNativeInfo() {
        if (nativeInfo != null) {
            return nativeInfo;
        }
        String transmissionParamStr = PaymentDataUtils.get("transmission_param");
        try {
            if (!TextUtils.isEmpty(transmissionParamStr)) {
                JSONObject transmissionParamObject = new JSONObject(transmissionParamStr);
                nativeInfo = transmissionParamObject.optJSONObject("mtp_native_info");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nativeInfo;
    }

    /**
     * Called with the activity's resume state; the fragment looked up by TAG records it and
     * immediately re-evaluates the credit-open refresh. Does nothing when no instance is added.
     */
    public static void setResumed(FragmentActivity activity, boolean resumed) {
        MTHalfPageHomeFragment fragment = (MTHalfPageHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TAG);
        if (fragment != null) {
            fragment.resumed = resumed;
            fragment.checkCreditOpenResult();
        }
    }

    /**
     * Removes every pending handler task, including queued top-fragment checks, then detaches and
     * cancels the hello-pay refresh; other tracked calls are left alone.
     */
    private void cancelRequests() {
        handler.removeCallbacksAndMessages(null);
        if (helloPayCallback != null) {
            callbacks.remove(helloPayCallback);
            helloPayCallback = null;
        }
        if (helloPayCall != null) {
            helloPayCall.cancel();
            calls.remove(helloPayCall);
            helloPayCall = null;
        }
    }

    /**
     * If the home page is on top, resumed and needs refresh, a check is posted after 500 ms.
     * Otherwise the refresh is cancelled unless the home page is on top, not resumed and credit
     * opening is pending; for example top=home, resumed=false, pending=true keeps the request
     * alive.
     */
    private void checkCreditOpenResult() {
        if (getActivity() == null) {
            return;
        }

        Fragment topMost = getActivity().getSupportFragmentManager().findFragmentById(R.id.content);

        if (topMost instanceof MTHalfPageHomeFragment
                && resumed
                && needRefresh) {
            // The one-element array lets the delayed task receive the top fragment that
            // checkTopFragment reads again when it runs.
            handler.postDelayed(TopFragmentCheckTask.create(this, new Fragment[]{topMost}), 500L);
        } else {
            if (!(topMost instanceof MTHalfPageHomeFragment)
                    || resumed
                    || !creditOpenPending) {
                cancelRequests();
            }
        }
    }

    // 首页仍在最上层且需要刷新时，重新请求收银台数据
    public static void checkTopFragment(MTHalfPageHomeFragment fragment, Fragment[] fragmentContent) {
        if (fragment.getActivity() == null) {
            return;
        }
        // The top fragment is looked up again because it may have changed during the 500 ms delay;
        // the result is written back into the shared array.
        fragmentContent[0] = fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.content);

        if (fragmentContent[0] instanceof MTHalfPageHomeFragment
                && fragment.resumed
                && fragment.needRefresh) {
            // Cleared before the request is sent, so a second check arriving before the response
            // cannot send another refresh.
            fragment.needRefresh = false;

            // A cached source value takes precedence; the stored payment data is read only when
            // the cache is empty.
            String nbSource = !TextUtils.isEmpty(PaymentDataUtils.cachedNbSource)
                    ? PaymentDataUtils.cachedNbSource
                    : PaymentDataUtils.get("nb_source");
            PayRequestListener payRequestListener = new MTHalfPageHomeFragmentClosure(fragment);
            // Stored in the dedicated fields as well as the lists so cancelRequests can cancel
            // just this refresh later.
            fragment.helloPayCallback = payRequestListener;
            fragment.callbacks.add(payRequestListener);
            fragment.helloPayCall = RetrofitClientManager.getInstance()
                    .create(PayRequestService.class, payRequestListener, 65)
                    .startHelloPayRequest("/qdbdisplay/mtpaycashier",
                            PaymentDataUtils.getAll(),
                            null,
                            FingerprintUtils.getLocalFingerprint(fragment.getActivity(), ""),
                            nbSource,
                            MTPayConfig.getProvider().getFingerprint());
            fragment.calls.add(fragment.helloPayCall);
        }
    }

    /**
     * Listeners are cleared first, then each non-null call not yet cancelled is cancelled; null
     * entries are skipped. Callers run cancelRequests first, so the hello-pay fields are already
     * reset.
     */
    private void cancelAllCalls() {
        callbacks.clear();
        for (Call call : calls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();
    }

    /**
     * Cancels every tracked request, including an order query or earlier prepay, so only this
     * prepay route stays live; pay types that need a payment list also pass their cash payment
     * into the parameters.
     */
    private void startPrepayRoute(MTPayment payment) {
        // 重新发起请求之前取消之前的请求
        cancelRequests();
        cancelAllCalls();

        HashMap<String, String> params;
        Payment cashPayment = null;

        if (PaymentTypeUtils.needPaymentList(payment.getPayType())) {
            cashPayment = PaymentListUtils.getPaymentList(payment);
            params = buildPrepayParams(payment, cashPayment);
        } else {
            params = buildPrepayParams(payment, null);
        }

        PayRequestListener prepayCallback = new PrepayRouteCallback();
        callbacks.add(prepayCallback);

        HashMap<String, Object> analyseTags = new HashMap<String, Object>();
        analyseTags.put("scene", "confirm_button");
        analyseTags.put("pay_type", payment.getPayType());
        PayAnalyse.trackRequestStart("/qdbpay/prepayroute",
                "b_pay_qdbpay_prepayroute_start_sc",
                analyseTags);
        PayAnalyse.trackStart("qdbpay_prepayroute_start");

        prepayCall = RetrofitClientManager
                .getInstance()
                .create(PayRequestService.class, prepayCallback, 714)
                .prepayroute(params);
        calls.add(prepayCall);

        // Records the prepay-route path as the current request path in the shared payment data.
        PaymentDataUtils.put("current_url", "/qdbpay/prepayroute");
    }

    /**
     * Used after a special pay type is chosen in the selection sheet; unlike startPrepayRoute it
     * cancels nothing first, builds parameters without a cash payment and tags the scene as
     * select_dialog.
     */
    private void startPrepayRouteForSelection(MTPayment payment, Payment cashPayment) {
        HashMap<String, String> params;
        params = buildPrepayParams(payment, null);

        PayRequestListener prepayCallback = new PrepayRouteCallback();
        callbacks.add(prepayCallback);

        HashMap<String, Object> analyseTags = new HashMap<String, Object>();
        analyseTags.put("scene", "select_dialog");
        analyseTags.put("pay_type", payment.getPayType());
        PayAnalyse.trackRequestStart("/qdbpay/prepayroute",
                "b_pay_qdbpay_prepayroute_start_sc",
                analyseTags);
        PayAnalyse.trackStart("qdbpay_prepayroute_start");

        prepayCall = RetrofitClientManager
                .getInstance()
                .create(PayRequestService.class, prepayCallback, 714)
                .prepayroute(params);
        calls.add(prepayCall);

        PaymentDataUtils.put("current_url", "/qdbpay/prepayroute");
    }

    /**
     * A true result finishes the pay process; a false, missing or non-object result shows the
     * timeout dialog. Progress is shown on start and hidden on final, and those steps are skipped
     * once the activity is gone.
     */
    private PayRequestListener createOrderTimeoutCallback() {
        return new PayRequestListener() {
            @Override
            public void onRequestSucc(int requestCode, Object response) {
                PayAnalyse.trackEvent("b_ruzoirdm",
                        new AnalyseUtils.Builder()
                                .add("scene", "订单超时")
                                .params);
                if (response instanceof JsonObject
                        && ((JsonObject) response).get("result") != null) {
                    JsonObject responseObject = (JsonObject) response;
                    // getAsBoolean reads the result element; true means the order no longer needs
                    // this page, so the process finishes.
                    if (responseObject.get("result").getAsBoolean()) {
                        PayActivity.finishProcess(getContext());
                    } else {
                        PayAnalyse.trackEvent("b_bbmRU", new AnalyseUtils.LabBuilder().withDefaults().map);
                        showPayTimeoutDialog(MTHalfPageHomeFragment.this);
                    }
                } else {
                    PayAnalyse.trackEvent("b_bbmRU", new AnalyseUtils.LabBuilder().withDefaults().map);
                    showPayTimeoutDialog(MTHalfPageHomeFragment.this);
                }
            }

            @Override
            public void onRequestException(int requestCode, Exception e) {
                PayAnalyse.trackEvent("b_ruzoirdm",
                        new AnalyseUtils.Builder()
                                .add("scene", "订单超时")
                                .params);
                // The dialog needs a live activity, so failures arriving after the activity is
                // gone are only tracked.
                if (getActivity() == null || ActivityUtils.isActivityDestroyed(getActivity())) {
                    return;
                }

                showPayTimeoutDialog(MTHalfPageHomeFragment.this);
            }

            @Override
            public void onRequestFinal(int requestCode) {
                if (getActivity() == null || ActivityUtils.isActivityDestroyed(getActivity())) {
                    return;
                }

                PayBaseActivity activity = getPayBaseActivity(MTHalfPageHomeFragment.this);
                if (activity != null) {
                    activity.hideProgress();
                }
            }

            @Override
            public void onRequestStart(int requestCode) {
                if (getActivity() == null || ActivityUtils.isActivityDestroyed(getActivity())) {
                    return;
                }

                PayBaseActivity activity = getPayBaseActivity(MTHalfPageHomeFragment.this);
                if (activity != null) {
                    activity.showProgress(true, PayBaseActivity.ProcessType.HELLO_PAY, null);
                }
            }
        };
    }

    /**
     * Shows a single-button timeout dialog whose button goes to TimeoutRetryClickListener; skipped
     * when the activity is missing or destroyed.
     */
    public static void showPayTimeoutDialog(MTHalfPageHomeFragment fragment) {
        if (fragment.getActivity() == null || ActivityUtils.isActivityDestroyed(fragment.getActivity())) {
            return;
        }

        BasePayDialog.Builder builder = new PayDialog.Builder(fragment.getActivity())
                .setCid("c_pay_1a1khvv9")
                .setAnalyseParams(fragment.buildAnalyseParams());
        builder.title = "支付超时";
        builder.message = "超过支付有效时间，请重新下单";
        builder.addButton("重新下单", new TimeoutRetryClickListener(fragment))
                .create().show();
    }

    /**
     * Releases the view, cancels the refresh and every tracked call, then removes all countdown
     * listeners for this context so no tick reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        homeView.onDestroy();
        cancelRequests();
        cancelAllCalls();
        CountDownHelper.getInstance().unregisterAll(getContext());
    }

    /**
     * All prepay parameters come from the current desk, the chosen payment, an optional cash
     * payment and the stored pay token.
     */
    private HashMap<String, String> buildPrepayParams(MTPayment payment, Payment cashPayment) {
        return PrepayParamsBuilder.build(
                getContext(),
                preCashDesk,
                payment,
                cashPayment,
                payToken);
    }

    /**
     * Retrying leaves the pay flow with the given code rather than restarting it here, then logs
     * the click.
     */
    public static void onTimeoutDialogRetry(MTHalfPageHomeFragment fragment, Dialog dialog) {
        PayActivity.exitPay(fragment.getContext(), "", -9753);
        PayAnalyse.trackIndexedEvent("c_pay_1a1khvv9", "b_pay_6llxb3jv_mc",
                "支付超时半页-重新下单btn",
                fragment.buildAnalyseParams(),
                StatisticsUtils.EventType.CLICK, -1);
    }

    /**
     * Adds the transaction id, or "-999" when it is empty, plus trade number and pay version to
     * the base analytics tags.
     */
    @Override
    public HashMap<String, Object> buildAnalyseParams() {
        HashMap<String, Object> tags = super.buildAnalyseParams();
        if (!TextUtils.isEmpty(AnalyseParams.transId)) {
            tags.put("transid", AnalyseParams.transId);
        } else {
            tags.put("transid", "-999");
        }
        tags.put("tradeNo", AnalyseUtils.tradeNo);
        tags.put("nb_version", PayConfig.getInstance().getPayVersion());
        return tags;
    }

    /**
     * Request codes match the launches in this class: 1 and 2 are selection sheets, 800 the
     * credit-open half page, 666 a bank-card result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK
                    && data != null) {
                MTPayment payment = (MTPayment) data.getSerializableExtra("result");
                // Special pay types go straight to a prepay route without popping the sheet; any
                // other type only updates the current payment and closes the sheet.
                if (PaymentConstants.SPECIAL_PAY_TYPES.contains(payment.getPayType())) {
                    // 数据统计
                    DeskAnalyse.trackPayType(payment.getPayType());

                    // 特殊支付方式直接发起prepayroute
                    startPrepayRouteForSelection(payment, null);
                } else {
                    homeView.updateCurrentPayment(payment);
                    FragmentUtils.popBackStack(getActivity());
                }
            } else {
                // A cancelled selection or one with no data just closes the sheet.
                FragmentUtils.popBackStack(getActivity());
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Payment payment = (Payment) data.getSerializableExtra("result");
                homeView.selectPayment(payment);
            }
            // For code 2 the sheet is closed whether or not a payment came back.
            FragmentUtils.popBackStack(getActivity());
        } else if (requestCode == 800) {
            HalfPageFragment.handleResult(resultCode, data, new HalfPageFragment.Callback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    // A failed credit-open page only shows a toast and logs; pendingPayment stays
                    // set.
                    ToastUtils.show(getActivity(), getString(R.string.mpay__open_credit_pay_error));

                    PayAnalyse.trackEvent("b_pay_credit_open_back_to_cashier_sc",
                            new AnalyseUtils.Builder()
                                    .add("errorCode", Integer.valueOf(errorCode))
                                    .add("errorMessage", errorMessage)
                                    .add("scene", Integer.valueOf(7))
                                    .add("url", creditOpenUrl)
                                    .params);
                }

                @Override
                public void onResult(String result) {
                    handleCreditOpenResult(MTHalfPageHomeFragment.this, result);

                    PayAnalyse.trackEvent("b_pay_credit_open_back_to_cashier_sc",
                            new AnalyseUtils.Builder()
                                    .add("result", result)
                                    .add("scene", Integer.valueOf(7))
                                    .add("url", creditOpenUrl)
                                    .params);
                }
            });
        } else if (requestCode == 666) {
            IBankcardData bankcardData = data != null
                    ? (IBankcardData) data.getSerializableExtra("result")
                    : null;
            // Only an MTPayment result updates the view and starts a prepay route; other card data
            // or a null intent is ignored.
            if (bankcardData instanceof MTPayment) {
                MTPayment payment = (MTPayment) bankcardData;
                homeView.updateCurrentPayment(payment);
                startPrepayRoute(payment);
            }
        }
    }

    /**
     * Consumes back while attached by routing to the retain page; returns false when detached so
     * the host handles it.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() == null) {
            return false; // pass through
        }

        closeWithAnalytics();
        return true; // intercept
    }

    public static PayBaseActivity getProgressDialog(MTHalfPageHomeFragment fragment) {
        return getPayBaseActivity(fragment);
    }

    /**
     * Null when the host is not a PayBaseActivity, which is why every progress call in this class
     * checks it first.
     */
    public static PayBaseActivity getPayBaseActivity(MTHalfPageHomeFragment fragment) {
        return fragment.getActivity() instanceof PayBaseActivity ? (PayBaseActivity) fragment.getActivity() : null;
    }

    /**
     * Parses the credit-open result: status 3 applies the pending payment, marks credit opened,
     * requests a refresh and pays; status 2 shows a failure toast; other statuses and empty
     * results do nothing. Missing keys or bad JSON are logged.
     */
    public static void handleCreditOpenResult(
            MTHalfPageHomeFragment fragment,
            String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                int openStatus = json.getInt("fd_maidan_opened_status");
                if (openStatus == 3) {
                    fragment.homeView.updateCurrentPayment(fragment.pendingPayment);
                    CreditPayUtils.setCreditOpened(true);
                    fragment.needRefresh = true;
                    // startPrepayRoute cancels any running refresh, so the needRefresh flag set
                    // just above is what lets checkTopFragment reload data later.
                    fragment.startPrepayRoute(fragment.pendingPayment);
                } else if (openStatus == 2) {
                    ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.mpay__open_credit_pay_fail));
                }
            } catch (JSONException e) {
                AnalyseUtils.logException(e,
                        "dealCreditPayOpenResult",
                        new AnalyseUtils.Builder()
                                .add("message", e.getMessage())
                                .params);
            }
        }
    }

    /**
     * Confirm has two paths: a payment that still needs credit opening goes to the credit half
     * page; otherwise the agreement check may block, and if it passes a prepay route starts.
     */
    public static void onConfirmPayClick(final MTHalfPageHomeFragment fragment, MTPayment payment) {
        PayAnalyse.trackEvent("c_pay_gd33wlbs",
                "b_pay_kpq5cfev_mc",
                "星禾独立支付收银台-确认支付",
                new AnalyseUtils.Builder()
                        .add("trans_id", AnalyseParams.transId)
                        .params, StatisticsUtils.EventType.CLICK);
        DeskAnalyse.trackPayType(payment.getPayType());
        if (CreditPayUtils.hasCreditOpen(payment)) {
            // The payment and URL are kept on the fragment because the outcome arrives later in
            // onActivityResult under code 800, whose analytics read the URL.
            fragment.pendingPayment = payment;
            fragment.creditOpenUrl = CreditPayUtils.buildCreditOpenUrl(fragment.getActivity(),
                    payment.getCreditPayOpenInfo().getUrl(),
                    "independentPayCashierIndex", CreditPayUtils.getCashierIndex(fragment.getActivity()));
            HalfPageFragment.Builder builder = new HalfPageFragment.Builder(
                    "credit_half_page",
                    fragment.creditOpenUrl,
                    payment.getCreditPayOpenInfo().getData(),
                    800);
            builder.statusBarColor = UiUtils.getStatusBarColor();
            // Alpha 00 in this ARGB string makes the half-page background fully transparent.
            builder.backgroundColor = "#00FFFFFF";
            HalfPageFragment.show(fragment, builder);
            PayAnalyse.trackEvent("b_pay_credit_open_leave_cashier_sc",
                    new AnalyseUtils.Builder()
                            .add("url", fragment.creditOpenUrl)
                            .add("scene", Integer.valueOf(7))
                            .params);
        } else {
            // Payment is blocked with the agreement's tip only when credit pay is enabled, an
            // agreement is required and present, can be checked and is still unchecked.
            if (!CreditPayUtils.isCreditPayDisabled()
                    && HalfPageChecker.needAgreement(payment)
                    && payment.getAgreement() != null
                    && payment.getAgreement().canCheck()
                    && !payment.getAgreement().isChecked()) {
                ToastUtils.show(fragment.getActivity(), payment.getAgreement().getUnCheckedTip());
                return;
            }

            fragment.startPrepayRoute(payment);
        }
    }

    /**
     * Entry for resume notifications; runs the same refresh-or-cancel decision as setResumed
     * without changing resumed.
     */
    public static void onFragmentResumed(MTHalfPageHomeFragment fragment) {
        fragment.checkCreditOpenResult();
    }

    /**
     * Inner class so it can reach the host's activity and retryable flag; each prepay route gets
     * its own instance.
     */
    final class PrepayRouteCallback implements PayRequestListener {

        private PrepayRouteCallback() {
        }

        @Override
        public void onRequestSucc(int requestCode, Object response) {
            // A BankInfo reply starts the pay process, hiding progress first unless
            // needKeepProgress says the next step keeps it; any other reply only hides progress.
            // Success is tracked in both cases.
            if (response instanceof BankInfo) {
                BankInfo bankInfo = (BankInfo) response;
                if (!needKeepProgress(bankInfo) && getPayBaseActivity(MTHalfPageHomeFragment.this) != null) {
                    getPayBaseActivity(MTHalfPageHomeFragment.this).hideProgress();
                }
                PayProcessUtils.startProcess(getActivity(), bankInfo);
            } else {
                if (getPayBaseActivity(MTHalfPageHomeFragment.this) != null) {
                    getPayBaseActivity(MTHalfPageHomeFragment.this).hideProgress();
                }
            }

            PayAnalyse.trackEvent("qdbpay_prepayroute_succ", null);
            PayAnalyse.trackRequestSuccess("/qdbpay/prepayroute",
                    "b_pay_qdbpay_prepayroute_succ_sc",
                    null);
        }

        /**
         * For desk type 4 progress stays while there is no pre desk; otherwise it stays only for a
         * non-credit card needing SMS verification while no process is running.
         */
        private boolean needKeepProgress(BankInfo bankInfo) {
            DeskData deskData = BankcardUtils.toDeskData(bankInfo, null);
            if (DeskDataUtils.getDeskType(BankcardUtils.getCardType(bankInfo)) == 4) {
                return DeskDataUtils.getPreDesk(deskData) == null;
            }
            return !BankcardUtils.isCreditCard(bankInfo)
                    && !PayProcessUtils.isProcessing()
                    && BankcardUtils.needSmsVerify(bankInfo);
        }

        @Override
        public void onRequestStart(int requestCode) {
            if (getPayBaseActivity(MTHalfPageHomeFragment.this) != null) {
                getPayBaseActivity(MTHalfPageHomeFragment.this)
                        .showProgressWithListener(true,
                                PayBaseActivity.ProcessType.HELLO_PAY,
                                null,
                                PrepayProgressListener.create(this));
            }
        }

        @Override
        public void onRequestException(int requestCode, Exception e) {
            if (getPayBaseActivity(MTHalfPageHomeFragment.this) != null) {
                getPayBaseActivity(MTHalfPageHomeFragment.this).hideProgress();
            }
            PayAnalyse.trackRequestFailure("/qdbpay/prepayroute",
                    "b_pay_qdbpay_prepayroute_fail_sc",
                    e);
            PayAnalyse.trackFailure("qdbpay_prepayroute_fail", e);
            // The retry flag is consumed by one failure: that failure is swallowed and the next
            // one reaches handleError.
            if (retryable) {
                retryable = false;
            } else {
                PayErrorUtils.handleError(getActivity(), e, 3);
            }
        }

        /**
         * Nothing to do here, since success and failure each hide the progress themselves.
         */
        @Override
        public void onRequestFinal(int requestCode) {
        }
    }
}
