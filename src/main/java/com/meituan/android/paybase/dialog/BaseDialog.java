package com.meituan.android.paybase.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the pay SDK's dialogs that a dialog fragment shows.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }
}
