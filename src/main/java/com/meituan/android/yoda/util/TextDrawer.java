package com.meituan.android.yoda.util;

import android.graphics.Canvas;
import android.text.TextPaint;

/**
 * Draws text on a horizontal line: centred on it, or standing on it as its baseline.
 */
public final class TextDrawer {

    private final TextPaint paint;
    private final float centerY;
    private final boolean centered;

    public TextDrawer(TextPaint paint, float centerY, boolean centered) {
        this.paint = paint;
        this.centerY = centerY;
        this.centered = centered;
    }

    public void drawText(String text, float x, Canvas canvas) {
        canvas.drawText(text, x, centered ? centerY + ActivityUtils.getBaselineOffset(paint) / 2 : centerY, paint);
    }
}
