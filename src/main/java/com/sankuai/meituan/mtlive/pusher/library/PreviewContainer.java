package com.sankuai.meituan.mtlive.pusher.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a pusher puts its camera preview in. */
public class PreviewContainer extends FrameLayout {
    public PreviewContainer(Context context) {
        super(context);
    }

    public PreviewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
