package com.meituan.android.yx.sr.core.base.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds a view's background: a rounded rectangle with a solid colour or a gradient and an optional
 * stroke. {@link ViewBackgroundBuilder} and {@link RoundBackgroundBuilder} are its other names.
 */
public class DrawableBuilder {

    public final GradientDrawable drawable = new GradientDrawable();

    public static DrawableBuilder create() {
        return new DrawableBuilder();
    }

    public DrawableBuilder cornerRadius(float radius) {
        drawable.setCornerRadius(radius);
        return this;
    }

    public DrawableBuilder radius(float radius) {
        return cornerRadius(radius);
    }

    public DrawableBuilder setRadius(float radius) {
        return cornerRadius(radius);
    }

    public DrawableBuilder solidColor(int color) {
        drawable.setColor(color);
        return this;
    }

    public DrawableBuilder setColor(int color) {
        return solidColor(color);
    }

    public DrawableBuilder stroke(int width, int color) {
        drawable.setStroke(width, color);
        return this;
    }

    public DrawableBuilder gradient(GradientDrawable.Orientation orientation, int startColor, int endColor) {
        drawable.setOrientation(orientation);
        drawable.setColors(new int[]{startColor, endColor});
        return this;
    }

    public void into(View view) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public void applyTo(View view) {
        into(view);
    }
}
