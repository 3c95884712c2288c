package com.meituan.sankuai.map.unity.lib.interfaces;

/**
 * 请求失败时的回调，带服务端的提示
 */
public interface ErrorCallback {
    void onError(String msg);
}
