/*
 * A serializable bean with a title, a list of ThirdPayInfo entries read from the JSON key
 * "pay_info", and a RetainDisplayCloseInfoBean read from "close_info". Its fields are public, so
 * callers can use them directly or through the plain getters and setters.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.RetainDisplayCloseInfoBean;
import com.meituan.android.pay.model.bean.ThirdPayInfo;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class RetaindisplayBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A fixed id keeps earlier serialized instances readable as long as the fields stay
     * compatible.
     */
    public static final long serialVersionUID = -5384977054577148369L;

    public String title;

    /**
     * Gson fills this from the "pay_info" array; it stays null when the key is absent.
     */
    @SerializedName("pay_info")
    public List<ThirdPayInfo> thirdPayInfos;

    @SerializedName("close_info")
    public RetainDisplayCloseInfoBean closeInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ThirdPayInfo> getThirdPayInfos() {
        return thirdPayInfos;
    }

    public void setThirdPayInfos(List<ThirdPayInfo> thirdPayInfos) {
        this.thirdPayInfos = thirdPayInfos;
    }

    public RetainDisplayCloseInfoBean getCloseInfo() {
        return closeInfo;
    }

    public void setCloseInfo(RetainDisplayCloseInfoBean closeInfo) {
        this.closeInfo = closeInfo;
    }
}
