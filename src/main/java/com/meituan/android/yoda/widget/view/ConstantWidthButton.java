/*
 * Fixes a button's layout width at the width it gets from its first layout, so later content
 * changes do not resize it. The first onLayout sets widthFixed and posts fixWidth, which copies
 * the current width into the layout params. As a result this runs once per instance.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConstantWidthButton extends BaseButton {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean widthFixed = false;

    public ConstantWidthButton(Context context) {
        super(context);
    }

    public ConstantWidthButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstantWidthButton(Context context, AttributeSet attrs, int theme) {
        super(context, attrs, theme);
    }

    public static void fixWidth(ConstantWidthButton btn) {
        Object[] objArr = {btn};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "97f1561a716d8439f1e7cb9b3d5fa2d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "97f1561a716d8439f1e7cb9b3d5fa2d8");
            return;
        }
        // Only the field of the existing params is written, so the fixed width takes effect on the
        // next layout pass.
        btn.getLayoutParams().width = btn.getWidth();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!widthFixed) {
            widthFixed = true;
            // Posting defers the write until the current layout pass has finished and getWidth
            // holds the laid-out width.
            post(() -> fixWidth(this));
        }
    }
}
