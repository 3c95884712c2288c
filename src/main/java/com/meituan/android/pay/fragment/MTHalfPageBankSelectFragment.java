/*
 * Shows a half-page list of payment methods and reports the user's choice to the target fragment
 * through its onActivityResult, using the request code stored in the arguments. newInstance packs
 * the inputs into a Bundle, onCreate unpacks them into fields, onCreateView builds a navigation
 * bar above a BankSelectView, and onViewCreated fills that view and attaches the selection
 * listener. When a selected MTPayment first needs credit pay opened, onBankcardSelected opens a
 * credit half page under request code 900 instead of answering. That result comes back through
 * onActivityResult to dealCreditPayOpenResult, which on success hands the remembered card to the
 * target under code 666. Back navigation answers the target with RESULT_CANCELED, and each user
 * action also sends an analytics event.
 */
package com.meituan.android.pay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.android.pay.common.analyse.PayAnalyse;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.installment.Period;
import com.meituan.android.pay.common.payment.data.IBankcardData;
import com.meituan.android.pay.common.payment.utils.PaymentListUtils;
import com.meituan.android.pay.common.selectdialog.IPaymentListPage;
import com.meituan.android.pay.desk.payment.report.PaymentReportUtils;
import com.meituan.android.pay.halfpage.component.bankselect.BankSelectView;
import com.meituan.android.pay.utils.CreditPayUtils;
import com.meituan.android.pay.utils.PayHalfPageUtils;
import com.meituan.android.paybase.common.analyse.AnalyseParams;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.StatisticsUtils;
import com.meituan.android.paybase.widgets.label.Label;
import com.meituan.android.paycommon.lib.fragment.HalfPageFragment;
import com.meituan.android.paycommon.lib.utils.FragmentUtils;
import com.meituan.android.paycommon.lib.widgets.NavigationBar;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡切换支持
 */
public class MTHalfPageBankSelectFragment extends PayBaseFragment {

    /**
     * Unique key of the payment that starts out selected; it is passed to BankSelectView together
     * with the list.
     */
    public String selectedPayTypeKey;
    public IPaymentListPage paymentListPage;
    public BankSelectView bankSelectView;
    public String subTitle;
    /**
     * Code attached to every answer sent to the target fragment except the code-666 answer sent
     * after credit pay opens.
     */
    public int requestCode;
    /**
     * Set by onBankcardSelected before any credit half page opens, so dealCreditPayOpenResult can
     * still return this card once the user comes back.
     */
    public IBankcardData bankcard;
    /**
     * Built when the credit half page is opened and reused as the "url" field of the events sent
     * when that page returns.
     */
    public String creditOpenUrl;

