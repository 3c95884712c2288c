/*
 * Holds cart SKU ids and a global id as request parameter strings.
 */
package com.meituan.android.yx.recommend.cross.request.bean;

/**
 * 功能描述:请求参数
 */
public class RequestParams {

    public String cartSkuIds;
    public String globalId;
}
