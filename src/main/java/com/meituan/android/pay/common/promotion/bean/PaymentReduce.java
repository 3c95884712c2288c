package com.meituan.android.pay.common.promotion.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The reduction a payment gets.
 */
@JsonBean
public class PaymentReduce implements Serializable {
}
