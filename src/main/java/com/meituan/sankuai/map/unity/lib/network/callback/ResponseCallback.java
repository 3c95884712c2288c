package com.meituan.sankuai.map.unity.lib.network.callback;

/**
 * 网络请求结果回调：成功时给出应答，失败时给出错误码与信息
 */
public interface ResponseCallback<T> {
    void onSuccess(T result);

    void onError(int code, String msg);
}
