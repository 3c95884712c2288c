// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mtpusher.beauty.BeautyManager;
import com.sankuai.meituan.mtpusher.camera.CameraManager;
import com.sankuai.meituan.mtpusher.capture.CaptureController;
import com.sankuai.meituan.mtpusher.module.AudioModule;
import com.sankuai.meituan.mtpusher.module.MirrorModule;
import com.sankuai.meituan.mtpusher.module.PauseModule;
import com.sankuai.meituan.mtpusher.module.StreamModule;
import com.sankuai.meituan.mtpusher.statistic.PushStatHandler;
import com.sankuai.meituan.mtpusher.utils.PusherLog;
import com.sankuai.meituan.mtpusher.view.PreviewView;

public class PusherEngine {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int EVT_PUSH_BEGIN = 1002;
    public static final int ERR_PUSH_FAILED = -19999;
    public EngineListener pushListener;
    public PushStatHandler statHandler = new PushStatHandler();
    public PauseModule pauseModule = new PauseModule();
    public CaptureController captureController = new CaptureController();
    public StreamModule streamModule = new StreamModule();
    public AudioModule audioModule = new AudioModule();
    public MirrorModule mirrorModule = new MirrorModule();
    public boolean muted;
    public boolean frontCamera = true;
    public boolean paused;
    public final int mode;
    private boolean pushing;
    private EngineConfig config = new EngineConfig();
    private final BeautyManager beautyManager = new BeautyManager();
    private PreviewView previewView;

    public PusherEngine(Context context, int mode) {
        this.mode = mode;
    }

    public void log(String method, String message) {
        PusherLog.info("PusherEngine", method + ": " + message);
    }

    public void setConfig(EngineConfig engineConfig) {
        config = engineConfig != null ? engineConfig : new EngineConfig();
    }

    public EngineConfig getConfig() {
        return config;
    }

    public BeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void setPreviewView(PreviewView view) {
        previewView = view;
        pauseModule.renderView = view != null ? view.renderView : null;
        if (view != null) {
            CameraManager.getInstance().open(frontCamera);
        } else {
            CameraManager.getInstance().close();
        }
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        log("stopCameraPreview", "" + clearLastFrame);
        CameraManager.getInstance().close();
    }

    /** Starts pushing to an RTMP URL; any other URL fails with {@link #ERR_PUSH_FAILED}. */
    public int startPusher(String url) {
        log("startPusher", "" + url);
        if (url == null || !url.startsWith("rtmp://")) {
            event(ERR_PUSH_FAILED, "invalid push url: " + url);
            return -1;
        }
        pushing = true;
        paused = false;
        event(EVT_PUSH_BEGIN, "push begin");
        return 0;
    }

    public void stopPusher() {
        log("stopPusher", "");
        pushing = false;
        paused = false;
        streamModule.stopPush();
    }

    public void pauseInternal() {
        paused = true;
    }

    public void resumeInternal() {
        paused = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public boolean sendMessage(byte[] message, boolean sei) {
        return pushing && message != null;
    }

    /** Answers with the preview's current frame: a bitmap of the preview's size, none without a laid-out preview. */
    public void setSnapshotCallback(BitmapCallback callback) {
        if (callback == null) {
            return;
        }
        Bitmap frame = null;
        if (previewView != null && previewView.getWidth() > 0 && previewView.getHeight() > 0) {
            frame = Bitmap.createBitmap(previewView.getWidth(), previewView.getHeight(), Bitmap.Config.ARGB_8888);
        }
        callback.onBitmap(frame);
    }

    private void event(int code, String message) {
        if (pushListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("EVT_MSG", message);
            pushListener.onPushEvent(code, bundle);
        }
    }
}
