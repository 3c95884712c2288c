/*
 * Handles a finished capture for a Camera1 owner. It first plays the shutter sound if enabled.
 * Then, holding the owner's lock, it either pauses the preview or restarts it for further shots
 * and reattaches the owner as preview callback. After the lock it clears the taking-picture flag,
 * resets the state to 0, passes the bytes, rotation and mode to the owner's picture saver, and
 * restarts the preview when the owner asks for it.
 */
package com.meituan.msi.api.component.camera.cameralmode.view;

import android.hardware.Camera;

import com.meituan.msi.api.component.camera.cameralmode.param.TakePhotoParam;
import com.meituan.msi.log.MsiLog;
import com.meituan.robust.ChangeQuickRedirect;

public final class Camera1Closure8 implements Camera.PictureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Camera1 owner;
    public final TakePhotoParam param;
    /**
     * Passed unchanged to pictureSaver.save together with the picture bytes.
     */
    public final int mode;

    public Camera1Closure8(Camera1 camera, TakePhotoParam param, int i) {
        this.owner = camera;
        this.param = param;
        this.mode = i;
    }

    @Override
    public final void onPictureTaken(byte[] bArr, Camera camera) {
        if (Camera1.isShutterSoundEnabled(this.owner)) {
            this.owner.soundPlayer.play(0);
        }
        // Locking on the owner serialises these preview changes with any other code that
        // synchronises on the same Camera1 instance.
        synchronized (this.owner) {
            if (this.owner.previewHelper != null) {
                // A missing _mt is treated the same as pauseAfterCapture being true, so the
                // preview stops by default.
                if (this.param._mt == null || this.param._mt.pauseAfterCapture) {
                    try {
                        Camera1.stopPreview(this.owner);
                    } catch (Exception unused) {
                        MsiLog.log("camera stopPreview failed");
                    }
                    MsiLog.log("takePictureInternal pause call setPreviewCallback");
                    // The preview callback is detached even if stopPreview threw, so frames are
                    // not delivered while paused.
                    this.owner.previewHelper.setPreviewCallback((Camera.PreviewCallback) null);
                } else {
                    try {
                        MsiLog.log("step8:startPreview to take more");
                        Camera1.startPreview(this.owner);
                        if (Camera1.canTakeMore(this.owner)) {
                            MsiLog.log("takePictureInternal normal call setPreviewCallback");
                            // The owner is reattached as preview callback only when canTakeMore
                            // allows another shot. Otherwise the preview runs with whatever
                            // callback is already set.
                            this.owner.previewHelper.setPreviewCallback(this.owner);
                        }
                    } catch (Exception unused2) {
                        // A failed restart clears the previewing flag so the owner does not treat
                        // the preview as running, and the callback is detached as in the paused
                        // branch.
                        Camera1.setPreviewing(this.owner, false);
                        MsiLog.log("takePictureInternal error call setPreviewCallback");
                        this.owner.previewHelper.setPreviewCallback((Camera.PreviewCallback) null);
                        MsiLog.log("camera startPreview failed");
                    }
                }
            }
        }
        // The flag and state are reset before saving, outside the lock, so a new capture can be
        // accepted while the bytes are handed to the saver.
        Camera1.getTakingPictureFlag(this.owner).set(false);
        Camera1.setState(this.owner, 0);
        Camera1 camera1 = this.owner;
        // Rotation is computed from the owner's current camera at save time.
        camera1.pictureSaver.save(bArr, camera1.getRotation(Camera1.getCamera(this.owner)), this.mode);
        if (Camera1.shouldRestartPreview(this.owner)) {
            Camera1.restartPreview(this.owner);
        }
    }
}
