/*
 * Describes one verification option: page title and tips, finger and verify type codes, a button
 * label, a password-verify object, a challenge, a scene and a change-verify-type dialog. Gson
 * fills these from the named JSON keys. Because the class has an implicit no-arg constructor, Gson
 * runs field initializers, so scene starts as "" rather than null.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.desk.component.bean.standardcomponent.ChangeVerifyTypeDialog;
import com.meituan.android.paybase.fingerprint.bean.PasswordVerify;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * <p>
 * 支付验证信息
 *
 */
@JsonBean
public class CommonVerifyInfo implements Serializable {
    /**
     * Fixed serialization id: changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    public static final long serialVersionUID = -226275032844040501L;
    /**
     * 页面标题
     */
    @SerializedName("page_title")
    public String pageTitle;
    /**
     * 页面提示语
     */
    @SerializedName("page_tip")
    public String pageTip;
    /**
     * 页面子提示语
     */
    @SerializedName("page_subtip")
    public String pageSubTip;
    /**
     * 指纹类型
     */
    @SerializedName("finger_type")
    public int fingerType;
    /**
     * 验证方式
     */
    @SerializedName("verify_type")
    public int verifyType;
    /**
     * 按钮文案
     */
    @SerializedName("pay_button")
    public String payButton;
    /**
     * 支付密码
     */
    @SerializedName("paypassword_verify")
    public PasswordVerify passwordVerify;
    /**
     * 验证 challenge
     */
    @SerializedName("challenge")
    public String challenge;
    /**
     * 验证场景
     */
    public String scene = "";
    /**
     * 换一换标题文案
     */
    @SerializedName("change_verify_type_dialog")
    public ChangeVerifyTypeDialog changeVerifyTypeDialog;
    /**
     * Read from change_page_title; kept apart from pageTitle and returned unchanged by its getter.
     */
    @SerializedName("change_page_title")
    public String changePageTitle;

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageTip() {
        return pageTip;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public String getPageSubTip() {
        return pageSubTip;
    }

    public void setPageSubTip(String pageSubTip) {
        this.pageSubTip = pageSubTip;
    }

    /**
     * fingerType and verifyType are plain int codes, so a missing key reads as 0 and can't be told
     * apart from an explicit 0.
     */
    public int getFingerType() {
        return fingerType;
    }

    public void setFingerType(int fingerType) {
        this.fingerType = fingerType;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public String getPayButton() {
        return payButton;
    }

    public void setPayButton(String payButton) {
        this.payButton = payButton;
    }

    public PasswordVerify getPasswordVerify() {
        return passwordVerify;
    }

    public void setPasswordVerify(PasswordVerify passwordVerify) {
        this.passwordVerify = passwordVerify;
    }

    /**
     * Has no matching setter, so the dialog is set only by Gson or by writing the public field
     * directly.
     */
    public ChangeVerifyTypeDialog getChangeVerifyTypeDialog() {
        return changeVerifyTypeDialog;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getScene() {
        return scene;
    }

    /**
     * Accepts null, which replaces the "" default; scene has no SerializedName, so Gson maps it by
     * the field name "scene".
     */
    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getChangePageTitle() {
        return changePageTitle;
    }

    public void setChangePageTitle(String changePageTitle) {
        this.changePageTitle = changePageTitle;
    }
}
