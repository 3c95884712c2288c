/*
 * An image view that clips its drawing to a rounded rectangle in which each corner can have its
 * own radius. initAttrs reads the radii from XML attributes, onLayout caches the view size, and
 * onDraw uses both to build a clip path before the base class draws the image. If the view is too
 * small for its corners, the image is drawn unclipped.
 */
package com.meituan.grocery.homepage.home.shadow.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.youxuan.R;

/**
 * 支持四个角分别设置圆角的图片控件
 */
public class CustomRoundAngleImageView extends AppCompatImageView {

    public int radius;
    public int leftTopRadius;
    public int rightTopRadius;
    public int rightBottomRadius;
    public int leftBottomRadius;
    /**
     * This is the pixel fallback for any attribute that is not set. Any corner whose value equals
     * it is treated as unset and takes radius instead.
     */
    public int defaultRadius = 10;
    public float viewWidth;
    public float viewHeight;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        // The chained constructor has already run initAttrs, so this call reads the same
        // attributes again and assigns the same values.
        initAttrs(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttrs(context, attrs);

    }


    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // On a hardware-accelerated canvas, clipPath is only supported from API 18, so older
        // devices draw this view in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.radius, R.attr.leftTopRadius, R.attr.rightTopRadius, R.attr.rightBottomRadius, R.attr.leftBottomRadius});

        radius = typedArray.getDimensionPixelOffset(0, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(1, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(2, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(3, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(4, defaultRadius);
        // A corner that resolves to exactly 10 px falls back to radius, whether it was left unset
        // or set to 10 px in XML. For example, with radius 20px and leftTopRadius unset, the
        // corner reads 10 and becomes 20.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        // recycle returns the TypedArray to its pool, so it must not be read after this line.
        typedArray.recycle();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These values are cached for onDraw. Before the first layout both are 0, so the height
        // check in onDraw fails and no clip is applied.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The view must be at least as wide as the widest left corner plus the widest right
        // corner, and taller than the tallest top corner plus the tallest bottom corner. For
        // example, with corners of 10, 20, 10 and 10 (top-left, top-right, bottom-right,
        // bottom-left), both sums are 30, so a 100×30 view is drawn unclipped.
        int widthRadius = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int heightRadius = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (viewWidth >= widthRadius && viewHeight > heightRadius) {
            // The path runs clockwise from the top edge. Each corner is a quadratic curve whose
            // control point is the corner itself.
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(viewWidth - rightTopRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            path.lineTo(leftBottomRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
