package com.meituan.android.pay.common.promotion.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * An agreement a promotion asks the user to accept.
 */
@JsonBean
public class Agreement implements Serializable {
}
