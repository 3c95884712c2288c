package com.meituan.android.yoda.config.verify;

/** Times a business verification out by the stage it has reached. */
public class BusinessVerifyTimeoutHandler {

    /** The stages of a face verification. */
    public enum VERIFY_STAGE {
        FACE_DETECTING, FACE_DETECTE_COMPLETE, FACE_IMAGE_UPLOADING, FACE_IMAGE_UPLOADED, FACE_COMPARING, FACE_COMPARE_SUCCESS
    }
}
