/*
 * Gives each FACE_VERIFY_STAGE constant of CameraReport a fixed case number keyed by its ordinal.
 * The numbers run FACE_INIT 1, FACE_ACTION 2, FACE_FIRST_RAY 3, FACE_COLORS_RAY 4,
 * FACE_RAY_FINISHED 5, FACE_BUTTON_CONFIRM 6 and FACE_BUTTON_CANCEL 7. The table is filled once at
 * class initialization.
 */
package com.meituan.android.yoda.widget.tool;

import com.meituan.robust.ChangeQuickRedirect;

// Switch case indexes for CameraReport.FACE_VERIFY_STAGE constants.
public final class FaceVerifyStageMapping {
    /**
     * Public and static, but not assigned anywhere in this class, so it stays null unless set from
     * elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The length follows values(), so the table always has one slot per current constant; slots
     * not assigned below hold 0, which matches none of the numbers 1 to 7.
     */
    public static final int[] $SwitchMap$com$meituan$android$yoda$widget$tool$CameraReport$FACE_VERIFY_STAGE = new int[CameraReport.FACE_VERIFY_STAGE.values().length];

    static {
        // A NoSuchFieldError is caught per constant, so one renamed or removed constant leaves its
        // slot at 0 while the other six still fill in.
        try {
            $SwitchMap$com$meituan$android$yoda$widget$tool$CameraReport$FACE_VERIFY_STAGE[CameraReport.FACE_VERIFY_STAGE.FACE_INIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$yoda$widget$tool$CameraReport$FACE_VERIFY_STAGE[CameraReport.FACE_VERIFY_STAGE.FACE_ACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$yoda$widget$tool$CameraReport$FACE_VERIFY_STAGE[CameraReport.FACE_VERIFY_STAGE.FACE_FIRST_RAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$yoda$widget$tool$CameraReport$FACE_VERIFY_STAGE[CameraReport.FACE_VERIFY_STAGE.FACE_COLORS_RAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$yoda$widget$tool$CameraReport$FACE_VERIFY_STAGE[CameraReport.FACE_VERIFY_STAGE.FACE_RAY_FINISHED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$yoda$widget$tool$CameraReport$FACE_VERIFY_STAGE[CameraReport.FACE_VERIFY_STAGE.FACE_BUTTON_CONFIRM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$yoda$widget$tool$CameraReport$FACE_VERIFY_STAGE[CameraReport.FACE_VERIFY_STAGE.FACE_BUTTON_CANCEL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
