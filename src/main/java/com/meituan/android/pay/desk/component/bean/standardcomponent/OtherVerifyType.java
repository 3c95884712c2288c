package com.meituan.android.pay.desk.component.bean.standardcomponent;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Another way to verify a payment than the one offered.
 */
@JsonBean
public class OtherVerifyType implements Serializable {
}
