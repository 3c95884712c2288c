/*
 * Clips a FrameLayout's children to a rounded rectangle whose four corner radii come from layout
 * attributes. The constructor reads the radii once, and a positive cornerRadius replaces all four
 * per-corner values. dispatchDraw rebuilds clipPath from the current view size on every draw, so
 * the clip follows size changes and any later writes to the public radius fields.
 */
package com.meituan.android.yoda.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

public class RoundRectFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public float leftTopRadius = 0f;
    public float rightTopRadius = 0f;
    public float leftBottomRadius = 0f;
    public float rightBottomRadius = 0f;
    public float cornerRadius = 0f;

    public Path clipPath = new Path();

    public RoundRectFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundRectFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.cornerRadius, R.attr.leftTopRadius, R.attr.rightTopRadius, R.attr.leftBottomRadius, R.attr.rightBottomRadius});

        // TypedArray indices follow the attribute array above: 0 cornerRadius, 1 left-top, 2
        // right-top, 3 left-bottom, 4 right-bottom.
        cornerRadius = typedArray.getDimension(0, 0);

        leftTopRadius = typedArray.getDimension(1, 0);
        leftBottomRadius = typedArray.getDimension(3, 0);
        rightTopRadius = typedArray.getDimension(2, 0);
        rightBottomRadius = typedArray.getDimension(4, 0);

        if (cornerRadius > 0) {
            leftTopRadius = leftBottomRadius = rightTopRadius = rightBottomRadius = cornerRadius;
        }

        typedArray.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // addRoundRect takes an x/y radius pair per corner, clockwise from top-left, so each
        // radius appears twice in the order top-left, top-right, bottom-right, bottom-left.
        float rx[] = new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius};
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, rx, Path.Direction.CW);
        // The clip is set before super.dispatchDraw, so every child drawn afterwards is masked to
        // the rounded shape.
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }
}
