/*
 * Nests the two prompt parts found under prompt_info of HalfPagePayVerify: a no-verify toast and
 * popup info. Either one is null when its JSON key is missing, so it must be checked before
 * reading through it.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * <p>
 * 收银台提示
 *
 */
@JsonBean
public class HalfPagePromptInfo implements Serializable {
    public static final long serialVersionUID = -3718064137975642728L;
    /**
     * 免密toast
     */
    @SerializedName("no_need_verify_toast")
    public HalfPageNoNeedVerifyToast noNeedVerifyToast;
    /**
     * 弹层提示信息
     */
    @SerializedName("popup_info")
    public HalfPagePopupInfo popupInfo;

    /**
     * Returns the nested object itself rather than a copy, so changes made through it show in this
     * instance.
     */
    public HalfPageNoNeedVerifyToast getNoNeedVerifyToast() {
        return noNeedVerifyToast;
    }

    public void setNoNeedVerifyToast(HalfPageNoNeedVerifyToast noNeedVerifyToast) {
        this.noNeedVerifyToast = noNeedVerifyToast;
    }

    /**
     * Like the toast getter, this hands back the stored reference, which may be null.
     */
    public HalfPagePopupInfo getPopupInfo() {
        return popupInfo;
    }

    public void setPopupInfo(HalfPagePopupInfo popupInfo) {
        this.popupInfo = popupInfo;
    }

}
