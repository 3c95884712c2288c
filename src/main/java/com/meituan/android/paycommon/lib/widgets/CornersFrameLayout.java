package com.meituan.android.paycommon.lib.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.sankuai.youxuan.R;

/**
 * 各个角的角度都是可以单独设置的圆角矩形布局.
 * 在xml里可以用paycommon_corner_xx_yy这样的属性来设置各个角的圆角半径,
 * 在代码里可以批量设置4个角的半径,也可以单独设置某个角的半径.
 */
public class CornersFrameLayout extends FrameLayout {

    private Path clipPath = new Path();
    private RectF clipRect = new RectF();

    /**
     * Eight values, an x and a y radius per corner, in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects.
     */
    private float[] radii = new float[8];

    private float cornerLeftTop = 0;
    private float cornerLeftBottom = 0;

    private float cornerRightTop = 0;
    private float cornerRightBottom = 0;

    public CornersFrameLayout(@NonNull Context context) {
        super(context);
        // Without attributes all four corners stay at 0.
        initBackground();
    }

    public CornersFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CornersFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * 从xml中读取圆角半径.
     *
     * @param context
     * @param attrs
     */
    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {

        initBackground();

        // The order of these attrs defines the indices used when reading the values below.
        int[] perm = new int[]{
                R.attr.paycommon_corner_left_top
                , R.attr.paycommon_corner_left_bottom
                , R.attr.paycommon_corner_right_top
                , R.attr.paycommon_corner_right_bottom
        };

        TypedArray ta = context.obtainStyledAttributes(attrs,
                perm
        );

        // Read the values.
        // The order of reading MUST match the order of the attrs array above.
        int i = 0;

        // Each default is the current field value, so an absent attribute leaves that corner at 0.
        cornerLeftTop = ta.getDimension(i++, cornerLeftTop);
        cornerLeftBottom = ta.getDimension(i++, cornerLeftBottom);
        cornerRightTop = ta.getDimension(i++, cornerRightTop);
        cornerRightBottom = ta.getDimension(i++, cornerRightBottom);

        ta.recycle();

        applyCorners();
    }

    /**
     * Apply corners config setup.
     */
    private void applyCorners() {
        // Arguments go clockwise from top-left to match setCorners, not in the order the fields
        // are declared.
        setCorners(cornerLeftTop, cornerRightTop, cornerRightBottom, cornerLeftBottom);
    }

    /**
     * setup proper background state for further clip based on rounded corners.
     */
    private void initBackground() {
        if (getBackground() == null) {
            // Anti-aliasing requires a transparent layer
            // for mixing the edges with the background visual on the parent.
            setBackgroundColor(Color.TRANSPARENT);
        }

        // From API 21 the corners are clipped through the view outline. Below that, draw() clips
        // with a path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            enableOutlineClip();
        } else {
            // the path clip strategy needs a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Set all corner radius to this value.
     *
     * @param radius
     */
    @SuppressWarnings("all")
    public void setCorners(float radius) {
        setCorners(radius, radius, radius, radius, radius, radius, radius, radius);
    }

    /**
     * Set corners radius.
     * The valid input should be a 4-length or 8-length array.
     * Corner order is Top Left, Top Right, Bottom Right, Bottom Left
     *
     * @param corners
     */
    @SuppressWarnings("all")
    public void setCorners(float... corners) {
        // Null and any length other than 4 or 8 are ignored. An 8-length array is kept as the same
        // array, not copied.
        if (corners != null && corners.length == 8) {
            this.radii = corners;
            invalidate();
        }
        if (corners != null && corners.length == 4) {
            // Each corner value is used for both its x and y radius, e.g. {8, 0, 0, 8} rounds only
            // the two left corners.
            this.radii = new float[]{
                    corners[0], corners[0],
                    corners[1], corners[1],
                    corners[2], corners[2],
                    corners[3], corners[3]
            };
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The path is rebuilt on every layout so it follows the current size. It is only used
        // before API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            clipRect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(clipRect, radii, Path.Direction.CCW);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Save and restore keep the clip from applying to anything drawn after this view on
            // the same canvas.
            canvas.save();
            canvas.clipPath(clipPath);
            canvas.clipPath(clipPath, Region.Op.REPLACE);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    /**
     * provides the outline clip strategy to produce anti-aliased rounded corners.
     * Requires API version at least greater or equal to 21
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void enableOutlineClip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public final void getOutline(View view, Outline outline) {
                        // The outline only supports a single radius for all corners, so the first one is used.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radii[0]);
                }
            });

            // Clipping to the outline makes child views follow the rounded shape too.
            setClipToOutline(true);
        }
    }

}
