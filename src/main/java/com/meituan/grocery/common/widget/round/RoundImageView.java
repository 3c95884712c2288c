/*
 * Displays an image clipped to a rectangle whose four corners each have their own radius. Radii
 * come from XML attributes at construction or from setCornerRadii, and are kept both as int fields
 * and as the eight-value radii array that drawing reads. onSizeChanged sizes rect to the whole
 * view, and onDraw builds a rounded path from rect and radii and clips the canvas to it before the
 * image is drawn.
 */
package com.meituan.grocery.common.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class RoundImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RectF rect;
    public Paint paint;
    public int borderWidth = 1;
    public int borderColor = 0xfff0f0f0;
    public int topLeftRadius = 0;
    public int topRightRadius = 0;
    public int bottomLeftRadius = 0;
    public int bottomRightRadius = 0;
    public RectF borderRect;
    public Path path;
    public float[] radii;
    public boolean hasBorder = false;

    public RoundImageView(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor calls this, so the path, rects, paint and radii array exist before any
     * size change or draw. Each getter index matches its attribute's position in the array passed
     * below, and the field's initial value is the fallback when the attribute is absent.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{R.attr.riv_borderWidth,
                R.attr.riv_borderColor, R.attr.riv_border, R.attr.riv_top_left_radius, R.attr.riv_top_right_radius, R.attr.riv_bottom_left_radius, R.attr.riv_bottom_right_radius},
                defStyleAttr, 0);
        borderWidth = ta.getDimensionPixelSize(0, borderWidth);
        borderColor = ta.getColor(1, borderColor);
        hasBorder = ta.getBoolean(2, hasBorder);
        topLeftRadius = ta.getDimensionPixelSize(3, topLeftRadius);
        topRightRadius = ta.getDimensionPixelSize(4, topRightRadius);
        bottomLeftRadius = ta.getDimensionPixelSize(5, bottomLeftRadius);
        bottomRightRadius = ta.getDimensionPixelSize(6, bottomRightRadius);
        ta.recycle();

        path = new Path();
        rect = new RectF();
        borderRect = new RectF();
        paint = new Paint();

        // Path.addRoundRect reads x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so bottom-right comes before bottom-left and each value is
        // repeated to make circular corners.
        radii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};
    }

    /**
     * Values are stored and drawn as given, with no unit conversion; for example (8, 8, 0, 0)
     * gives radii {8,8,8,8,0,0,0,0}, rounding only the top corners.
     */
    public final void setCornerRadii(int topLeftDp, int topRightDp, int bottomLeftDp, int bottomRightDp) {
        Object[] objArr = {Integer.valueOf(topLeftDp), Integer.valueOf(topRightDp), Integer.valueOf(bottomLeftDp), Integer.valueOf(bottomRightDp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a replacement for this call, the call is dispatched
        // through PatchProxy and the body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b36ee10c6bb31c0067e0aae6aabb036", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2b36ee10c6bb31c0067e0aae6aabb036");
            return;
        }
        this.topLeftRadius = topLeftDp;
        this.topRightRadius = topRightDp;
        this.bottomLeftRadius = bottomLeftDp;
        this.bottomRightRadius = bottomRightDp;
        this.radii = new float[]{topLeftDp, topLeftDp, topRightDp, topRightDp, bottomRightDp, bottomRightDp, bottomLeftDp, bottomLeftDp};
        invalidate();
    }

    // 设置是否显示外边框
    public void setHasBorder(boolean hasBorder) {
        this.hasBorder = hasBorder;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // rect starts at zero size, so nothing shows through the clip until the first layout
        // reaches this method.
        if (w != oldw || h != oldh) {
            rect.left = 0;
            rect.top = 0;
            rect.bottom = h;
            rect.right = w;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // The path is rebuilt on each draw so that radii or size changes since the last frame take
        // effect.
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Restoring to the saved count keeps the clip from affecting drawing that follows this
        // view's content.
        canvas.restoreToCount(saveCount);
    }
}
