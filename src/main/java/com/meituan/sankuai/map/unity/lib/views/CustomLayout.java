/*
 * Rounds the background of this frame by wrapping whatever background it was given in a
 * RoundedBackgroundDrawable during construction. After each layout pass, if a child with id
 * iv_scan is present, it builds a rounded-rectangle Path from the left, top, right and bottom
 * fields and hands it to that drawable's path field. The drawable must be created by
 * initBackground before onLayout runs, because onLayout writes into it.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.sankuai.youxuan.R;

public class CustomLayout extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Installed as this view's background by initBackground; onLayout updates its path after
     * layouts that find the scan child.
     */
    public RoundedBackgroundDrawable backgroundDrawable;
    /**
     * Bounds used for the rounded-rectangle path in onLayout, in pixels.
     */
    public int top, left, right, bottom;
    public Context context;
    public View scanView;

    public CustomLayout(@NonNull Context context) {
        super(context);
        initBackground(context, null, 0);
    }

    public CustomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBackground(context, attrs, 0);

    }

    public CustomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground(context, attrs, defStyleAttr);
    }

    /**
     * Shared by the three constructors; when PatchProxy.isSupport reports a redirect, the call
     * goes to PatchProxy.accessDispatch and the local body is skipped.
     */
    private void initBackground(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        Object[] args = {context, attrs, defStyleAttr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // getBackground() is read before setBackground, so the wrapper holds the XML or default
        // background; reversing the two lines would wrap the wrapper.
        backgroundDrawable = new RoundedBackgroundDrawable(getBackground());
        setBackground(backgroundDrawable);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The normal FrameLayout layout runs first, so children are already positioned when the
        // path is built.
        super.onLayout(changed, l, t, r, b);

        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        Path path = null;
        // Looked up on every layout pass, so a scan child added or removed later is picked up.
        scanView = findViewById(R.id.iv_scan);
        if (scanView != null) {
            path = new Path();
            // Both corner radii are 12dp converted to pixels, giving circular corners.
            path.addRoundRect(left, top, right, bottom, DensityUtils.dp(context, 12.0F), DensityUtils.dp(context, 12.0F),
                    Path.Direction.CW);
        }
        if (path != null) {
            backgroundDrawable.path = path;
        }
    }
}
