package com.sankuai.meituan.android.ui.widget;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Meituan UI kit's snackbar: a rounded box with an icon and text, laid over the
 * parent view until dismissed.
 */
public class SnackbarView {

    private final ViewGroup parent;
    private final LinearLayout box;
    private final GradientDrawable background = new GradientDrawable();

    public SnackbarView(View parent, String text, int duration) {
        this.parent = (ViewGroup) parent;
        box = new LinearLayout(parent.getContext());
        box.setGravity(Gravity.CENTER);
        box.setBackground(background);
        TextView textView = new TextView(parent.getContext());
        textView.setText(text);
        box.addView(textView);
    }

    public SnackbarView setRadius(float radius) {
        background.setCornerRadius(radius);
        return this;
    }

    public SnackbarView setIcon(View icon) {
        box.addView(icon, 0);
        return this;
    }

    public SnackbarView setBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    public void show() {
        parent.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void dismiss() {
        parent.removeView(box);
    }
}
