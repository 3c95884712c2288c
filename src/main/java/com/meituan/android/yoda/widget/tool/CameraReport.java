package com.meituan.android.yoda.widget.tool;

/** The face page's camera reports, by the stage of the face verification they are made at. */
public class CameraReport {

    /** The stages of the face page. */
    public enum FACE_VERIFY_STAGE {
        FACE_INIT, FACE_ACTION, FACE_FIRST_RAY, FACE_COLORS_RAY, FACE_RAY_FINISHED, FACE_BUTTON_CONFIRM, FACE_BUTTON_CANCEL
    }
}
