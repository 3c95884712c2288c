// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.module;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mtpusher.utils.PusherLog;

import java.util.Timer;

/** Pushes a still image at {@link #repeatFps} while the camera is paused, for {@link #canRunTime} ms at most. */
public class StreamModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float repeatFps;
    public long canRunTime;
    public boolean pushing;
    public boolean stopped = true;
    public Timer timer;
    public long startTime;
    public Bitmap bitmap;
    public int framesPushed;

    public void log(String method, String message) {
        PusherLog.info("StreamModule", method + ": " + message);
    }

    public void setBitmap(Bitmap still) {
        bitmap = still;
    }

    public void stopPush() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        pushing = false;
        stopped = true;
    }
}
