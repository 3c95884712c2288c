/*
 * Shows a half-page prompt for when the balance cannot cover a payment, filled from the
 * PayErrorGuide inside the BankInfo argument. Each button carries a flag that onButtonClick turns
 * into one of three actions: close the cashier, pay with the recommended payment (opening a credit
 * half page first if needed), or follow the decision strategy, which may open a bank selection
 * list. Results from those screens come back through onActivityResult under request codes 20, 1000
 * and 666. They end either in processPay, which hands a rebuilt BankInfo to PayProcessor, or in a
 * prepayroute request whose callbacks arrive here under request code 11. payErrorGuide and
 * bankInfo are set once in onCreate and read by every later step.
 */
package com.meituan.android.pay.dialogfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.common.analyse.PayAnalyse;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.data.IBankcardData;
import com.meituan.android.pay.common.payment.data.PaymentTypes;
import com.meituan.android.pay.common.payment.utils.PaymentDataUtils;
import com.meituan.android.pay.common.payment.utils.PaymentListUtils;
import com.meituan.android.pay.common.selectdialog.bean.WalletPaymentListPage;
import com.meituan.android.pay.desk.component.bean.balanceinsufficientguide.AIDecisionInfo;
import com.meituan.android.pay.desk.component.bean.balanceinsufficientguide.DialogPage;
import com.meituan.android.pay.desk.component.bean.balanceinsufficientguide.PayErrorGuide;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.pay.fragment.MTHalfPageBankSelectFragment;
import com.meituan.android.pay.fragment.MTHalfPageHomeFragment;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.process.PayProcessor;
import com.meituan.android.pay.process.PrepayResultHandler;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.pay.utils.CreditUtils;
import com.meituan.android.pay.utils.PayErrorUtils;
import com.meituan.android.pay.utils.PayParamUtils;
import com.meituan.android.pay.utils.PrepayParamsUtils;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.analyse.AnalyseParams;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.common.utils.LoadingUtils;
import com.meituan.android.paybase.config.PayConfig;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.StatisticsUtils;
import com.meituan.android.paybase.utils.ViewUtils;
import com.meituan.android.paycommon.lib.fragment.HalfPageFragment;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClientManager;
import com.meituan.android.paycommon.lib.utils.FragmentUtils;
import com.meituan.android.paycommon.lib.utils.ViewStyleUtils;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own PayRequestListener, so the progress, success and failure callbacks of the
 * prepayroute request it starts all land in this instance.
 */
