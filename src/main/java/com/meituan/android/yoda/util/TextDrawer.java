package com.meituan.android.yoda.util;

import android.graphics.Canvas;
import android.text.TextPaint;

/**
 * Draws single characters centred on a horizontal line.
 */
public final class TextDrawer {

    private final TextPaint paint;
    private final float centerY;

    public TextDrawer(TextPaint paint, float centerY) {
        this.paint = paint;
        this.centerY = centerY;
    }

    public void drawText(String text, float centerX, Canvas canvas) {
        canvas.drawText(text, centerX, centerY + ActivityUtils.getBaselineOffset(paint) / 2, paint);
    }
}
