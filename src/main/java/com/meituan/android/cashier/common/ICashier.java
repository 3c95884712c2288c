package com.meituan.android.cashier.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.cashier.bean.CashierParams;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.retrofit.PayRequestListener;

/**
 * A cashier that the cashier host may choose for an order: it takes the order when {@link #init}
 * answers true, then follows the host's life and hears the requests it made through the host.
 */
public interface ICashier extends PayRequestListener {

    <T extends FragmentActivity & CashierPayListener & PayRequestListener> boolean init(T context, CashierParams params);

    /** Starts paying in the given cashier type. */
    void onCashierType(String cashierType);

    String getCashierType();

    PayBaseActivity.ProcessType getProcessType(int actionType);

    default void onProcessStart(String payType) {
    }

    /** True when the cashier handled the back press. */
    boolean onBackPressed();

    void onCreate(Bundle savedState);

    void onStart(Bundle savedState);

    void onDestroy();

    default void onLoadingChanged(boolean isLoading) {
    }

    /** The host screen is shown again. */
    default void onStart() {
    }

    default void onVisibilityChanged(boolean visible) {
    }

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
