/*
 * Holds a points-related label as a JSON bean: display text, a float reduction amount, an on/off
 * flag for using points, and an attached Agreement. It is a plain Serializable holder with paired
 * getters and setters and no logic of its own.
 */
package com.meituan.android.pay.common.promotion.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * 名称 point_label, desc 积分的校验
 */
@JsonBean
public class PointLabel implements Serializable{

    /**
     * Kept fixed so serialized copies still read back after the class changes.
     */
    private static final long serialVersionUID = 2702143982931000604L;
    private String content;
    private float reduce;
    private boolean pointUseSwitch;
    private Agreement agreement;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getReduce() {
        return reduce;
    }

    public void setReduce(float reduce) {
        this.reduce = reduce;
    }

    public boolean isPointUseSwitch() {
        return pointUseSwitch;
    }

    public void setPointUseSwitch(boolean pointUseSwitch) {
        this.pointUseSwitch = pointUseSwitch;
    }

    public Agreement getAgreement() {
        return agreement;
    }

    public void setAgreement(Agreement agreement) {
        this.agreement = agreement;
    }

}