public class HalfPageBalanceInsufficientGuideFragment extends PayBaseFragment implements PayRequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the argument or its guide is missing; onViewCreated binds buttons only when
     * it is non-null, which is what lets onButtonClick dereference it without checks.
     */
    public PayErrorGuide payErrorGuide;
    /**
     * The incoming BankInfo. Its outer params are copied into every BankInfo that buildBankInfo
     * creates, and they supply the pay_token for prepayroute.
     */
    public BankInfo bankInfo;
    /**
     * Set only when the recommended payment needs credit opened. It is read again when tracking
     * the request 1000 result, and it is still null if that half page was opened some other way.
     */
    public String creditUrl;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the inflated layout is shown with default
        // texts and no click handlers.
        if (getArguments() != null) {
            bankInfo = (BankInfo) getArguments().getSerializable("bankInfo");
            if (bankInfo != null) {
                payErrorGuide = bankInfo.getPayErrorGuide();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The cast assumes the host activity is a PayBaseActivity, and the action bar is hidden so
        // the half page covers the screen alone.
        super.onActivityCreated(savedInstanceState);
        ((PayBaseActivity) getActivity()).getSupportActionBar().hide();
    }

    /**
     * Only bankInfo is stored under the key "bankInfo", which is what onCreate reads back;
     * building through this method is what gives onCreate its data.
     */
    public static HalfPageBalanceInsufficientGuideFragment newInstance(BankInfo bankInfo, HashMap<String, String> extraData) {
        HalfPageBalanceInsufficientGuideFragment fragment = new HalfPageBalanceInsufficientGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankInfo", bankInfo);
        bundle.putSerializable("extraData", null);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.mpay__dialog_balance_insufficient_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both levels are checked because the guide can exist without a dialog page; in that case
        // nothing is filled or bound.
        if (payErrorGuide != null && payErrorGuide.getDialogPage() != null) {
            DialogPage dialogPage = payErrorGuide.getDialogPage();
            ((TextView) view.findViewById(R.id.title)).setText(dialogPage.getPageTitle());
            ((TextView) view.findViewById(R.id.tip)).setText(dialogPage.getPageTip());
            view.findViewById(R.id.dialog_bg).setBackgroundColor(getResources().getColor(R.color.mpay__bg_dialog));
            // The cancel view always gets flag 0, while the two text buttons take flags from the
            // server page, so either of them can carry any of the three actions.
            bindButtonClick(view.findViewById(R.id.cancel), 0);

            TextView topButton = (TextView) view.findViewById(R.id.top_button);
            topButton.setText(dialogPage.getMainButton());
            ViewUtils.setBackground(topButton,
                    getResources().getDrawable(R.drawable.mpay__half_page_bg_alert_right_btn_selector));
            // For example, a mainButtonFlag of 1 makes the top button pay with the recommended
            // payment.
            bindButtonClick(topButton, dialogPage.getMainButtonFlag());

            TextView bottomButton = (TextView) view.findViewById(R.id.bottom_button);
            bottomButton.setText(dialogPage.getMinorButton());
            bindButtonClick(bottomButton, dialogPage.getMinorButtonFlag());

            // Only the top button gets the shared style; the bottom one keeps the layout's look.
            ViewStyleUtils.applyStyle(getContext(), topButton);
            // Exposure event; "-999" is sent whenever the trans id, recommended payment or trade
            // number is absent.
            PayAnalyse.trackIndexedEvent("c_pay_gd33wlbs", "b_pay_6utiznpt_mv", "\u72ec\u7acb\u6536\u94f6\u53f0-\u4f59\u989d\u4e0d\u8db3\u5f39\u7a97",
                    new AnalyseUtils.Builder()
                            .put("trans_id", !TextUtils.isEmpty(AnalyseParams.transId) ? AnalyseParams.transId : "-999")
                            .put("nb_version", PayConfig.getConfig().getPayVersion())
                            .put("pay_type",payErrorGuide.getRecommendPayment()!=null?payErrorGuide.getRecommendPayment().getPayType():"-999")
                            .put("tradeNo",AnalyseUtils.tradeNo==null?"-999":AnalyseUtils.tradeNo)
                            .params,
                    StatisticsUtils.EventType.VIEW, -1
            );
        }
    }

    /**
     * The lambda captures this fragment and the flag, so one static handler serves every button.
     */
    private void bindButtonClick(View button, int buttonId) {
        button.setOnClickListener(clickedView -> onButtonClick(this, buttonId, clickedView));
    }

    // buttonId: 0 closes the cashier, 1 pays with the recommended payment, 2 follows the AI decision strategy
    public static void onButtonClick(HalfPageBalanceInsufficientGuideFragment fragment, int buttonId, View button) {
        // Flags other than 0, 1 and 2 match no branch, so such a click does nothing and tracks
        // nothing.
        if (buttonId == 0) {
            PayActivity.finishWithError(fragment.getContext(), fragment.getString(R.string.mpay__cancel_msg21), -11034);

            PayAnalyse.trackIndexedEvent("c_pay_gd33wlbs", "b_pay_ya81p8g9_mc", "\u72ec\u7acb\u6536\u94f6\u53f0-\u9000\u51fa\u4f59\u989d\u4e0d\u8db3\u5f39\u7a97",
                    new AnalyseUtils.Builder()
                            .put("trans_id", !TextUtils.isEmpty(AnalyseParams.transId) ? AnalyseParams.transId : "-999")
                            .put("nb_version", PayConfig.getConfig().getPayVersion())
                            .put("pay_type",fragment.payErrorGuide.getRecommendPayment()!=null?fragment.payErrorGuide.getRecommendPayment().getPayType():"-999")
                            .put("tradeNo",AnalyseUtils.tradeNo==null?"-999":AnalyseUtils.tradeNo)
                            .params,
                    StatisticsUtils.EventType.CLICK, -1
            );
        } else if (buttonId == 1) {
            PayAnalyse.trackIndexedEvent("c_pay_gd33wlbs", "b_pay_88xb8gdp_mc", "\u72ec\u7acb\u6536\u94f6\u53f0-\u4f59\u989d\u4e0d\u8db3\u5f39\u7a97-\u70b9\u51fb\u63a8\u8350\u652f\u4ed8\u65b9\u5f0f",
                    new AnalyseUtils.Builder()
                            .put("trans_id", !TextUtils.isEmpty(AnalyseParams.transId) ? AnalyseParams.transId : "-999")
                            .put("nb_version", PayConfig.getConfig().getPayVersion())
                            .put("pay_type", fragment.payErrorGuide.getRecommendPayment()!=null?fragment.payErrorGuide.getRecommendPayment().getPayType():"-999")
                            .put("tradeNo", AnalyseUtils.tradeNo==null?"-999":AnalyseUtils.tradeNo)
                            .params,
                    StatisticsUtils.EventType.CLICK, -1
            );

            // The recommended payment may be null; the else branch then builds a BankInfo whose
            // pay_type_unique_key is "".
            MTPayment mtPayment = fragment.payErrorGuide.getRecommendPayment();
            if (mtPayment != null && CreditUtils.needsCreditOpen(mtPayment)) {
                // The view is made invisible, not removed, so showView can bring it back if
                // opening credit fails or is abandoned.
                fragment.hideView();
                fragment.creditUrl = CreditUtils.buildCreditUrl(fragment.getActivity(), mtPayment.getCreditPayOpenInfo().getUrl(), "independentPayCashierPayFailGuide", CreditUtils.buildCreditExtra(fragment.getActivity()));
                // Request code 1000 is what routes the half page's result back into
                // onActivityResult.
                HalfPageFragment.HalfPageParams halfPageParams = new HalfPageFragment.HalfPageParams("credit_half_page", fragment.creditUrl, mtPayment.getCreditPayOpenInfo().getData(), 1000);
                halfPageParams.height = PayParamUtils.getDefaultHeight();
                // A fully transparent background, with the default height from PayParamUtils.
                halfPageParams.backgroundColor = "#00FFFFFF";
                HalfPageFragment.showHalfPage(fragment, halfPageParams);
                PayAnalyse.trackEvent("b_pay_credit_open_leave_cashier_sc", new AnalyseUtils.Builder().put("url", fragment.creditUrl).put("scene", 9).params);
            } else {
                // No credit step is needed, so payment proceeds straight away with the recommended
                // payment.
                fragment.processPay(fragment.buildBankInfo(fragment.payErrorGuide.getRecommendPayment()));
            }
        } else if (buttonId == 2) {
            AIDecisionInfo decisionInfo = fragment.payErrorGuide.getDecisionInfo();
            if (decisionInfo != null) {
                // For this strategy the guide is hidden and the bank list is opened with request
                // code 20. The preselected key is the first usable payment, or null. If the wallet
                // list page is missing, nothing opens but the click is still tracked below.
                if (TextUtils.equals(decisionInfo.getStrategy(), "preposed-mtcashier")) {
                    WalletPaymentListPage walletPaymentListPage = fragment.payErrorGuide.getWalletPaymentListPage();
                    if (walletPaymentListPage != null) {
                        FragmentUtils.hideFragment(fragment.getActivity(), fragment);

                        MTHalfPageBankSelectFragment bankSelectFragment =
                                MTHalfPageBankSelectFragment.newInstance(fragment, walletPaymentListPage,
                                        fragment.getFirstPayment() == null ? null : fragment.getFirstPayment().getPayTypeUniqueKey(),
                                        null, 20);
                        FragmentUtils.addFragment(fragment.getActivity(), bankSelectFragment);
                    }
                } else if (TextUtils.equals(decisionInfo.getStrategy(), "standard-cashier")) {
                    // Any strategy other than these two changes nothing on screen; only the
                    // tracking below runs, with type "".
                    PayActivity.finishWithError(fragment.getContext(), fragment.getString(R.string.mpay__cancel_msg21), -11034);
                }

                // Tracked after either strategy branch whenever decision info exists, so the event
                // goes out even when no screen was opened.
                PayAnalyse.trackIndexedEvent("c_pay_gd33wlbs", "b_pay_s1u0925d_mc", "\u72ec\u7acb\u6536\u94f6\u53f0-\u4f59\u989d\u4e0d\u8db3\u5f39\u7a97-\u70b9\u51fb\u5176\u4ed6\u652f\u4ed8\u65b9\u5f0f",
                        new AnalyseUtils.Builder()
                                .put("trans_id", !TextUtils.isEmpty(AnalyseParams.transId) ? AnalyseParams.transId : "-999")
                                .put("nb_version", PayConfig.getConfig().getPayVersion())
                                .put("pay_type", fragment.payErrorGuide.getRecommendPayment()!=null?fragment.payErrorGuide.getRecommendPayment().getPayType():"-999")
                                .put("type", fragment.buildStrategyType(decisionInfo.getStrategy()))
                                .put("tradeNo",AnalyseUtils.tradeNo==null?"-999":AnalyseUtils.tradeNo)
                                .params,
                        StatisticsUtils.EventType.CLICK, -1
                );
            } else {
                PayActivity.finishWithError(fragment.getContext(), fragment.getString(R.string.mpay__cancel_msg21), -11034);
            }
        }
    }

    /**
     * Maps a strategy to the tracking type: "standard-cashier" gives "1", "preposed-mtcashier"
     * gives "2", anything else gives "".
     */
    private String buildStrategyType(String strategy) {
        switch (strategy) {
            case "standard-cashier":
                return "1";
            case "preposed-mtcashier":
                return "2";
            default:
                return "";
        }
    }

    /**
     * INVISIBLE keeps the layout space and the view tree, so showView can restore it without
     * redrawing state. This is a no-op before the view exists.
     */
    private void hideView() {
        if (getView() != null) {
            getView().setVisibility(View.INVISIBLE);
        }
    }

    private void showView() {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new BankInfo rather than changing the incoming one. It carries a PreCashDesk made
     * from the guide's wallet list page and trans info, one pay_type_unique_key entry, and the
     * original outer params.
     */
    private BankInfo buildBankInfo(MTPayment payment) {
        BankInfo bankInfo = new BankInfo();
        PreCashDesk preCashDesk = new PreCashDesk();
        preCashDesk.setWalletPaymentListPage(payErrorGuide.getWalletPaymentListPage());
        preCashDesk.setTransInfo(payErrorGuide.getTransInfo());

        HashMap<String, String> payAroundParams = new HashMap<>();
        // A null payment becomes an empty key instead of a null map value.
        payAroundParams.put("pay_type_unique_key", (payment == null ? "" : payment.getPayTypeUniqueKey()));
        bankInfo.setPayAroundParams(payAroundParams);
        bankInfo.setPreCashDesk(preCashDesk);
        bankInfo.setOuterParams(this.bankInfo.getOuterParams());
        return bankInfo;
    }

    /**
     * Walks the wallet list and returns the first entry that is an MTPayment and not unavailable.
     * It returns null if the page is missing, the list is empty, or every entry is skipped.
     */
    private MTPayment getFirstPayment() {
        WalletPaymentListPage walletPaymentListPage = payErrorGuide.getWalletPaymentListPage();
        if (walletPaymentListPage != null && !CollectionUtils.isEmpty((walletPaymentListPage.getMtPaymentList()))) {
            for (IBankcardData payment : walletPaymentListPage.getMtPaymentList()) {
                if (payment instanceof MTPayment) {
                    if (!PaymentListUtils.isUnavailable(payment)) {
                        return (MTPayment) payment;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Fragments are cleared before the processor runs, so this guide and any half page stacked on
     * it are gone before the next payment step shows its own screens.
     */
    private void processPay(BankInfo bankInfo) {
        FragmentUtils.clearFragments(getActivity());
        PayProcessor.getInstance().processBankInfo(getActivity(), bankInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Paired with afterActivityResult at the end; no branch returns early, so both calls run
        // on every path.
        PrivacyAop.beforeActivityResult();
        super.onActivityResult(requestCode, resultCode, data);
        // Code 20 is the result of the bank selection list opened by the flag 2 path.
        if (requestCode == 20) {
            if (resultCode == Activity.RESULT_OK) {
                MTPayment mtPayment = (MTPayment) data.getSerializableExtra("result");

                // A payment whose type is in PaymentTypes.payTypes and is available goes through
                // prepayroute, but only when outer params exist, because the pay_token comes from
                // them. Otherwise the choice is saved under the guide and paid directly.
                if (PaymentTypes.payTypes.contains(mtPayment.getPayType()) && !PaymentListUtils.isUnavailable((IBankcardData) mtPayment)) {
                    if (bankInfo.getOuterParams() != null) {
                        requestPrepayRoute(mtPayment);
                    }
                } else {
                    PayParamUtils.savePayment(payErrorGuide, mtPayment, "mt_balance_insufficient_params");
                    processPay(buildBankInfo(mtPayment));
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Backing out of the list still pays, using the first usable payment, or an empty
                // key when none is found.
                processPay(buildBankInfo(getFirstPayment()));
            }

        }
        else if (requestCode == 1000) {
            // Code 1000 is the credit half page opened from the flag 1 path.
            HalfPageFragment.handleResult(resultCode, data, new HalfPageFragment.HalfPageCallback() {
                @Override
                public void onResult(@Nullable String result) {
                    dealCreditPayOpenResult(HalfPageBalanceInsufficientGuideFragment.this, result);
                    PayAnalyse.trackEvent("b_pay_credit_open_back_to_cashier_sc", new AnalyseUtils.Builder().put("result", result).put("scene", 9).put("url", creditUrl).params);
                }

                @Override
                public void onError(int errorCode, final String errorMessage) {
                    // On an error the user sees a toast and the hidden guide comes back, so
                    // another button can be chosen.
                    ToastUtils.show(getActivity(), getString(R.string.mpay__open_credit_pay_error));
                    showView();
                    PayAnalyse.trackEvent("b_pay_credit_open_back_to_cashier_sc", new AnalyseUtils.Builder().put("errorCode", errorCode).put("errorMessage", errorMessage).put("scene", 9).put("url", creditUrl).params);
                }
            });
        } else if (requestCode == 666) {
            IBankcardData mtPayment = (IBankcardData) data.getSerializableExtra("result");
            if (mtPayment instanceof MTPayment) {
                sendSwitchPaymentBroadcast((MTPayment) mtPayment);
                requestPrepayRoute((MTPayment) mtPayment);
            }

        }
        PrivacyAop.afterActivityResult();
    }

    private void sendSwitchPaymentBroadcast(MTPayment mtPayment) {
        // A local, in-process broadcast; receivers read the chosen payment from the "MTPayment"
        // extra.
        Intent intent = new Intent("com.meituan.android.cashier.mtCashier.switchPayment");
        intent.putExtra("MTPayment", mtPayment);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Uses buildBankInfo only to get the PreCashDesk for the request parameters. It needs the
     * original outer params to be non-null for pay_token. Request code 11 ties the response to
     * onRequestSucc and onRequestException.
     */
    public final void requestPrepayRoute(MTPayment mtPayment) {
        BankInfo bankInfo = buildBankInfo(mtPayment);
        HashMap<String, String> params = PrepayParamsUtils.buildParams(getActivity(), bankInfo.getPreCashDesk(), mtPayment, null, this.bankInfo.getOuterParams().get("pay_token"));
        HashMap<String, Object> analyseParams = new HashMap<>();
        analyseParams.put("scene", "balance_insufficient");
        analyseParams.put("pay_type", mtPayment.getPayType());
        PayAnalyse.trackRequestStart("/qdbpay/prepayroute", "b_pay_qdbpay_prepayroute_start_sc", analyseParams);
        PayAnalyse.trackStart("qdbpay_prepayroute_start");
        RetrofitClientManager.getInstance().create(PayRequestService.class, this, 11).prepayroute(params);
        // Records the path of the request just sent under "current_url" in the shared payment
        // data.
        PaymentDataUtils.save("current_url", "/qdbpay/prepayroute");
    }

    // fd_maidan_opened_status: 3 means credit pay was opened, 2 means opening failed
    public static void dealCreditPayOpenResult(HalfPageBalanceInsufficientGuideFragment fragment, String result) {
        // An empty result means credit opening gave no answer, so the guide is simply shown again.
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                // getInt throws JSONException when the field is missing or not a number. The
                // exception is only logged, so in that case the view stays invisible.
                int fd_maidan_opened_status = jsonObject.getInt("fd_maidan_opened_status");
                if (fd_maidan_opened_status == 2) {
                    ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.mpay__open_credit_pay_fail));
                    fragment.showView();
                    return;
                } else if (fd_maidan_opened_status == 3) {
                    MTPayment mtPayment = fragment.payErrorGuide.getRecommendPayment();
                    CreditUtils.setNeedRefresh(true);
                    MTHalfPageHomeFragment.markNeedRefresh(fragment.getActivity());
                    fragment.sendSwitchPaymentBroadcast(mtPayment);
                    fragment.requestPrepayRoute(mtPayment);
                } else {
                    // Any other status, for example 1, just shows the guide again without a toast.
                    fragment.showView();
                }
            } catch (JSONException e) {
                AnalyseUtils.logException(e, "dealCreditPayOpenResult", new AnalyseUtils.Builder().put("message", e.getMessage()).params);
            }
        } else {
            fragment.showView();
        }
    }

    @Override
    public void onRequestSucc(int requestCode, Object result) {

        // Only request 11 is handled, and only a BankInfo result is passed on; any other result
        // type is dropped without tracking.
        switch (requestCode) {
            case 11:
                if (result instanceof BankInfo) {
                    PayAnalyse.trackEvent("qdbpay_prepayroute_succ", null);
                    PayAnalyse.trackRequestSuccess("/qdbpay/prepayroute", "b_pay_qdbpay_prepayroute_succ_sc", null);
                    PrepayResultHandler.handlePrepayResult(getActivity(), (BankInfo) result);
                }
                break;
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        switch (requestCode) {
            case 11:
                PayAnalyse.trackRequestFailure("/qdbpay/prepayroute", "b_pay_qdbpay_prepayroute_fail_sc", exception);
                PayAnalyse.trackFailure("qdbpay_prepayroute_fail", exception);
                // The guide is removed before the error is handled, so the error handling runs
                // without it on screen.
                FragmentUtils.removeFragment(getActivity(), this);
                PayErrorUtils.handleError(getActivity(), exception, 3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        // Progress is shown and hidden only when the host is a PayActivity; with other hosts these
        // callbacks do nothing.
        if (getActivity() instanceof PayActivity) {
            ((PayActivity) getActivity()).hideProgress();
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (getActivity() instanceof PayActivity) {
            ((PayActivity) getActivity()).showProgress(LoadingUtils.getDefaultMessage());
        }
    }

    @Override
    public final boolean onBackPressed() {
        // If not yet added, the default handling is used. Once added, back behaves like the flag 0
        // button, with the same message and code, and returns true to consume the event.
        if (!isAdded()) {
            return super.onBackPressed();
        } else {
            PayActivity.finishWithError(getContext(), getString(R.string.mpay__cancel_msg21), -11034);
            return true;
        }
    }
}
