/*
 * Draws text with an outline by keeping a second TextView, not attached to any parent, that paints
 * the same text with a stroked paint under this view's normal fill. Each constructor builds that
 * copy from the same arguments, and initStroke then makes its paint a white stroke 4 pixels wide.
 * onMeasure copies the current text into it, and layout params, layout, gravity and measuring are
 * passed on to it so both render in the same box. onDraw paints the copy first, so the fill sits
 * on top of the outline.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.youxuan.R;

public class StrokeTextView extends AppCompatTextView {

    public TextView strokeTextView = null;

    public StrokeTextView(Context context) {
        super(context);
        strokeTextView = new TextView(context);
        initStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeTextView = new TextView(context, attrs);
        initStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeTextView = new TextView(context, attrs, defStyleAttr);
        initStroke();
    }

    /**
     * Called from every constructor once the copy exists. The gravity copied here is the value at
     * construction time, and later changes arrive through setGravity.
     */
    public final void initStroke() {
        TextPaint paint = strokeTextView.getPaint();
        paint.setStrokeWidth(4); //设置画笔宽度
        paint.setStyle(Paint.Style.STROKE); //设置为空心
        strokeTextView.setTextColor(getResources().getColor(R.color.white)); //设置颜色
        strokeTextView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeTextView.setLayoutParams(params);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence currentContentText = strokeTextView.getText();//当前strokeTextView的text内容
        CharSequence currentActualContentText = getText();
        // The text is synced only here, so a setText on this view reaches the copy at the next
        // measure; postInvalidate schedules a redraw with the new text.
        if (currentContentText == null || !currentContentText.equals(currentActualContentText)) {
            strokeTextView.setText(getText());//让stroketextview总是跟本视图一致。也就说，我们只要在本视图中调用settext后，两个视图就会保持一致
            postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec); //调用super.onMeasure来处理本视图的measure结果，可当做strokeTextView不存在
        strokeTextView.measure(widthMeasureSpec, heightMeasureSpec); //调用一下strokeTextView的onMeasure函数即可正常显示stroketextview了
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Gives the copy this view's size so its text wraps and aligns in the same way.
        strokeTextView.layout(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        strokeTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void setMaxWidth(int maxPixels) {
        super.setMaxWidth(maxPixels);
    }

    @Override
    public void setGravity(int gravity) {
        // Any call made while the superclass constructor runs finds the field still null;
        // initStroke copies the gravity afterwards.
        if (strokeTextView != null)
            strokeTextView.setGravity(gravity);
        super.setGravity(gravity);
    }
}
