package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.common.promotion.bean.PayLabel;

import java.util.List;

/**
 * A row of a payment's labels.
 */
public class PayLabelContainer extends LinearLayout {

    public PayLabelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLabels(List<PayLabel> labels) {
        removeAllViews();
        for (PayLabel label : labels) {
            TextView view = new TextView(getContext());
            view.setText(label.getContent());
            addView(view);
        }
    }
}
