package com.meituan.msi.api.component.camera.cameralmode.view;

import android.hardware.Camera;
import android.media.MediaActionSound;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The camera component over the android.hardware.Camera API: preview, taking pictures (the shutter
 * sound, pausing or going on previewing after each) and saving them.
 */
public class Camera1 implements Camera.PreviewCallback {

    /** Plays the camera's sounds. */
    public final MediaActionSound soundPlayer = new MediaActionSound();
    public PreviewHelper previewHelper;
    public PictureSaver pictureSaver;

    Camera camera;
    boolean shutterSound = true;
    boolean previewing;
    boolean restartPreview;
    int picturesLeft;
    int state;
    final AtomicBoolean takingPicture = new AtomicBoolean();

    /** Sets the preview callback of the camera the preview shows. */
    public interface PreviewHelper {
        void setPreviewCallback(Camera.PreviewCallback callback);
    }

    /** Saves a picture taken, with its rotation, for the mode it was taken in. */
    public interface PictureSaver {
        void save(byte[] data, int rotation, int mode);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }

    /** The rotation the picture is saved with: the camera's orientation. */
    public int getRotation(Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        return info.orientation;
    }

    static boolean isShutterSoundEnabled(Camera1 camera1) {
        return camera1.shutterSound;
    }

    static void stopPreview(Camera1 camera1) {
        camera1.camera.stopPreview();
        camera1.previewing = false;
    }

    static void startPreview(Camera1 camera1) {
        camera1.camera.startPreview();
        camera1.previewing = true;
    }

    static boolean canTakeMore(Camera1 camera1) {
        return camera1.picturesLeft > 0;
    }

    static void setPreviewing(Camera1 camera1, boolean previewing) {
        camera1.previewing = previewing;
    }

    static AtomicBoolean getTakingPictureFlag(Camera1 camera1) {
        return camera1.takingPicture;
    }

    static void setState(Camera1 camera1, int state) {
        camera1.state = state;
    }

    static Camera getCamera(Camera1 camera1) {
        return camera1.camera;
    }

    static boolean shouldRestartPreview(Camera1 camera1) {
        return camera1.restartPreview;
    }

    static void restartPreview(Camera1 camera1) {
        camera1.restartPreview = false;
        stopPreview(camera1);
        startPreview(camera1);
    }
}
