package com.meituan.android.yoda.widget.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meituan.android.yoda.util.BitmapUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Yoda's message dialog: a title, the message, the tip icons (loaded from their URLs) and two buttons.
 */
public class CommonDialog {

    public static class Builder {

        private final Activity activity;
        public AlertDialog commonDialog;
        private final TextView titleView;
        private final TextView messageView;
        private final LinearLayout iconsLayout;
        private final TextView confirmButton;
        private final TextView cancelButton;
        private final LinearLayout content;

        public Builder(Activity activity) {
            this.activity = activity;
            content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            titleView = new TextView(activity);
            messageView = new TextView(activity);
            iconsLayout = new LinearLayout(activity);
            LinearLayout buttons = new LinearLayout(activity);
            buttons.setGravity(Gravity.END);
            cancelButton = new TextView(activity);
            confirmButton = new TextView(activity);
            cancelButton.setPadding(padding, padding / 2, padding, padding / 2);
            confirmButton.setPadding(padding, padding / 2, padding, padding / 2);
            buttons.addView(cancelButton);
            buttons.addView(confirmButton);
            content.addView(titleView);
            content.addView(messageView);
            content.addView(iconsLayout);
            content.addView(buttons);
        }

        public Builder setMessage(String message, float textSizeSp) {
            messageView.setText(message);
            messageView.setTextSize(textSizeSp);
            return this;
        }

        public Builder setTitleVisibility(int visibility) {
            titleView.setVisibility(visibility);
            return this;
        }

        public Builder setConfirmButton(String text, int textSizeSp, View.OnClickListener listener) {
            return setButton(confirmButton, text, textSizeSp, listener);
        }

        public Builder setCancelButton(String text, int textSizeSp, View.OnClickListener listener) {
            return setButton(cancelButton, text, textSizeSp, listener);
        }

        private Builder setButton(TextView button, String text, int textSizeSp, View.OnClickListener listener) {
            button.setText(text);
            button.setTextSize(textSizeSp);
            button.setOnClickListener(listener);
            button.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setIcons(List<String> icons) {
            iconsLayout.removeAllViews();
            if (icons != null) {
                BitmapUtils.init();
                for (String url : icons) {
                    android.widget.ImageView icon = new android.widget.ImageView(activity);
                    iconsLayout.addView(icon, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    BitmapUtils.loadImage(url, new WeakReference<>(icon));
                }
            }
            return this;
        }

        public Builder show() {
            if (commonDialog == null) {
                commonDialog = new AlertDialog.Builder(activity).setView(content).setCancelable(false).create();
            }
            if (!activity.isFinishing()) {
                commonDialog.show();
            }
            return this;
        }

        public boolean isShowing() {
            return commonDialog != null && commonDialog.isShowing();
        }

        public void dismiss() {
            if (commonDialog != null) {
                commonDialog.dismiss();
            }
        }
    }
}
