package com.meituan.android.pay.desk.component.bean.precomponent;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The guide the half-page desk shows toward a better payment.
 */
@JsonBean
public class PayGuide implements Serializable {
}
