package com.meituan.android.yoda.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A filled circle over the drawable's bounds; while rotating, a turning arc (a busy refresh icon).
 */
public class RoundDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean rotating;
    private float angle;

    public RoundDrawable withColor(int color) {
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    public void setRotating(boolean rotating) {
        this.rotating = rotating;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (rotating) {
            angle = (angle + 12) % 360;
            canvas.drawArc(new RectF(bounds), angle, 300, true, paint);
            invalidateSelf();
            return;
        }
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
