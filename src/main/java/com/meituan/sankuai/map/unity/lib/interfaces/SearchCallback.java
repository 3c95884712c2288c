package com.meituan.sankuai.map.unity.lib.interfaces;

/**
 * 检索的结果回调：检索失败时带着服务端的提示回来（即 ErrorCallback 的 onError）
 */
public interface SearchCallback extends ErrorCallback {
    void onResult(String data);

    @Override
    default void onError(String msg) {
        onResult(msg);
    }
}
