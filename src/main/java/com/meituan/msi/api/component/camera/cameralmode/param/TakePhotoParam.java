package com.meituan.msi.api.component.camera.cameralmode.param;

/** The takePhoto call's parameters: its Meituan extension says whether the preview pauses after it. */
public class TakePhotoParam {

    public MtParam _mt;

    public static class MtParam {
        public boolean pauseAfterCapture = true;
    }
}
