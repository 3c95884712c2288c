/*
 * Carries promotion details mapped from JSON keys: labels, a PaymentReduce discount block, the
 * order amount and a stock reminder text. Besides getters and setters it offers a static accessor
 * for its serial version.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.promotion.bean.PaymentReduce;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paybase.widgets.label.Label;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class PromoInfoSMS implements Serializable {
    private static final long serialVersionUID = 9098549067837146895L;

    //标签, 包括券标签
    @SerializedName("labels")
    private List<Label> labels;
    //优惠信息
    @SerializedName("discounts")
    private PaymentReduce paymentDiscount;
    //订单金额
    @SerializedName("order_money")
    private float orderMoney;

    //库存提示文案
    @SerializedName("stockReminderText")
    private String stockReminderText;

    /**
     * Repeats the literal from serialVersionUID rather than reading the field, so the two must be
     * changed together.
     */
    public static long getSerialVersionUID() {
        return 9098549067837146895L;
    }

    /**
     * Calls CollectionUtils.check, then hands back the stored list reference, so caller edits
     * change this bean's labels.
     */
    public List<Label> getLabels() {
        CollectionUtils.check(labels);
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public PaymentReduce getPaymentDiscount() {
        return paymentDiscount;
    }

    public void setPaymentDiscount(PaymentReduce paymentDiscount) {
        this.paymentDiscount = paymentDiscount;
    }

    /**
     * Defaults to 0 when never set.
     */
    public float getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(float orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getStockReminderText() {
        return stockReminderText;
    }

    public void setStockReminderText(String stockReminderText) {
        this.stockReminderText = stockReminderText;
    }
}
