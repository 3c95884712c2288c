package com.meituan.android.paybase.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The pay screens' relative layout that fits the screen's width.
 */
public class AutoFitRelativeLayout extends RelativeLayout {

    public AutoFitRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
