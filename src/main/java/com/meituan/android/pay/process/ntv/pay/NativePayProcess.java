package com.meituan.android.pay.process.ntv.pay;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.desk.component.data.DeskDataUtils;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.utils.BankcardUtils;
import com.meituan.android.paybase.common.analyse.AnalyseParams;
import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paymentchannel.PaymentChannelManager;

import java.util.HashMap;

/**
 * One payment of Meituan Pay, once its password is typed (or none is asked): hands the chosen payment to
 * the payment channel that moves the money and ends Meituan Pay with the channel's answer.
 */
public class NativePayProcess implements PayActionListener {

    public final FragmentActivity activity;
    public final BankInfo bankInfo;
    public boolean paying;
    /** Times the password was typed again after an error. */
    public int passwordResets;

    public NativePayProcess(FragmentActivity activity, BankInfo bankInfo) {
        this.activity = activity;
        this.bankInfo = bankInfo;
    }

    public void pay(String password) {
        paying = true;
        MTPayment payment = DeskDataUtils.getSelectedPayment(BankcardUtils.toDeskData(bankInfo, null));
        String payType = payment == null ? "" : payment.getPayType();
        String tradeNo = bankInfo.getOuterParams() == null ? "" : bankInfo.getOuterParams().get("trade_no");
        PaymentChannelManager.getInstance().pay(activity, payType, "", tradeNo, this);
    }

    @Override
    public void onPayResult(String payType, int resultCode, PayFailInfo failInfo) {
        paying = false;
        PayActivity.finishWithChannelResult(activity, resultCode, failInfo);
    }

    public void onPasswordReset() {
        passwordResets++;
    }

    public HashMap<String, Object> getAnalyseParams(HashMap<String, Object> extra) {
        HashMap<String, Object> params = extra == null ? new HashMap<String, Object>() : new HashMap<>(extra);
        params.put("trans_id", AnalyseParams.transId == null ? "-999" : AnalyseParams.transId);
        params.put("password_resets", passwordResets);
        return params;
    }
}
