package com.sankuai.meituan.turbogamevideo.widget.pendant;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/** The balance label shown a moment when a pendant's toast goes. */
public class RightOfInterestsView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextView powerText;

    public RightOfInterestsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        powerText = new TextView(context);
        addView(powerText);
        setVisibility(GONE);
    }
}
