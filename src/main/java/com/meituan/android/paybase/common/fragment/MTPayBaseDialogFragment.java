package com.meituan.android.paybase.common.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.meituan.android.paybase.dialog.BaseDialog;

/**
 * A dialog fragment of the pay SDK: it shows the dialog its subclass creates, under its name.
 */
public abstract class MTPayBaseDialogFragment extends DialogFragment {

    public abstract String getFragmentName();

    public abstract BaseDialog createDialog(Bundle savedInstanceState);

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(savedInstanceState);
    }
}
