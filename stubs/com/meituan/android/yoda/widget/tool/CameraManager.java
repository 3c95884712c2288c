package com.meituan.android.yoda.widget.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.facedetection.algo.FaceLivenessDet;
import com.meituan.android.yoda.bean.FeLiveType;
import com.meituan.android.yoda.model.FaceImageInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Yoda's camera and liveness driver: there is no camera here. {@link #openCamera} puts a
 * plain preview view into the page; the frames the liveness engine would pick are the ones a test's
 * own call hands to {@link #deliverFrames}, which reports them to the page as the driver does (the
 * detection succeeded on the main thread, then the frames on a worker thread).
 */
public class CameraManager {

    public interface IDetection {
        void onSuccess();

        void onFaceImageReady(FaceImageInfo[] infos, String actionSequence, HashMap<String, String> extra);

        void onCameraError();

        void onFileReady(File mediaFile);
    }

    private static final CameraManager INSTANCE = new CameraManager();

    public boolean videoRecord;
    public Map<String, Object> paraList = new HashMap<>();
    public FaceLivenessDet faceLivenessDet;
    public IDetection detection;
    public int[] actionSeq;
    public FeLiveType feLiveType;
    public int fileLimit;
    public int which;
    public boolean previewing;
    private View preview;
    private long previewStartTime;

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public void setFaceLivenessDet(FaceLivenessDet faceLivenessDet) {
        this.faceLivenessDet = faceLivenessDet;
    }

    public void setIDetection(IDetection detection) {
        this.detection = detection;
    }

    public void openCamera(Context context, ViewGroup container, int width, int height) {
        preview = new View(context);
        container.addView(preview, 0, new ViewGroup.LayoutParams(width, height));
        previewing = true;
        previewStartTime = System.currentTimeMillis();
    }

    public void closeCamera(ViewGroup container) {
        container.removeView(preview);
        previewing = false;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void setActionSeq(int[] actionSeq) {
        this.actionSeq = actionSeq;
    }

    public void setFeLiveType(FeLiveType feLiveType) {
        this.feLiveType = feLiveType;
    }

    public void setFileLimit(int fileLimit) {
        this.fileLimit = fileLimit;
    }

    public void setWhich(int which) {
        this.which = which;
    }

    public void reportFaceDetectResult(boolean success) {
        paraList.put("result", success);
    }

    public int getErrorCode() {
        return 0;
    }

    public long getPreviewStartTime() {
        return previewStartTime;
    }

    /** A test's frames, as the liveness engine would report them for the actions {@code actionSequence}. */
    public void deliverFrames(FaceImageInfo[] frames, String actionSequence) {
        IDetection target = detection;
        new Handler(Looper.getMainLooper()).post(target::onSuccess);
        new Thread(() -> target.onFaceImageReady(frames, actionSequence, new HashMap<>()), "yoda-face-frames").start();
    }
}
