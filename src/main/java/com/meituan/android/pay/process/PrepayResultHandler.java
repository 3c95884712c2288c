package com.meituan.android.pay.process;

import android.app.Activity;

import com.meituan.android.pay.model.bean.BankInfo;

public class PrepayResultHandler {

    public static void handlePrepayResult(Activity activity, BankInfo bankInfo) {
        PayProcessor.getInstance().processBankInfo(activity, bankInfo);
    }
}
