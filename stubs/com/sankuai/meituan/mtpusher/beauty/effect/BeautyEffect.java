// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.beauty.effect;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mtpusher.utils.PusherLog;

public class BeautyEffect {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float grindRatio;
    public float whitenRatio;
    public int beautyStyle;

    public void setBeautyStyle(int style) {
        beautyStyle = style;
    }

    public void log(String method, String message) {
        PusherLog.info("BeautyEffect", method + ": " + message);
    }
}
