/*
 * Lays out children left to right and starts a new line when the next child would pass the
 * available width, adding the line_padding attribute as the gap between lines. onMeasure counts
 * the lines, and onLayout repeats the same wrapping to place each child.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

@Keep
public class FlowLayout extends ViewGroup {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Vertical gap in pixels between lines; it stays 0 when the view is built without attributes.
     */
    public int mLinePadding;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.getAttrs(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.getAttrs(context, attributeSet);
    }

    private void getAttrs(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray ta = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.line_padding});
            this.mLinePadding = ta.getDimensionPixelSize(0, 0);
            ta.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = this.getChildCount();
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int totalHeight = 0;
        int tmpWidth = 0;
        int line = 1;
        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            // Each child is measured with an unspecified spec, so it takes its natural size. This
            // happens even for GONE children, which are then skipped.
            child.measure(0, 0);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A child wider than the whole width is clamped to that width, so it sits alone on one
            // line.
            int adaptedWidth = child.getMeasuredWidth() > widthSpecSize ? widthSpecSize : child.getMeasuredWidth();
            tmpWidth += adaptedWidth;
            if (tmpWidth > widthSpecSize) {
                ++line;
                tmpWidth = adaptedWidth;
            }
        }
        if (childCount != 0) {
            // Height assumes every line is as tall as the first child. For example, with width
            // 300, children 120, 120 and 100 wide and 40 tall, and padding 10: 340 is over 300, so
            // there are two lines and the height is 10 + 80 + paddingBottom.
            totalHeight = (line - 1) * this.mLinePadding + line * this.getChildAt(0).getMeasuredHeight() + this.getPaddingBottom();
        }
        this.setMeasuredDimension(widthSpecSize, totalHeight);
    }

    @Override
    public void onLayout(boolean changed, int rectL, int rectT, int rectR, int rectB) {
        int childCount = this.getChildCount();
        int width = rectR - rectL;
        int sign = 0;
        int line = 0;
        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childWidth = child.getMeasuredWidth() > width ? width : child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                sign += childWidth;
                // sign is the running right edge and rectTop is really the child's bottom, height
                // plus line times (height + padding). When a wrap happens, both are reset for the
                // new line before the child is placed.
                int rectTop = line * (childHeight + this.mLinePadding) + childHeight;
                if (sign > width) {
                    sign = childWidth;
                    ++line;
                    rectTop = line * (childHeight + this.mLinePadding) + childHeight;
                }
                child.layout(sign - childWidth, rectTop - childHeight, sign, rectTop);
            }
        }

    }
}
