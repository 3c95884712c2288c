/*
 * Draws one straight dashed line through the middle of the view, either across its width or down
 * its height. The constructor reads the color, thickness, dash length, gap and orientation from
 * XML attributes once and puts them all into a single Paint. onDraw then only picks the endpoints
 * from the current size. setBgColor swaps the paint color and asks for a redraw.
 */
package com.meituan.grocery.newuser.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

/**
 * Draw a line, as a View, example:
 * 1. vertical
 *    <com.meituan.grocery.newuser.ui.DottedLineView
 *        android:id="@+id/mine_line"
 *        android:layout_width="1dp"
 *        android:layout_height="25dp"
 *        android:visibility="visible"
 *        app:newuser_divider_line_color="#E6E6E6"
 *        app:newuser_dashGap="5dp"
 *        app:newuser_dashLength="999dp"
 *        app:newuser_dashThickness="3dp"
 *        app:newuser_divider_orientation="vertical"
 *        />
 * 2. horizontal
 *    <com.meituan.grocery.newuser.ui.DottedLineView
 *        android:id="@+id/mine_line1"
 *        android:layout_width="999dp"
 *        android:layout_height="3dp"
 *        android:visibility="visible"
 *        app:newuser_divider_line_color="#E6E6E6"
 *        app:newuser_dashGap="5dp"
 *        app:newuser_dashLength="999dp"
 *        app:newuser_dashThickness="3dp"
 *        app:newuser_divider_orientation="horizontal"
 *        />
*/
public class DottedLineView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * onDraw compares orientation against this value: 0 draws horizontally, and any other value,
     * not only 1, draws vertically.
     */
    public static int orientationHorizontal = 0;

    public static int orientationVertical = 1;

    public int orientation;

    /**
     * Shared by onDraw and setBgColor, and fully configured by the end of the two-argument
     * constructor.
     */
    public Paint paint;

    public DottedLineView(Context contexts) {
        this(contexts, null);
    }

    public DottedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The indices passed to the getters below are positions in this array, not attribute ids,
        // so reordering the array means changing every index.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                new int[]{
                        R.attr.newuser_divider_line_color,
                        R.attr.newuser_dashThickness,
                        R.attr.newuser_dashLength,
                        R.attr.newuser_dashGap,
                        R.attr.newuser_divider_orientation
                },
                0, 0);
        int dashGap = 5;
        int dashLength;
        int dashThickness;
        int color;
        try {
            // The defaults apply when an attribute is absent and are raw pixels, not dp: a 5 px
            // gap, a 5 px dash, 3 px thickness, black, horizontal.
            dashGap = array.getDimensionPixelSize(3, dashGap);
            dashLength = array.getDimensionPixelSize(2, 5);
            dashThickness = array.getDimensionPixelSize(1, 3);
            color = array.getColor(0, Color.BLACK);
            orientation = array.getInt(4, orientationHorizontal);
        }finally {
            // Recycling in finally returns the TypedArray even if a getter throws.
            array.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dashThickness);
        // The array alternates a drawn length and a skipped length, starting with a dash at phase
        // 0; a dash longer than the line, as in the class examples, makes the line look solid.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    /**
     * Changes the color of the line itself, not a background; invalidate makes the next draw use
     * the new color.
     */
    public void setBgColor(@NonNull int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "e4276d8e03a1a3a20b0be7d7cd6a71dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "e4276d8e03a1a3a20b0be7d7cd6a71dc");
            return;
        }
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        float startX;
        float startY;
        float stopX;
        float stopY;
        //Y轴中点
        if (orientation == orientationHorizontal) {
            startX = 0; //开始Start X坐标
            // The stroke is centered on this line, so a 3 px thickness in a 3 px tall view is
            // centered at y 1.5 and fills the full height.
            startY = 0.5f * getHeight();    //开始Start Y坐标
            stopX = getWidth();             //结束stop X坐标
            stopY = 0.5f * getHeight();     //结束stop Y坐标
        } else {
            //X轴中点
            startX = 0.5f * getWidth();     //开始 start X坐标
            startY = 0;                     //开始 start Y坐标
            stopX = 0.5f * getWidth();      //结束 stop X坐标
            stopY = getHeight();            //结束 stop Y坐标
        }
        //draw a line, whether horizontal or vertical
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
}
