/*
 * Carries common desk data parsed from JSON; its one field, read from the "show_more_pay" key, is
 * exposed through a plain getter and setter.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * <p>
 * 公共数据信息
 *
 */
@JsonBean
public class CommonDataInfo implements Serializable {
    public static final long serialVersionUID = 2714479454706282892L;
    /**
     * 展开更多支付方式
     */
    @SerializedName("show_more_pay")
    public int showMorePay;

    /**
     * Reads 0 when the JSON has no show_more_pay key, since the field is a plain int.
     */
    public int getShowMorePay() {
        return showMorePay;
    }

    public void setShowMorePay(int showMorePay) {
        this.showMorePay = showMorePay;
    }

}
