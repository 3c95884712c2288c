/*
 * Draws a dashed line through the middle of the view, either horizontal or vertical. The color,
 * thickness, dash length, gap and orientation are read once from XML attributes into a single
 * Paint that onDraw reuses.
 */
package com.meituan.grocery.homepage.home.shadow.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.youxuan.R;

public class DividerView extends View {

    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;
    public Paint paint;
    public int orientation;

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, new int[]{R.attr.divider_line_color,
                R.attr.dashThickness,
                R.attr.dashLength,
                R.attr.dashGap,
                R.attr.divider_orientation
        }, 0, 0);
        int backgroundColor;
        int dashThickness, dashLength, dashGap;
        try {
            // When an attribute is unset, the defaults are 3 px thick, 5 px dashes, 5 px gaps and
            // black. getDimensionPixelSize rounds to whole pixels.
            dashThickness = typedArray.getDimensionPixelSize(1, 3);
            dashLength = typedArray.getDimensionPixelSize(2, 5);
            dashGap = typedArray.getDimensionPixelSize(3, 5);
            backgroundColor = typedArray.getColor(0, Color.BLACK);
            orientation = typedArray.getInt(4, ORIENTATION_HORIZONTAL);
        } finally {
            typedArray.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dashThickness);
        // The interval array alternates on and off lengths, so the line repeats a dashLength
        // stroke followed by a dashGap space, starting with a stroke at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    /**
     * This changes the dash color, not the view's background, and invalidate makes the new color
     * show on the next draw.
     */
    public void setBgColor(@NonNull int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (orientation == ORIENTATION_HORIZONTAL) {
            // The line is drawn at mid-height so the stroke is centred, and any part of the stroke
            // thicker than the view is clipped.
            float thicknessOffset = (float) getHeight() * 0.5F;
            canvas.drawLine(0f, thicknessOffset, (float) getWidth(), thicknessOffset, paint);
        } else {
            float thicknessOffset = (float) getWidth() * 0.5F;
            canvas.drawLine(thicknessOffset, 0f, thicknessOffset, (float) getHeight(), paint);
        }
    }
}
