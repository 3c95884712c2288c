/*
 * Holds a discount tip for a combined payment: whether the tip is checked, its float value and a
 * rule text, all as plain bean properties with no JSON key overrides.
 */
package com.meituan.android.pay.desk.payment.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class CombineDiscountTip implements Serializable {
    private static final long serialVersionUID = -5662587794588157991L;

    /**
     * Defaults to false, so the tip is unchecked unless parsed data or a setter turns it on.
     */
    private boolean discountTipChecked;
    private float discount;   //门票相当于直减的价值
    private String discountRule;   //门票优惠使用规则


    public boolean isDiscountTipChecked() {
        return discountTipChecked;
    }

    public void setDiscountTipChecked(boolean discountTipChecked) {
        this.discountTipChecked = discountTipChecked;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getDiscountRule() {
        return discountRule;
    }

    public void setDiscountRule(String discountRule) {
        this.discountRule = discountRule;
    }
}
