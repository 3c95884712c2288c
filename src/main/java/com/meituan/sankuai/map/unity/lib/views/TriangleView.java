/*
 * Draws a filled triangle that points down and spans the view: its base runs along the top edge
 * and its apex sits at the bottom centre. The fill color comes from the color XML attribute,
 * falling back to the color_CC000000 resource, and setTheme can later replace it with a theme
 * color.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.theme.ThemeColor;
import com.sankuai.youxuan.R;

public class TriangleView extends View {

    public Paint paint;
    public Path path;
    public static ChangeQuickRedirect changeQuickRedirect;

    public int theme;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Index 0 in the returned array corresponds to R.attr.color, the only attribute requested.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{
                        R.attr.color}
        );

        int color = context.getResources().getColor(R.color.color_CC000000);

        if (attributes != null) {
            color = attributes.getColor(0,
                    context.getResources().getColor(R.color.color_CC000000));
            attributes.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        path = new Path();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only the paint changes here and nothing invalidates the view, so the new color appears at
     * the next redraw.
     */
    public void setTheme(int theme) {
        this.theme = theme;
        paint.setColor(getContext().getResources().getColor(ThemeColor.getInstance().getTheme(this.theme).getColor()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero-size view has nothing to draw, so drawing is skipped.
        if(getMeasuredHeight() == 0 || getMeasuredWidth() == 0){
            return;
        }
        if(path != null && paint != null){
            // The path is reset and rebuilt on each draw from the current measured size; a 20x10
            // view gives the points (0,0), (20,0) and (10,10).
            path.reset();
            path.moveTo(0,0);
            path.lineTo(getMeasuredWidth(),0);
            path.lineTo(getMeasuredWidth()/2f,getMeasuredHeight());
            path.close();
            canvas.drawPath(path, paint);
        }

    }
}
