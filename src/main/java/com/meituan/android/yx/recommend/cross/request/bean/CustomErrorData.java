/*
 * Holds a request state string attached to a SKU item as error data.
 */
package com.meituan.android.yx.recommend.cross.request.bean;

/**
 * 功能描述:自定义错误数据
 */
public class CustomErrorData{
    public String requestState;
}
