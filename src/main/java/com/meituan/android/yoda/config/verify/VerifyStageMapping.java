/*
 * Gives each VERIFY_STAGE constant of BusinessVerifyTimeoutHandler a fixed case number keyed by
 * its ordinal. The numbers run FACE_DETECTING 1, FACE_DETECTE_COMPLETE 2, FACE_IMAGE_UPLOADING 3,
 * FACE_IMAGE_UPLOADED 4, FACE_COMPARING 5 and FACE_COMPARE_SUCCESS 6. The table is built once
 * during class initialization.
 */
package com.meituan.android.yoda.config.verify;

import com.meituan.robust.ChangeQuickRedirect;

// Switch case indexes for BusinessVerifyTimeoutHandler.VERIFY_STAGE constants.
public final class VerifyStageMapping {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each case number comes from the order of the assignments below, not from the ordinal, so
     * reordering the enum keeps the numbers; for example, if FACE_COMPARING had ordinal 0, slot 0
     * would still hold 5.
     */
    public static final int[] $SwitchMap$com$meituan$android$yoda$config$verify$BusinessVerifyTimeoutHandler$VERIFY_STAGE = new int[BusinessVerifyTimeoutHandler.VERIFY_STAGE.values().length];

    static {
        // Each try guards one constant, so a constant missing at run time leaves only its slot at
        // 0, which matches none of the numbers 1 to 6.
        try {
            $SwitchMap$com$meituan$android$yoda$config$verify$BusinessVerifyTimeoutHandler$VERIFY_STAGE[BusinessVerifyTimeoutHandler.VERIFY_STAGE.FACE_DETECTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$yoda$config$verify$BusinessVerifyTimeoutHandler$VERIFY_STAGE[BusinessVerifyTimeoutHandler.VERIFY_STAGE.FACE_DETECTE_COMPLETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$yoda$config$verify$BusinessVerifyTimeoutHandler$VERIFY_STAGE[BusinessVerifyTimeoutHandler.VERIFY_STAGE.FACE_IMAGE_UPLOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$yoda$config$verify$BusinessVerifyTimeoutHandler$VERIFY_STAGE[BusinessVerifyTimeoutHandler.VERIFY_STAGE.FACE_IMAGE_UPLOADED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$yoda$config$verify$BusinessVerifyTimeoutHandler$VERIFY_STAGE[BusinessVerifyTimeoutHandler.VERIFY_STAGE.FACE_COMPARING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$yoda$config$verify$BusinessVerifyTimeoutHandler$VERIFY_STAGE[BusinessVerifyTimeoutHandler.VERIFY_STAGE.FACE_COMPARE_SUCCESS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
