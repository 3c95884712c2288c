/*
 * Models the pre-cash desk data: transaction info, verify info, pay guide, common data with its
 * show-more flag, and the payment list page, each bound to a JSON key. As an IDiscount it answers
 * isCombineLabelStyle by passing itself to DiscountHelper, so the answer depends on what that
 * helper reads from this object. It uses the same VerifyInfo and PayGuide types as
 * HalfPagePayVerify.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.data.IDiscount;
import com.meituan.android.pay.common.selectdialog.bean.WalletPaymentListPage;
import com.meituan.android.pay.desk.component.discount.DiscountHelper;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * <p>
 * 前置收银台
 *
 */
@JsonBean
public class PreCashDesk implements IDiscount, Serializable {
    public static final long serialVersionUID = -5346437632352347906L;
    /**
     * 交易信息
     */
    @SerializedName("trans_info")
    public PreTransInfo transInfo;
    /**
     * 验证信息
     */
    @SerializedName("verify_info")
    public VerifyInfo verifyInfo;
    /**
     * 引导信息
     */
    @SerializedName("pay_guide")
    public PayGuide payGuide;
    /**
     * 公共数据信息
     */
    @SerializedName("common_data_info")
    public CommonDataInfo commonDataInfo;
    /**
     * 支付方式列表页信息
     */
    @SerializedName("paytype_list_page")
    public WalletPaymentListPage walletPaymentListPage;

    public PreTransInfo getTransInfo() {
        return transInfo;
    }

    public void setTransInfo(PreTransInfo transInfo) {
        this.transInfo = transInfo;
    }

    public VerifyInfo getVerifyInfo() {
        return verifyInfo;
    }

    public void setVerifyInfo(VerifyInfo verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public PayGuide getPayGuide() {
        return payGuide;
    }

    public void setPayGuide(PayGuide payGuide) {
        this.payGuide = payGuide;
    }

    /**
     * Null when common_data_info is absent, so the show-more flag must be read only after a null
     * check.
     */
    public CommonDataInfo getCommonDataInfo() {
        return commonDataInfo;
    }

    public void setCommonDataInfo(CommonDataInfo commonDataInfo) {
        this.commonDataInfo = commonDataInfo;
    }

    /**
     * Returns the stored WalletPaymentListPage reference unchanged; it is null when
     * paytype_list_page is missing.
     */
    public WalletPaymentListPage getWalletPaymentListPage() {
        return walletPaymentListPage;
    }

    public void setWalletPaymentListPage(WalletPaymentListPage walletPaymentListPage) {
        this.walletPaymentListPage = walletPaymentListPage;
    }

    /**
     * Hands this instance to DiscountHelper on every call; no result is stored on this object.
     */
    @Override
    public boolean isCombineLabelStyle() {
        return DiscountHelper.isCombineLabelStyle(this);
    }
}
