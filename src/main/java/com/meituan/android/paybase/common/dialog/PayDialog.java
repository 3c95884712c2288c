package com.meituan.android.paybase.common.dialog;

import android.app.Activity;

import com.meituan.android.paybase.dialog.BasePayDialog;

/**
 * The pay SDK's common message dialog.
 */
public class PayDialog extends BasePayDialog {

    public static class Builder extends BasePayDialog.Builder {
        public Builder(Activity activity) {
            super(activity);
        }

        @Override
        public BasePayDialog build() {
            return new PayDialog(this);
        }
    }

    PayDialog(Builder builder) {
        super(builder);
    }
}
