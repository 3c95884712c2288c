package com.meituan.android.cashier.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.cashier.bean.CashierParams;
import com.meituan.android.cashier.bean.CashierRouterInfo;
import com.meituan.android.cashier.common.CashierPayListener;
import com.meituan.android.cashier.common.ICashier;
import com.meituan.android.cashier.mtpay.MTHalfPageCashier;
import com.meituan.android.cashier.mtpay.MTPreComponentCashier;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.meituan.android.paycommon.lib.coupon.model.Promotion;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClientManager;
import com.meituan.android.paybase.utils.LifecycleUtils;
import com.sankuai.youxuan.R;

/**
 * The cashier host: opened with the order ({@code tradeno}, {@code pay_token}, {@code extra_data},
 * {@code extra_statics} in its URI), it asks the cashier router which cashier takes the order, hands
 * the order to the first cashier that accepts the route (the half-page cashier takes the router's
 * cashier product, the pre-component cashier the router's older answer), and ends with the payment's status in
 * {@code pay_result}: 1 paid (RESULT_OK), 0 failed, -1 cancelled.
 */
public class MTCashierActivity extends PayBaseActivity implements CashierPayListener, PayRequestListener {

    public static final int REQ_ROUTER = 100;
    public static final String KEY_PAY_RESULT = "pay_result";

    public Promotion promotion;
    public boolean couponOutDate;
    public ICashier cashier;
    public CashierParams params = new CashierParams();
    private Bundle savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        Uri uri = getIntent().getData();
        params.uri = uri;
        if (uri != null && !uri.isOpaque()) {
            params.tradeNo = uri.getQueryParameter("tradeno");
            params.payToken = uri.getQueryParameter("pay_token");
            params.extraData = uri.getQueryParameter("extra_data");
            params.extraStatics = uri.getQueryParameter("extra_statics");
        }
        if (params.tradeNo == null || params.payToken == null) {
            setResultStatus(-1);
            return;
        }
        RetrofitClientManager.getInstance().create(CashierRequestService.class, this, REQ_ROUTER).routeCashier(params.tradeNo, params.payToken);
    }

    /** Hands the order to the first cashier that takes its route. */
    private void startCashier(CashierRouterInfo routerInfo) {
        params.cashierRouterInfo = routerInfo;
        for (ICashier candidate : new ICashier[]{new MTHalfPageCashier(), new MTPreComponentCashier()}) {
            if (candidate.init(this, params)) {
                cashier = candidate;
                cashier.onCreate(savedState);
                cashier.onStart(savedState);
                cashier.onCashierType(cashier.getCashierType());
                return;
            }
        }
        downgradeCashier(null, null, null);
    }

    /** The cashier could not pay the order; the app has no other cashier to go on with, so it fails. */
    public void downgradeCashier(String fromCashier, String toCashier, String error) {
        ToastUtils.showToast(this, getString(R.string.cashier__pay_fail));
        setResultStatus(0);
    }

    public void handlePaySuccess() {
        ToastUtils.showToast(this, getString(R.string.cashier__pay_success));
    }

    /** Ends the cashier with the payment's status. */
    public void setResultStatus(int status) {
        setResult(status == 1 ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra(KEY_PAY_RESULT, status));
        finish();
    }

    @Override
    public void onRequestSucc(int id, Object result) {
        if (id == REQ_ROUTER) {
            startCashier((CashierRouterInfo) result);
        } else if (cashier != null) {
            cashier.onRequestSucc(id, result);
        }
    }

    @Override
    public void onRequestException(int id, Exception exception) {
        if (id == REQ_ROUTER) {
            ToastUtils.showToast(this, exception.getMessage());
            setResultStatus(0);
        } else if (cashier != null) {
            cashier.onRequestException(id, exception);
        }
    }

    @Override
    public void onRequestStart(int id) {
        showProgress();
        if (cashier != null) {
            cashier.onRequestStart(id);
        }
    }

    @Override
    public void onRequestFinal(int id) {
        hideProgress();
        if (cashier != null) {
            cashier.onRequestFinal(id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cashier != null) {
            cashier.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cashier != null) {
            LifecycleUtils.onSaveInstanceState(cashier, cashier.getClass(), outState);
        }
    }

    @Override
    public void onBackPressed() {
        if (cashier == null || !cashier.onBackPressed()) {
            setResultStatus(-1);
        }
    }

    @Override
    protected void onDestroy() {
        if (cashier != null) {
            cashier.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDowngradeToBusiness() {
        setResultStatus(0);
    }

    @Override
    public void onCashierCancel(String reason) {
        setResultStatus(-1);
    }

    @Override
    public void onPaySuccess(Promotion promotion) {
        this.promotion = promotion;
        handlePaySuccess();
        setResultStatus(1);
    }

    @Override
    public void onPayFailure(String result) {
        setResultStatus(0);
    }

    @Override
    public void onPayError(String result) {
        setResultStatus(0);
    }

    @Override
    public void onPayCancel() {
        setResultStatus(-1);
    }

    @Override
    public void onThirdPayResult(String thirdPayType, String result) {
    }

    @Override
    public void onPayFinish(String result) {
    }

    @Override
    public void onPayFailDetail(String cashTotal, String failType, String failCode) {
    }
}
