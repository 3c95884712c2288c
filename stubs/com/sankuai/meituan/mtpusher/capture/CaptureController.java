// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.capture;

import android.hardware.Camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mtpusher.utils.PusherLog;

public class CaptureController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Camera.PreviewCallback previewCallback;
    public boolean paused;

    public void log(String message) {
        PusherLog.info("CaptureController", message);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
