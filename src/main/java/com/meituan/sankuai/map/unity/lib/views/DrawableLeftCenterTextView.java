/*
 * Centres a left compound drawable together with its text as one block, rather than pinning the
 * icon to the left edge. Before the normal text drawing, onDraw measures the combined width of
 * icon, padding and text and shifts the canvas right by half the leftover space.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;

public class DrawableLeftCenterTextView extends AppCompatTextView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public DrawableLeftCenterTextView(Context context) {
        super(context);
    }

    public DrawableLeftCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableLeftCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Index 0 of getCompoundDrawables() is the left drawable; without one the text draws with
        // no shift.
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            // The whole text is measured as a single line.
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding =  getCompoundDrawablePadding();
            float bodyWidth = textWidth + drawableLeft.getIntrinsicWidth() + drawablePadding;
            // For example, a width of 200 with text 80, icon 24 and padding 8 gives a body of 112,
            // so the canvas moves right by 44.
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
