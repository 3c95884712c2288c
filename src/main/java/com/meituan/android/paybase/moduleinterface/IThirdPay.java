package com.meituan.android.paybase.moduleinterface;

import android.content.Intent;

import com.meituan.android.paybase.common.activity.PayBaseActivity;

/**
 * Hooks for one pay channel. onStart and onPaymentAction default to doing nothing, so
 * implementations override only what they need.
 */
public interface IThirdPay {

    void init();

    void pay(PayBaseActivity activity, String params);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void release();

    /** The screen paying is shown again. */
    default void onStart() {
    }

    /** The user acted on the payment (a pay app came back). */
    default void onPaymentAction() {
    }
}
