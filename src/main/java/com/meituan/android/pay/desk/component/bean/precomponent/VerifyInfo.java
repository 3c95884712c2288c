/*
 * Holds the verify choices: a list of CommonVerifyInfo entries from common_verify_type_list and
 * one OtherVerifyType from other_verify_type. HalfPagePayVerify and PreCashDesk both carry one of
 * these.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.desk.component.bean.standardcomponent.OtherVerifyType;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 验证信息
 *
 */
@JsonBean
public class VerifyInfo implements Serializable {
    public static final long serialVersionUID = -2839839665530744294L;
    /**
     * 验证方式
     */
    @SerializedName("common_verify_type_list")
    public List<CommonVerifyInfo> commonVerifyInfoList;
    /**
     * 其他验证方式
     */
    @SerializedName("other_verify_type")
    public OtherVerifyType otherVerifyType;

    public OtherVerifyType getOtherVerifyType() {
        return otherVerifyType;
    }

    public void setOtherVerifyType(OtherVerifyType otherVerifyType) {
        this.otherVerifyType = otherVerifyType;
    }

    /**
     * Returns the field itself, unlike the block getter of MTHalfPageOrderInfo, so the result is
     * null when the key is missing and must be checked.
     */
    public List<CommonVerifyInfo> getCommonVerifyInfoList() {
        return commonVerifyInfoList;
    }

    public void setCommonVerifyInfoList(List<CommonVerifyInfo> commonVerifyInfoList) {
        this.commonVerifyInfoList = commonVerifyInfoList;
    }

}
