package com.meituan.android.neohybrid.capture;

import android.view.View;

public interface NeoCapture {
    /**
     * 截图请求
     * 只提供两种区域
     * 1、整体屏幕
     * 2、屏幕主体区域
     *
     * @param region {@link CaptureRegion}
     * @return 要截取的视图
     */
    View captureView(CaptureRegion region);

    /**
     * 截屏区域
     * ALL为整个屏幕
     * VIEW为屏幕内容区域
     */
    enum CaptureRegion {
        /**
         * The bridge handler requests only VIEW.
         */
        ALL, VIEW
    }
}
