package com.meituan.android.yoda.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Builds the right arrow ("›") drawn with {@link #paint}'s stroke, its line ends rounded when {@link #round}.
 */
public class RoundDrawableBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean round;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundDrawableBuilder() {
        paint.setStyle(Paint.Style.STROKE);
    }

    public Drawable build(int color) {
        Paint arrowPaint = new Paint(paint);
        arrowPaint.setColor(color);
        arrowPaint.setStrokeCap(round ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                float inset = arrowPaint.getStrokeWidth();
                canvas.drawLine(b.left + b.width() / 4f, b.top + inset, b.right - b.width() / 4f, b.exactCenterY(), arrowPaint);
                canvas.drawLine(b.right - b.width() / 4f, b.exactCenterY(), b.left + b.width() / 4f, b.bottom - inset, arrowPaint);
            }

            @Override
            public void setAlpha(int alpha) {
                arrowPaint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                arrowPaint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
