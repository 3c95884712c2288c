package com.meituan.android.paycommon.lib.coupon.model;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The promotion a paid order earned, handed back to the business with the pay result.
 */
@JsonBean
public class Promotion implements Serializable {
}
