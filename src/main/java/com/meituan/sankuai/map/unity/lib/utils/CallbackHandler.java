package com.meituan.sankuai.map.unity.lib.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler，消息交给给定的回调处理
 */
public class CallbackHandler extends Handler {

    public CallbackHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
