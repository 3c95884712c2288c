package com.meituan.msi.api.shortcut;

import android.app.AlertDialog;
import android.content.Context;

/** The dialog that tells the user a shortcut was asked for and how to allow it. */
public class ShortcutDialog {
    private final AlertDialog dialog;

    ShortcutDialog(ShortcutDialogParams params) {
        dialog = new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.confirmText, (d, which) -> {
                    if (params.listener != null) {
                        params.listener.onDialogDismiss(this);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface DialogListener {
        void onDialogDismiss(ShortcutDialog dialog);
    }

    public static class ShortcutDialogParams {
        public Context context;
        public String title;
        public String message;
        public String confirmText;
        public DialogListener listener;

        public ShortcutDialog buildDialog() {
            return new ShortcutDialog(this);
        }
    }
}
