package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * What closing the retain sheet does.
 */
@JsonBean
public class RetainDisplayCloseInfoBean implements Serializable {
}
