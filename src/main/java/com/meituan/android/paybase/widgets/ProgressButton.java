package com.meituan.android.paybase.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The pay pages' main button.
 */
public class ProgressButton extends AppCompatButton {

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
