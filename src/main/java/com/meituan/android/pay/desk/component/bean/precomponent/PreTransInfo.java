package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The order of the half-page cashier: its price, subject, details and the time left to pay
 * (expiry and the server's time, in seconds).
 */
@JsonBean
public class PreTransInfo implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("order_money")
    public float orderMoney;
    @SerializedName("order_subject")
    public String orderSubject;
    @SerializedName("expire_time")
    public long expireTime;
    @SerializedName("current_time")
    public long currentTime;
    @SerializedName("order_info")
    public MTHalfPageOrderInfo mtHalfPageOrderInfo;

    public float getOrderMoney() {
        return orderMoney;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public MTHalfPageOrderInfo getMtHalfPageOrderInfo() {
        return mtHalfPageOrderInfo;
    }
}
