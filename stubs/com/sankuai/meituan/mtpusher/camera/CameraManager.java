// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;

/** The camera: message 4 switches front/back, 9 turns the flashlight on or off. No device is opened. */
public class CameraManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CameraManager instance;
    private boolean opened;
    private boolean front = true;
    public boolean flashLight;
    public Camera.PreviewCallback previewCallback;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4) {
                front = !front;
            } else if (msg.what == 9) {
                flashLight = (Boolean) msg.obj;
            }
        }
    };

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public void open(boolean frontCamera) {
        opened = true;
        front = frontCamera;
    }

    public void close() {
        opened = false;
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public boolean isFrontCamera() {
        return front;
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        previewCallback = callback;
    }
}
