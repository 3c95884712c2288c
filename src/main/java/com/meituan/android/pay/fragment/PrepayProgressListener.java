package com.meituan.android.pay.fragment;

import android.content.DialogInterface;

import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.paybase.retrofit.PayRequestListener;

/**
 * The prepay route's loading cancelled: the request is dropped.
 */
public final class PrepayProgressListener implements DialogInterface.OnCancelListener {

    private final PayRequestListener callback;

    private PrepayProgressListener(PayRequestListener callback) {
        this.callback = callback;
    }

    public static PrepayProgressListener create(PayRequestListener callback) {
        return new PrepayProgressListener(callback);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.onRequestException(PayRequestService.REQ_PREPAY_ROUTE, new java.util.concurrent.CancellationException());
    }
}
