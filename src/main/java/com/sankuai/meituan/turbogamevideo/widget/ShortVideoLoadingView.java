/*
 * Shows a loading indicator by inflating the short-video loading progress layout as this
 * LinearLayout's children, and does nothing else.
 */
package com.sankuai.meituan.turbogamevideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

public class ShortVideoLoadingView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortVideoLoadingView(Context context) {
        // Delegates with null attributes, so either constructor ends up inflating the same layout.
        this(context, null);
    }

    public ShortVideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context)
                .inflate(R.layout.short_video_loading_progress, this);

    }

}
