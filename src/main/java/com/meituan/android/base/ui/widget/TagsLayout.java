package com.meituan.android.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its tags out in rows: each row is split into equal parts and each tag takes the same number of
 * parts; spaces between tags and rows, and at most a number of rows (-1: all).
 */
public class TagsLayout extends ViewGroup {

    public int maxRowCount = -1;
    public int rowParts = 1;
    public int tagParts = 1;
    public int horizontalSpace;
    public int verticalSpace;

    public TagsLayout(Context context) {
        super(context);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxRowCount(int maxRowCount) {
        this.maxRowCount = maxRowCount;
        requestLayout();
    }

    public void setRowSplitParts(int rowParts, int tagParts) {
        this.rowParts = Math.max(rowParts, 1);
        this.tagParts = Math.max(Math.min(tagParts, this.rowParts), 1);
        requestLayout();
    }

    public void setHorizontalSpace(int unit, float value) {
        horizontalSpace = Math.round(TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setVerticalSpace(int unit, float value) {
        verticalSpace = Math.round(TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics()));
        requestLayout();
    }

    private int tagsPerRow() {
        return rowParts / tagParts;
    }

    private int shownCount() {
        return maxRowCount < 0 ? getChildCount() : Math.min(getChildCount(), maxRowCount * tagsPerRow());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int content = width - getPaddingLeft() - getPaddingRight();
        int perRow = tagsPerRow();
        int tagWidth = Math.max((content - (perRow - 1) * horizontalSpace) / perRow, 0);
        int rowHeight = 0;
        int shown = shownCount();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= shown) {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(tagWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int rows = (shown + perRow - 1) / perRow;
        int height = getPaddingTop() + getPaddingBottom() + rows * rowHeight + Math.max(rows - 1, 0) * verticalSpace;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int perRow = tagsPerRow();
        int shown = shownCount();
        int rowHeight = 0;
        for (int i = 0; i < shown; i++) {
            rowHeight = Math.max(rowHeight, getChildAt(i).getMeasuredHeight());
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= shown) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + (i % perRow) * (child.getMeasuredWidth() + horizontalSpace);
            int top = getPaddingTop() + (i / perRow) * (rowHeight + verticalSpace);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
