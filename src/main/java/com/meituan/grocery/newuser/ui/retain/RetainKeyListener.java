package com.meituan.grocery.newuser.ui.retain;

import android.content.DialogInterface;

/** Hands the retain dialog's key presses to {@link RetainDialogFragment#onBackKey}. */
public final class RetainKeyListener {

    private RetainKeyListener() {
    }

    public static DialogInterface.OnKeyListener create(RetainDialogFragment dialog) {
        return (dialogInterface, keyCode, event) -> RetainDialogFragment.onBackKey(dialog, dialogInterface, keyCode, event);
    }
}
