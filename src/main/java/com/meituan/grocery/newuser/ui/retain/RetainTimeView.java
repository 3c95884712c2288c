package com.meituan.grocery.newuser.ui.retain;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.grocery.newuser.ui.countdowntimer.CountDownTimerView;

/** The retain dialog's count-down of the time left for the new-user offer. */
public class RetainTimeView extends CountDownTimerView {

    public RetainTimeView(Context context) {
        super(context);
    }

    public RetainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
