package com.meituan.sankuai.map.unity.lib.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 蒙层背景：画原来的背景，但留出 path 围住的镂空（如扫码按钮处的圆角框）
 */
public class RoundedBackgroundDrawable extends Drawable {
    public final Drawable background;
    public Path path;

    public RoundedBackgroundDrawable(Drawable background) {
        this.background = background;
    }

    @Override
    public void draw(Canvas canvas) {
        if (background == null) {
            return;
        }
        canvas.save();
        if (path != null) {
            canvas.clipOutPath(path);
        }
        background.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (background != null) {
            background.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (background != null) {
            background.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (background != null) {
            background.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
