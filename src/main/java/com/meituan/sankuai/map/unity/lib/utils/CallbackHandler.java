package com.meituan.sankuai.map.unity.lib.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程上把消息交给回调处理的 Handler
 */
public class CallbackHandler extends Handler {
    public CallbackHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
