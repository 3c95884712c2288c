package com.meituan.android.barcodecashier.widget.indicator.transition;

import android.widget.TextView;

import com.meituan.android.barcodecashier.widget.indicator.ScrollIndicatorView;

/**
 * Colours the selected tab's text with one colour and the others with another.
 */
public class ColorTransition implements ScrollIndicatorView.OnTransitionListener {

    private int selectColor;
    private int unSelectColor;

    public ColorTransition setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    @Override
    public void onTransition(TextView tab, boolean selected) {
        tab.setTextColor(selected ? selectColor : unSelectColor);
    }
}
