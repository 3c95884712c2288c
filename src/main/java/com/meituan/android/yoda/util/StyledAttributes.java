package com.meituan.android.yoda.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * {@link Context#obtainStyledAttributes} over an attribute list in any order: the framework needs the
 * ids ascending, so they are sorted and each value is read back by its place in the caller's list.
 */
public final class StyledAttributes {

    public final TypedArray typedArray;
    private final int[] attrs;
    private final int[] sorted;

    private StyledAttributes(TypedArray typedArray, int[] attrs, int[] sorted) {
        this.typedArray = typedArray;
        this.attrs = attrs;
        this.sorted = sorted;
    }

    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        int[] sorted = attrs.clone();
        Arrays.sort(sorted);
        return new StyledAttributes(context.obtainStyledAttributes(set, sorted, defStyleAttr, defStyleRes), attrs, sorted);
    }

    private int index(int callerIndex) {
        return Arrays.binarySearch(sorted, attrs[callerIndex]);
    }

    public int getColor(int index, int defValue) {
        return typedArray.getColor(index(index), defValue);
    }

    public float getDimension(int index, float defValue) {
        return typedArray.getDimension(index(index), defValue);
    }
}
