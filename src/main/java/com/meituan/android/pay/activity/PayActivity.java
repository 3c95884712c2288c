package com.meituan.android.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.meituan.android.pay.common.payment.utils.PaymentDataUtils;
import com.meituan.android.pay.desk.component.analyse.DeskAnalyse;
import com.meituan.android.pay.fragment.MTHalfPageHomeFragment;
import com.meituan.android.pay.hellodialog.RealNameDialog;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.model.bean.RealNameGuide;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.pay.utils.BankInfoUtils;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.fingerprint.util.FingerprintUtils;
import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.meituan.android.paybase.utils.UrlCodec;
import com.meituan.android.paycommon.lib.config.MTPayConfig;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClientManager;
import com.meituan.android.paymentchannel.PaymentChannelManager;
import com.sankuai.youxuan.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Meituan Pay's screen: the half-page cashier's pages and dialogs. It ends by telling the paying
 * cashier Meituan Pay's result: 12 when the payment went on with a third-party pay type (with that
 * payment's type and result), {@link #RESULT_CANCELED} when the user left it.
 */
public class PayActivity extends PayBaseActivity implements RealNameDialog.SubmitButtonListener, PayRequestListener {

    public static final int RESULT_THIRD_PAY = 12;
    /** Meituan Pay left by the user: neither -1 (no answer yet) nor a pay result. */
    public static final int RESULT_CANCELED = 2;
    public static final int REQ_REAL_NAME = 11;
    public static final int RESULT_PAID = 1;
    public static final int RESULT_FAILED = 0;

    public static final int REQ_DESK = 10;
    public static final String KEY_URL = "url";
    public static final String KEY_TRADE_NO = "trade_number";
    /** The cashier desk's path on the pay server. */
    public static final String PATH_DESK = "/qdbdisplay/mtpaycashier";

    /** The cashier whose payment Meituan Pay's channel opened this screen with. */
    public static PayActionListener payingCashier;

    /** Whether a payment is under way. */
    public boolean paying;
    public String tradeNo;
    public String payToken;

    /**
     * Opened by Meituan Pay's channel with the payment's URL (the parameters of the payment, encoded):
     * asks the pay server for the cashier desk and shows it as the half page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.content);
        setContentView(content);
        String url = getIntent().getStringExtra(KEY_URL);
        payingCashier = url == null ? null : PaymentChannelManager.getInstance().payActionListener;
        if (url == null || savedInstanceState != null) {
            return;
        }
        tradeNo = getIntent().getStringExtra(KEY_TRADE_NO);
        try {
            JSONObject params = new JSONObject(new String(UrlCodec.decode(url), StandardCharsets.UTF_8));
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                PaymentDataUtils.put(key, params.optString(key));
            }
            payToken = params.optString("pay_token");
        } catch (JSONException | RuntimeException e) {
            AnalyseUtils.logException(e, "PayActivity_readUrl", null);
        }
        AnalyseUtils.tradeNo = tradeNo;
        paying = true;
        RetrofitClientManager.getInstance().create(PayRequestService.class, this, REQ_DESK)
                .startHelloPayRequest(PATH_DESK, PaymentDataUtils.getAll(), null, FingerprintUtils.getLocalFingerprint(this, ""),
                        PaymentDataUtils.get("nb_source"), MTPayConfig.getProvider().getFingerprint());
    }

    /** Ends Meituan Pay with the third-party payment's result ({@code third_pay_type}, {@code third_result}). */
    public void handleThirdPayResult(Activity activity, String message, String extra) {
        paying = false;
        tellCashier(RESULT_THIRD_PAY, new PayFailInfo(message, RESULT_THIRD_PAY, extra));
        activity.finish();
    }

    /** Ends Meituan Pay cancelled: the message is told and the cashier hears the cancel with its status code. */
    public static void cancelPay(Context context, String message, int statusCode) {
        ToastUtils.showToast(context, message);
        DeskAnalyse.reportStatusCode(statusCode);
        tellCashier(RESULT_CANCELED, new PayFailInfo(message, statusCode, null));
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** Ends Meituan Pay failed, with the extra (a JSON action such as {@code downgrade_to_business}) for the cashier. */
    public static void finishWithResult(Context context, String message, int statusCode, String extra) {
        DeskAnalyse.reportStatusCode(statusCode);
        tellCashier(RESULT_FAILED, new PayFailInfo(message, statusCode, extra));
        finish(context);
    }

    public static void finishWithError(Context context, String message, int statusCode) {
        if (message != null) {
            ToastUtils.showToast(context, message);
        }
        finishWithResult(context, message, statusCode, null);
    }

    /** Ends Meituan Pay left without a message (the order is to be made again). */
    public static void exitPay(Context context, String message, int statusCode) {
        DeskAnalyse.reportStatusCode(statusCode);
        tellCashier(RESULT_CANCELED, new PayFailInfo(message, statusCode, null));
        finish(context);
    }

    /** Ends Meituan Pay paid: the order was found paid. */
    public static void finishProcess(Context context) {
        tellCashier(RESULT_PAID, null);
        finish(context);
    }

    /** Ends Meituan Pay with the answer of the channel that moved the money: 1 paid, 0 failed, else cancelled. */
    public static void finishWithChannelResult(Context context, int resultCode, PayFailInfo failInfo) {
        if (resultCode == RESULT_PAID) {
            finishProcess(context);
        } else if (resultCode == RESULT_FAILED) {
            finishWithResult(context, failInfo == null ? null : failInfo.getMsg(), failInfo == null ? 0 : failInfo.getErrorCode(), null);
        } else {
            exitPay(context, failInfo == null ? "" : failInfo.getMsg(), failInfo == null ? -1 : failInfo.getErrorCode());
        }
    }

    private static void finish(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** The back key goes to the top page first. */
    @Override
    public void onBackPressed() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.content);
        if (top instanceof PayBaseFragment && ((PayBaseFragment) top).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private static void tellCashier(int result, PayFailInfo info) {
        PayActionListener cashier = payingCashier != null ? payingCashier : PaymentChannelManager.getInstance().currentCashier;
        payingCashier = null;
        if (cashier != null) {
            cashier.onPayResult("quickbank", result, info);
        }
    }

    @Override
    public void onClickSubmitButton(RealNameGuide guide, HashMap<String, String> params) {
        RetrofitClientManager.getInstance().create(PayRequestService.class, this, REQ_REAL_NAME)
                .submitRealName(guide.getSubmitUrl(), params == null ? new HashMap<String, String>() : params);
    }

    /** The desk is shown as the half page; the real name taken closes its dialog and the payment goes on. */
    @Override
    public void onRequestSucc(int id, Object result) {
        if (id == REQ_DESK) {
            if (result instanceof BankInfo && BankInfoUtils.hasDeskData((BankInfo) result)) {
                MTHalfPageHomeFragment.show(this, tradeNo, payToken, BankInfoUtils.toDeskData((BankInfo) result, null), null);
            } else {
                cancelPay(this, getString(R.string.mpay__cancel_msg19), -11028);
            }
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onRequestException(int id, Exception exception) {
        if (id == REQ_DESK) {
            finishWithError(this, exception.getMessage(), exception instanceof PayException ? ((PayException) exception).getCode() : -9753);
            return;
        }
        ToastUtils.showToast(this, exception.getMessage());
    }

    @Override
    public void onRequestStart(int id) {
        showProgress();
    }

    @Override
    public void onRequestFinal(int id) {
        hideProgress();
    }
}
