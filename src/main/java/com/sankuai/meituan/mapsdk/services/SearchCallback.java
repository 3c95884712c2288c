package com.sankuai.meituan.mapsdk.services;

/**
 * 异步检索结果回调
 */
public interface SearchCallback<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String errorMsg);
}