    /**
     * The request code is stored twice, as the target request code and in the Bundle, and onCreate
     * reads the Bundle copy back into requestCode. The Bundle keys must match the keys read in
     * onCreate.
     */
    public static MTHalfPageBankSelectFragment newInstance(@Nullable Fragment targetFragment, IPaymentListPage paymentListPage, String selectedPayTypeKey, String subTitle, int requestCode) {
        MTHalfPageBankSelectFragment args = new MTHalfPageBankSelectFragment();
        args.setTargetFragment(targetFragment, requestCode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_IPaymentListPage", paymentListPage);
        bundle.putString("key_selectedPayTypeUniqueKey", selectedPayTypeKey);
        bundle.putString("key_subTitle", subTitle);
        bundle.putInt("key_requestCode", requestCode);
        args.setArguments(bundle);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup root, @Nullable Bundle savedInstanceState) {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT for both width and height.
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // A clickable container consumes touches on its empty areas instead of letting them pass
        // to views behind it.
        container.setClickable(true);
        // Action 8 is View.GONE and back 0 is View.VISIBLE, so only the back button shows.
        new NavigationBar.Builder(getContext())
                .setTitle("选择付款方式")
                .setActionVisibility(8)
                .setBackVisibility(0)
                .attachTo(container)
                .setOnBackClickListener(
                        new NavigationBar.NavigationCallback() {
                            @Override
                            public final void onNavigationClick(View view) {
                                PayAnalyse.trackEvent("c_pay_9hqzhzqn", "b_pay_jmd3pf3n_mc", "支付方式切换半页-返回按钮", buildAnalyseParams(), StatisticsUtils.EventType.CLICK);
                                if (getTargetFragment() != null) {
                                    // Result code 0 equals Activity.RESULT_CANCELED, the same
                                    // answer onBackPressed gives; with no target the tap is only
                                    // tracked.
                                    getTargetFragment().onActivityResult(requestCode, 0, new Intent());
                                }
                            }
                        }
                )
                .build();
        bankSelectView = new BankSelectView(getContext());
        container.addView(bankSelectView, new LinearLayout.LayoutParams(-1, -1));
        PayAnalyse.trackView(getPageKey(), "c_pay_9hqzhzqn", null);
        return container;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: null strings, a null list page and
        // request code 0.
        if (getArguments() == null) {
            return;
        }
        paymentListPage = (IPaymentListPage) getArguments().getSerializable("key_IPaymentListPage");
        selectedPayTypeKey = getArguments().getString("key_selectedPayTypeUniqueKey");
        subTitle = getArguments().getString("key_subTitle");
        requestCode = getArguments().getInt("key_requestCode");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 900 is the code onBankcardSelected gives the credit half page, so only its result is
        // handled here. The handler reports either a result string or an error code and message.
        if (requestCode == 900) {
            HalfPageFragment.handleResult(resultCode, data, new HalfPageFragment.ResultCallback() {
                @Override
                public final void onCreditOpenResult(@Nullable String openResult) {
                    MTHalfPageBankSelectFragment.dealCreditPayOpenResult(MTHalfPageBankSelectFragment.this, openResult);
                    PayAnalyse.trackEvent("b_pay_credit_open_back_to_cashier_sc",
                            new AnalyseUtils.Builder()
                                    .put("result", openResult)
                                    .put("scene", 4)
                                    .put("url", creditOpenUrl)
                                    .params);
                }

                @Override
                public final void onCreditOpenError(int errorCode, String errorMessage) {
                    // An open error only shows a toast, so this page stays open and the target
                    // gets no answer.
                    ToastUtils.showToast(getActivity(), getString(R.string.mpay__open_credit_pay_error));
                    PayAnalyse.trackEvent("b_pay_credit_open_back_to_cashier_sc",
                            new AnalyseUtils.Builder()
                                    .put("errorCode", errorCode)
                                    .put("errorMessage", errorMessage)
                                    .put("scene", 4)
                                    .put("url", creditOpenUrl).params);
                }
            });
        }
    }

    /**
     * Returns alt when origin is null or empty, for example ("", "-999") gives "-999" and ("A1",
     * "-999") gives "A1".
     */
    private String firstNonEmpty(String origin, String alt) {
        if (TextUtils.isEmpty(origin)) {
            return alt;
        }
        return origin;
    }

    /**
     * Consumes the back press only when a target fragment exists to receive the cancel; otherwise
     * the base class decides.
     */
    @Override
    public final boolean onBackPressed() {
        if (getTargetFragment() != null) {
            PayAnalyse.trackEvent("c_pay_9hqzhzqn", "b_pay_jmd3pf3n_mc", "支付方式切换半页-返回按钮", buildAnalyseParams(), StatisticsUtils.EventType.CLICK);
            getTargetFragment().onActivityResult(requestCode, Activity.RESULT_CANCELED, new Intent());
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Base event fields shared by both back paths; an empty transaction id is sent as "-999".
     */
    public HashMap<String, Object> buildAnalyseParams() {
        return new AnalyseUtils.Builder()
                .put("nb_version", PayBaseConfig.getProvider().getPayVersion())
                .put("tradeNo", AnalyseUtils.tradeNo)
                .put("trans_id", TextUtils.isEmpty(AnalyseParams.transId) ? "-999" : AnalyseParams.transId).params;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // paymentListPage must have been set in onCreate; the list and the selected key go to the
        // view together so it can mark the current choice.
        bankSelectView.setPaymentList(paymentListPage.getMtPaymentList(), selectedPayTypeKey);
        bankSelectView.setSubTitle(subTitle);
        bankSelectView.setOnSelectedListener(new BankSelectListener(this));
    }

    /**
     * Turns labels into a JSON array string with one object per label. A missing id becomes "-999"
     * and type 0 becomes -999. For two labels the result is an array of two objects, each carrying
     * the given position. Any exception is logged, and the objects built before it are kept.
     */
    private String buildLabelStatics(List<? extends Label> labels, int position) {
        JsonArray labelStatics = new JsonArray();
        try {
            if (!CollectionUtils.isEmpty(labels)) {
                for (Label label : labels) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("activity_id", firstNonEmpty(label.getLabelId(), "-999"));
                    jsonObject.addProperty("activity_tip", label.getContent());
                    jsonObject.addProperty("activity_type", label.getType() == 0 ? -999 : label.getType());
                    jsonObject.addProperty("position", position);
                    labelStatics.add(jsonObject);
                }
            }
        } catch (Exception e) {
            CatAnalyse.log("MTHalfPageBankSelectFragment", "getLabelStatics");
        }
        // An empty list, a null list, or a failure on the first label all give the placeholder
        // "-999" instead of "[]".
        if (labelStatics.size() > 0) {
            return labelStatics.toString();
        } else {
            return "-999";
        }
    }

    /**
     * Handles one tap on a card or on an installment period. Cards whose status is unavailable are
     * ignored without any event. A null period means a plain card tap; otherwise the installment
     * event is sent. Unless credit pay must be opened first, the card goes to the target at once
     * with RESULT_OK.
     */
    public static void onBankcardSelected(MTHalfPageBankSelectFragment fragment, IBankcardData bankcardData, Period period) {
        if (PaymentListUtils.isUnavailable(bankcardData.getStatus())) {
            return;
        }
        if (period == null) {
            PayAnalyse.trackEvent("c_pay_9hqzhzqn", "b_pay_n7sxwzk2_mc", "支付方式切换半页-选择支付方式", fragment.getBankCardAnalyseParam(bankcardData), StatisticsUtils.EventType.CLICK);
        } else {
            PayAnalyse.trackEvent("c_pay_9hqzhzqn", "b_pay_1gmrhsmx_mc", "支付方式切换半页-月付分期卡片", fragment.getCreditCardAnalyseParam(period), StatisticsUtils.EventType.CLICK);
        }
        // Stored before the credit branch so the card survives the round trip through the credit
        // half page.
        fragment.bankcard = bankcardData;
        if (bankcardData instanceof MTPayment) {
            MTPayment payment = (MTPayment) bankcardData;
            // 需要先开通月付时，弹出开通半页
            if (CreditPayUtils.needOpenCreditPay(payment)) {
                // The open URL is kept on the fragment because the 900 result handler logs it
                // later.
                fragment.creditOpenUrl = CreditPayUtils.buildOpenUrl(fragment.getActivity(), payment.getCreditPayOpenInfo().getUrl(), "independentPayCahierSwitchCardAlert", CreditPayUtils.getUrlExtra(fragment.getActivity()));
                HalfPageFragment.HalfPageParams params = new HalfPageFragment.HalfPageParams("credit_half_page", fragment.creditOpenUrl, payment.getCreditPayOpenInfo().getData(), 900);
                params.loadingType = PayHalfPageUtils.getLoadingType();
                // Alpha 00 makes the half page's background fully transparent.
                params.backgroundColor = "#00FFFFFF";
                HalfPageFragment.show(fragment, params);
                PayAnalyse.trackEvent("b_pay_credit_open_leave_cashier_sc", new AnalyseUtils.Builder()
                        .put("url", fragment.creditOpenUrl)
                        .put("scene", 4)
                        .params);
                // Returning here means the target gets no answer yet; the answer is sent from
                // dealCreditPayOpenResult if opening succeeds.
                return;
            }
        }
        if (fragment.getTargetFragment() != null) {
            Intent intent = new Intent();
            // The target reads the chosen card from the "result" extra.
            intent.putExtra("result", bankcardData);
            fragment.getTargetFragment().onActivityResult(fragment.requestCode, Activity.RESULT_OK, intent);
        }
    }

    /**
     * Builds the card-click event fields. Each value that is absent or empty is sent as "-999",
     * and labels are reported at position 0. The cast at the end is valid because the map is
     * created as a HashMap.
     */
    private HashMap<String, Object> getBankCardAnalyseParam(IBankcardData payment) {
        Map<String,Object> analyseMap = new HashMap<>();
        analyseMap.put("activity", buildLabelStatics(payment.getLabels(), 0));
        analyseMap.put("fly_text", firstNonEmpty(PaymentReportUtils.getFlyText(payment.getLabels()), "-999"));
        analyseMap.put("bank_type_id", !TextUtils.isEmpty(payment.getBankTypeId()) ? payment.getBankTypeId() : "-999");
        if (payment.getCardInfo() != null && !TextUtils.isEmpty(payment.getCardInfo().getBankCard())) {
            analyseMap.put("bankcard_id", payment.getCardInfo().getBankCard());
        } else {
            analyseMap.put("bankcard_id", "-999");
        }
        analyseMap.put("nb_version", PayBaseConfig.getProvider().getPayVersion());
        analyseMap.put("pay_type", payment.getPayType());
        analyseMap.put("trans_id", TextUtils.isEmpty(AnalyseParams.transId) ? "-999" : AnalyseParams.transId);
        return (HashMap<String, Object>) analyseMap;
    }

    /**
     * period must be non-null; onBankcardSelected calls this only in its non-null branch.
     */
    private HashMap<String, Object> getCreditCardAnalyseParam(Period period) {
        Map<String,Object> analyseMap = new HashMap<>();
        analyseMap.put("nb_version", PayBaseConfig.getProvider().getPayVersion());
        analyseMap.put("trans_id", TextUtils.isEmpty(AnalyseParams.transId) ? "-999" : AnalyseParams.transId);
        analyseMap.put("mtcreditpay_period", period.getPeriod());
        return (HashMap<String, Object>) analyseMap;
    }

    /**
     * Parses the credit half page's JSON result. Status 3 marks credit pay as opened, flags the
     * home page for refresh, clears the fragment stack and sends the stored card to the target
     * with code 666 and RESULT_OK. Status 2 shows a failure toast, and any other status does
     * nothing. An empty result is ignored, and malformed JSON or a missing status key is only
     * logged.
     */
    public static void dealCreditPayOpenResult(MTHalfPageBankSelectFragment fragment, String openResult) {
        if (!TextUtils.isEmpty(openResult)) {
            try {
                JSONObject jsonObject = new JSONObject(openResult);
                int openStatus = jsonObject.getInt("fd_maidan_opened_status");
                if (openStatus == 3) {
                    CreditPayUtils.setCreditPayOpened(true);
                    MTHalfPageHomeFragment.markNeedRefresh(fragment.getActivity());
                    // The intent is built before popAll so it still carries the card saved in the
                    // fragment's bankcard field.
                    Intent intent = new Intent();
                    intent.putExtra("result", fragment.bankcard);
                    FragmentUtils.popAll(fragment.getActivity());
                    if (fragment.getTargetFragment() != null) {
                        fragment.getTargetFragment().onActivityResult(666, Activity.RESULT_OK, intent);
                    }
                } else if (openStatus == 2) {
                    ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.mpay__open_credit_pay_fail));
                }
            } catch (JSONException e) {
                AnalyseUtils.logException(e, "dealCreditPayOpenResult",
                        new AnalyseUtils.Builder()
                                .put("message", e.getMessage())
                                .params);
            }
        }
    }
}
