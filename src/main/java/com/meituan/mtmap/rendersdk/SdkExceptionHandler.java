package com.meituan.mtmap.rendersdk;

import android.util.Log;

/**
 * 渲染SDK内部异常的统一处理：记录而不抛给业务
 */
public class SdkExceptionHandler {

    public static void handleException(Throwable e) {
        Log.e("MTRenderSDK", "render sdk exception", e);
    }
}
