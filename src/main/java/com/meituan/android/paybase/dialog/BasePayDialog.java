package com.meituan.android.paybase.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay screens' message dialog: a message, an optional sub-message (the error code) and one button.
 */
public class BasePayDialog extends Dialog {

    public interface OnClickButtonListener {
        void onClickButton(Dialog dialog);
    }

    public static class Builder {
        public final Activity activity;
        public String message;
        public String subMessage;
        public int theme;
        public String positiveText;
        public OnClickButtonListener positiveListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPositiveButton(String text, OnClickButtonListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public BasePayDialog build() {
            return new BasePayDialog(this);
        }
    }

    public final TextView messageView;

    protected BasePayDialog(final Builder builder) {
        super(builder.activity, builder.theme);
        setCancelable(false);
        LinearLayout root = new LinearLayout(builder.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView = new TextView(builder.activity);
        messageView.setText(builder.message);
        root.addView(messageView);
        if (!TextUtils.isEmpty(builder.subMessage)) {
            TextView subMessageView = new TextView(builder.activity);
            subMessageView.setText(builder.subMessage);
            root.addView(subMessageView);
        }
        Button button = new Button(builder.activity);
        button.setText(builder.positiveText);
        button.setOnClickListener(v -> {
            dismiss();
            if (builder.positiveListener != null) {
                builder.positiveListener.onClickButton(BasePayDialog.this);
            }
        });
        root.addView(button);
        setContentView(root);
    }
}
