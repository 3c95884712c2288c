package com.meituan.android.mgc.widgets.dialog;

/** The capsule menu of a mini game; its items carry the titles the menu lists. */
public class MGCCapsuleDialogWrapper {

    public static class CapsuleDialogItem {
        public String title;
    }
}
