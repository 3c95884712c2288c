package com.meituan.android.pay.process;

import android.app.Activity;

import com.meituan.android.pay.model.bean.BankInfo;

public class PayProcessUtils {

    public static void startProcess(Activity activity, BankInfo bankInfo) {
        PayProcessor.getInstance().processBankInfo(activity, bankInfo);
    }

    public static boolean isProcessing() {
        return PayProcessor.getInstance().isProcessing();
    }
}
