/*
 * Holds the text of a cancel-payment alert and a flag for np pay, read by Gson from
 * cancel_alert_context and use_np_pay.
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
public class DeskPrompt implements Serializable {
    public static final long serialVersionUID = 4760389332515947931L;
    /**
     * 取消支付弹框内容
     */
    @SerializedName("cancel_alert_context")
    public String cancelAlertContext;
    /**
     * 是否使用 np 支付
     */
    @SerializedName("use_np_pay")
    public boolean useNpPay;

    public String getCancelAlertContext() {
        return cancelAlertContext;
    }

    public void setCancelAlertContext(String cancelAlertContext) {
        this.cancelAlertContext = cancelAlertContext;
    }

    /**
     * Uses boolean bean naming; returns false when use_np_pay is absent from the JSON.
     */
    public boolean isUseNpPay() {
        return useNpPay;
    }

    public void setUseNpPay(boolean useNpPay) {
        this.useNpPay = useNpPay;
    }

}
