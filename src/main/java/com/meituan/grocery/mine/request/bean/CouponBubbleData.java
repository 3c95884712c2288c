package com.meituan.grocery.mine.request.bean;

import androidx.annotation.Keep;

/** The mine page's coupon bubble: its text and the page it opens. */
@Keep
public class CouponBubbleData {
    public String bubbleText;
    public String jumpUrl;
}
