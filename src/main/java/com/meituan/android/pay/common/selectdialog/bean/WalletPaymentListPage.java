package com.meituan.android.pay.common.selectdialog.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.selectdialog.IPaymentListPage;
import com.meituan.android.paybase.utils.JsonBean;

import java.util.List;

/**
 * The wallet's payments of a cashier, with the payment the cashier recommends.
 */
@JsonBean
public class WalletPaymentListPage implements IPaymentListPage {
    public static final long serialVersionUID = 1L;
    @SerializedName("mt_paytype_list")
    public List<MTPayment> mtPaymentList;
    @SerializedName("recommend_area")
    public MTHalfPageRecommendArea recommendArea;

    @Override
    public List<MTPayment> getMtPaymentList() {
        return mtPaymentList;
    }

    public MTHalfPageRecommendArea getRecommendArea() {
        return recommendArea;
    }
}
