package com.meituan.android.pay.process;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.pay.dialogfragment.HalfPageBalanceInsufficientGuideFragment;
import com.meituan.android.pay.fragment.HalfPageVerifyPasswordFragment;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.process.ntv.pay.NativePayProcess;
import com.meituan.android.pay.utils.BankcardUtils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.FragmentUtils;

/**
 * Goes on with a pay step's answer: the balance guide when the payment can't pay, the password page
 * when the desk asks for verification, else the payment itself.
 */
public class PayProcessor {

    private static final PayProcessor INSTANCE = new PayProcessor();

    /** The payment under way, if any. */
    public NativePayProcess process;

    public static PayProcessor getInstance() {
        return INSTANCE;
    }

    public void processBankInfo(Activity activity, BankInfo bankInfo) {
        if (!(activity instanceof FragmentActivity) || bankInfo == null) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        process = new NativePayProcess(fragmentActivity, bankInfo);
        if (bankInfo.getPayErrorGuide() != null) {
            FragmentUtils.addFragment(fragmentActivity, HalfPageBalanceInsufficientGuideFragment.newInstance(bankInfo, null));
        } else if (bankInfo.getPreCashDesk() != null && bankInfo.getPreCashDesk().getVerifyInfo() != null
                && !CollectionUtils.isEmpty(bankInfo.getPreCashDesk().getVerifyInfo().getCommonVerifyInfoList())) {
            FragmentUtils.show(fragmentActivity, HalfPageVerifyPasswordFragment.newInstance(BankcardUtils.toDeskData(bankInfo, null)));
        } else {
            process.pay(null);
        }
    }

    public boolean isProcessing() {
        return process != null && process.paying;
    }
}
