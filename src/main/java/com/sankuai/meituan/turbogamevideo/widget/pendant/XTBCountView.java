package com.sankuai.meituan.turbogamevideo.widget.pendant;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/** The "+N coins" label shown a moment after a coin report. */
public class XTBCountView extends android.widget.FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextView countText;

    public XTBCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        countText = new TextView(context);
        addView(countText);
        setVisibility(GONE);
    }
}
