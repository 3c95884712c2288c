package com.meituan.android.pay.desk.component.bean.precomponent;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One block of the half-page order information.
 */
@JsonBean
public class MTHalfPageOrderInfoBlock implements Serializable {
}
