package com.meituan.android.pay.desk.component.bean.balanceinsufficientguide;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.selectdialog.bean.WalletPaymentListPage;
import com.meituan.android.pay.desk.component.bean.precomponent.PreTransInfo;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The guide shown when the chosen payment can't pay the order (balance too low): its dialog, the
 * recommended payment, the strategy for the others, and the payments and order to go on with.
 */
@JsonBean
public class PayErrorGuide implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("dialog_page")
    public DialogPage dialogPage;
    @SerializedName("recommend_payment")
    public MTPayment recommendPayment;
    @SerializedName("decision_info")
    public AIDecisionInfo decisionInfo;
    @SerializedName("paytype_list_page")
    public WalletPaymentListPage walletPaymentListPage;
    @SerializedName("trans_info")
    public PreTransInfo transInfo;

    public DialogPage getDialogPage() {
        return dialogPage;
    }

    public MTPayment getRecommendPayment() {
        return recommendPayment;
    }

    public AIDecisionInfo getDecisionInfo() {
        return decisionInfo;
    }

    public WalletPaymentListPage getWalletPaymentListPage() {
        return walletPaymentListPage;
    }

    public PreTransInfo getTransInfo() {
        return transInfo;
    }
}
