/*
 * A bean for a coupon area with a title, subtitle, a numeric time, a template name and coupon
 * entries reused from NewCustomAreaData. Its getters and setters just read and write these fields,
 * and isValid decides on the title alone.
 */
package com.meituan.grocery.homepage.home.api.bean;

import androidx.annotation.Keep;
import android.text.TextUtils;

import java.util.List;

/**
 * 新客区
 */
@Keep
public class NewCustomCouponAreaData {
    public String couponAreaTitle;
    public String couponAreaSecondTitle;
    /**
     * Stored as a long and left at 0 when never set.
     */
    public long couponAreaTime;
    public String templateName;
    /**
     * There is no matching templateName check in isValid; null or empty values pass through
     * unchanged.
     */
    public List<NewCustomAreaData.NewCustomCouponItemData> customCouponItemDataList;

    public String getCouponAreaTitle() {
        return couponAreaTitle;
    }

    public long getCouponAreaTime() {
        return couponAreaTime;
    }

    public List<NewCustomAreaData.NewCustomCouponItemData> getCustomCouponItemDataList() {
        return customCouponItemDataList;
    }

    public void setCouponAreaTitle(String couponAreaTitle) {
        this.couponAreaTitle = couponAreaTitle;
    }

    public void setCouponAreaTime(long couponAreaTime) {
        this.couponAreaTime = couponAreaTime;
    }

    public void setCustomCouponItemDataList(List<NewCustomAreaData.NewCustomCouponItemData> customCouponItemDataList) {
        this.customCouponItemDataList = customCouponItemDataList;
    }

    public String getCouponAreaSecondTitle() {
        return couponAreaSecondTitle;
    }

    public void setCouponAreaSecondTitle(String couponAreaSecondTitle) {
        this.couponAreaSecondTitle = couponAreaSecondTitle;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * Valid only when couponAreaTitle is non-null and non-empty. The coupon list, subtitle and
     * time are not checked, so an area with a title and no coupons still passes.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(couponAreaTitle);
    }

}
