/*
 * Holds the server configuration for a real-name page: agreement name and address, whether to
 * submit automatically, button text, page tip and title, the submit address and a nested
 * ConfirmDialog, each bound to a snake_case JSON key. CertificateDialogFragment puts it into a
 * Bundle with putSerializable and reads it back, so it and every object it reaches must remain
 * serializable.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class RealNameGuide implements Serializable {

    /**
     * Keeps instances stored in saved fragment arguments readable after the class changes, as long
     * as this value stays the same.
     */
    private static final long serialVersionUID = 656676919398572970L;

    //服务协议地址
    @SerializedName("agreement_url")
    private String agreementUrl;
    //服务协议名称
    @SerializedName("agreement_name")
    private String agreementName;
    //点击确认后是否自动提交实名信息
    @SerializedName("auto_submit")
    private boolean autoSubmit;
    //提交按钮文案
    @SerializedName("button_text")
    private String buttonText;
    //配置页面的提示文字
    @SerializedName("page_tip")
    private String pageTip;
    //配置页面的标题
    @SerializedName("page_title")
    private String pageTitle;
    //提交实名信息的url
    @SerializedName("submit_url")
    private String submitUrl;
    //点击确认按钮后弹窗的配置
    @SerializedName("confirm_window")
    private ConfirmDialog confirmDialog;


    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    /**
     * False unless set, so without the auto_submit key no automatic submission is requested.
     */
    public boolean isAutoSubmit() {
        return autoSubmit;
    }

    public void setAutoSubmit(boolean autoSubmit) {
        this.autoSubmit = autoSubmit;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getPageTip() {
        return pageTip;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    /**
     * Null until set, for example when confirm_window is missing from the parsed data.
     */
    public ConfirmDialog getConfirmDialog() {
        return confirmDialog;
    }

    public void setConfirmDialog(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }
}
