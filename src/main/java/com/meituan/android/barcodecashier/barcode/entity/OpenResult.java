/*
 * Carries no data beyond its serialization version, so it serializes as an empty object.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import java.io.Serializable;

//记录试探性调用某支付方式的返回打开接口返回参数(显示弹框)
public class OpenResult implements Serializable {
    public static final long serialVersionUID = -2111735647681089297L;
}
