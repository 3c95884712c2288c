package com.meituan.android.paybase.widgets.label;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A label shown beside a payment or discount.
 */
@JsonBean
public class Label implements Serializable {
}
