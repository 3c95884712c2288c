package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A third-party pay type the retain sheet offers.
 */
@JsonBean
public class ThirdPayInfo implements Serializable {
}
