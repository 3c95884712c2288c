/*
 * Draws a filled capsule the size of the view with a white dot near its bottom, in either a solid
 * colour or a vertical two-colour gradient. init sets up both paints and reads the dot radius from
 * a dimension resource, and setColor and setGradient change the fill paint and redraw. Because the
 * gradient spans the measured height, onSizeChanged rebuilds it whenever that height changes while
 * isGradient is on.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.youxuan.R;

@Keep
public class StreamerView extends View {

    public Paint mPaint;
    public Paint mCirclePaint;
    /**
     * Radius of the white dot in pixels; init replaces this default with the dimension resource.
     */
    public float circleSize = 10;
    public RectF mRectF;
    public boolean isGradient = false;
    public int mViewHeight = 0;
    public LinearGradient linearGradient = null;


    public StreamerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    public void init(Context context) {
        mRectF = new RectF();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#5486FF"));


        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(context.getResources().getColor(R.color.white));

        circleSize = getResources().getDimension(R.dimen.transit_details_circle);

    }

    /**
     * 设置view颜色
     *
     * @param color #FFFFFF
     */
    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it can't parse, before the
        // paint changes. The shader is cleared so that the plain colour is what gets drawn.
        mPaint.setColor(Color.parseColor(color));
        mPaint.setShader(null);
        isGradient = false;
        invalidate();
    }

    /**
     * 设置View背景是否为渐变色
     *
     * @param isGradient 是否渐变
     */
    public void setGradient(boolean isGradient){
        this.isGradient = isGradient;
        if(isGradient){
            // The gradient spans the current measured height, which is zero before measuring;
            // onSizeChanged rebuilds it when the height differs from the last one seen.
            LinearGradient gradient = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                    new int[]{getResources().getColor(R.color.color_0A70F5), getResources().getColor(R.color.color_2A8EFE)}, null, Shader.TileMode.REPEAT);
            mPaint.setShader(gradient);
        }else{
            mPaint.setShader(null);
        }
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The check compares against the last height seen rather than oldh, so a change in width
        // alone keeps the existing shader.
        if (mViewHeight != getMeasuredHeight()) {
            mViewHeight = getMeasuredHeight();
            if (isGradient) {
                LinearGradient linearGradient = new LinearGradient(0, 0, 0, mViewHeight,
                        new int[]{getResources().getColor(R.color.color_0A70F5), getResources().getColor(R.color.color_2A8EFE)}, null, Shader.TileMode.REPEAT);
                mPaint.setShader(linearGradient);
            }else {
                mPaint.setShader(null);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        mRectF.set(0, 0, width, height);
        // The corner radius is half the width, so a view taller than it is wide becomes a pill
        // with round ends; for example, 20 by 100 gives a radius of 10.
        canvas.drawRoundRect(mRectF, width / 2f, width / 2f, mPaint);
        // The dot is centred on the centre of the bottom arc: for 20 by 100 it sits at (10, 90).
        canvas.drawCircle(width / 2f, height - (width / 2f), circleSize, mCirclePaint);
    }

}
