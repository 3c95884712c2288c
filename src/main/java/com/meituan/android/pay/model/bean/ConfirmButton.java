package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A button of a confirm dialog.
 */
@JsonBean
public class ConfirmButton implements Serializable {
}
