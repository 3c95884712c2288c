package com.meituan.android.paybase.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
        public String title;
        /** The page (cid) the dialog's events belong to, with their fields. */
        public String cid;
        public String labInfo;
        public HashMap<String, Object> analyseParams;
        /** Buttons side by side (left first), in place of the one positive button. */
        public final List<String> buttonTexts = new ArrayList<>();
        public final List<OnClickButtonListener> buttonListeners = new ArrayList<>();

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

        public BasePayDialog create() {
            return build();
        }

        public Builder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder setAnalyseParams(HashMap<String, Object> analyseParams) {
            this.analyseParams = analyseParams;
            return this;
        }

        public Builder addButton(String text, OnClickButtonListener listener) {
            buttonTexts.add(text);
            buttonListeners.add(listener);
            return this;
        }

        public Builder setLeftButton(String text, OnClickButtonListener listener) {
            buttonTexts.add(0, text);
            buttonListeners.add(0, listener);
            return this;
        }

        public Builder setRightButton(String text, OnClickButtonListener listener) {
            return addButton(text, listener);
        }
    }

    public final TextView messageView;

    protected BasePayDialog(final Builder builder) {
        super(builder.activity, builder.theme);
        setCancelable(false);
        LinearLayout root = new LinearLayout(builder.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        if (!TextUtils.isEmpty(builder.title)) {
            TextView titleView = new TextView(builder.activity);
            titleView.setText(builder.title);
            root.addView(titleView);
        }
        messageView = new TextView(builder.activity);
        messageView.setText(builder.message);
        root.addView(messageView);
        if (!TextUtils.isEmpty(builder.subMessage)) {
            TextView subMessageView = new TextView(builder.activity);
            subMessageView.setText(builder.subMessage);
            root.addView(subMessageView);
        }
        if (builder.buttonTexts.isEmpty()) {
            builder.buttonTexts.add(builder.positiveText);
            builder.buttonListeners.add(builder.positiveListener);
        }
        LinearLayout buttons = new LinearLayout(builder.activity);
        for (int i = 0; i < builder.buttonTexts.size(); i++) {
            final OnClickButtonListener listener = builder.buttonListeners.get(i);
            Button button = new Button(builder.activity);
            button.setText(builder.buttonTexts.get(i));
            button.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onClickButton(BasePayDialog.this);
                }
            });
            buttons.addView(button);
        }
        root.addView(buttons);
        setContentView(root);
    }
}
