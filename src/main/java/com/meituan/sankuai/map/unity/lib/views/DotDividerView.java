/*
 * Draws a vertical column of filled circles centred horizontally in the view, one below another
 * down its measured height. Dot radius and spacing come from dimension resources read once in
 * init, and onDraw repeats the circle until it runs past the bottom edge.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

@Keep
public class DotDividerView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Paint mPaint;
    /**
     * Dot radius in pixels, from R.dimen.dot_radius.
     */
    public float radius;
    /**
     * Distance between successive dot centres, from R.dimen.dot_space.
     */
    public float dividerWidth;

    public DotDividerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    public void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor(""));
        radius = context.getResources().getDimension(R.dimen.dot_radius);
        dividerWidth = context.getResources().getDimension(R.dimen.dot_space);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        // Horizontal centre of the view, used as every dot's x position.
        int width = getMeasuredWidth() / 2;
        // Starting at the radius puts the first dot's top flush with the view's top edge.
        float ypos = radius;

        // For example, with height 20, radius 2 and spacing 6, centres fall at 2, 8 and 14; the
        // next, 20, is not below 20, so drawing stops.
        while (ypos < height) {
            canvas.drawCircle(width, ypos , radius, mPaint);
            ypos = ypos + dividerWidth;
        }
    }
}
