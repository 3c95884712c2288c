package com.meituan.android.pay.common.payment.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.promotion.bean.Agreement;
import com.meituan.android.pay.common.selectdialog.bean.WalletPaymentListPage;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A payment of Meituan Pay's own (balance, bank card, credit pay), with its confirm button's text, its
 * agreement, the credit pay opening it may need first, and, for a combined payment, the list of the
 * payments that pay the rest.
 */
@JsonBean
public class MTPayment extends Payment {
    public static final long serialVersionUID = 1L;
    @SerializedName("pay_button_text")
    public String payButonText;
    @SerializedName("credit_pay_no_pwd_button_text")
    public String creditPayNoPwdButonText;
    @SerializedName("agreement")
    public Agreement agreement;
    @SerializedName("update_agreement")
    public Agreement updateAgreement;
    @SerializedName("credit_pay_open_info")
    public CreditPayOpenInfo creditPayOpenInfo;
    @SerializedName("mt_paytype_list_page")
    public WalletPaymentListPage mtPaymentListPage;

    public String getPayButonText() {
        return payButonText;
    }

    public String getCreditPayNoPwdButonText() {
        return creditPayNoPwdButonText;
    }

    public Agreement getAgreement() {
        return agreement;
    }

    public Agreement getUpdateAgreement() {
        return updateAgreement;
    }

    public CreditPayOpenInfo getCreditPayOpenInfo() {
        return creditPayOpenInfo;
    }

    public WalletPaymentListPage getMtPaymentListPage() {
        return mtPaymentListPage;
    }

    /** The credit pay opening page a payment needs before it can pay: its URL and the data it is opened with. */
    @JsonBean
    public static class CreditPayOpenInfo implements Serializable {
        public static final long serialVersionUID = 1L;
        @SerializedName("url")
        public String url;
        @SerializedName("data")
        public String data;

        public String getUrl() {
            return url;
        }

        public String getData() {
            return data;
        }
    }
}
