package com.meituan.android.pay.desk.component.bean.balanceinsufficientguide;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The balance guide's dialog: title, tip and two buttons, each with its action flag
 * (0 close, 1 pay with the recommended payment, 2 the other payments' strategy).
 */
@JsonBean
public class DialogPage implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("page_title")
    public String pageTitle;
    @SerializedName("page_tip")
    public String pageTip;
    @SerializedName("main_button")
    public String mainButton;
    @SerializedName("main_button_flag")
    public int mainButtonFlag;
    @SerializedName("minor_button")
    public String minorButton;
    @SerializedName("minor_button_flag")
    public int minorButtonFlag;

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageTip() {
        return pageTip;
    }

    public String getMainButton() {
        return mainButton;
    }

    public int getMainButtonFlag() {
        return mainButtonFlag;
    }

    public String getMinorButton() {
        return minorButton;
    }

    public int getMinorButtonFlag() {
        return minorButtonFlag;
    }
}
