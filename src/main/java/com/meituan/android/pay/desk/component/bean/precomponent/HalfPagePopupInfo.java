package com.meituan.android.pay.desk.component.bean.precomponent;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The popup the half-page desk shows with a prompt.
 */
@JsonBean
public class HalfPagePopupInfo implements Serializable {
}
