/*
 * A LinearLayout subclass that adds no behaviour of its own; each constructor only forwards its
 * arguments to the matching LinearLayout constructor.
 */
package com.meituan.sankuai.map.unity.lib.views.mapsearchheaderfilter;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;

public class MapSearchHeaderFilterView extends LinearLayout {

    /**
     * Declared public and static but never assigned in this class, so it stays null unless set
     * from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MapSearchHeaderFilterView(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML calls this two-argument form; attrs may be null.
     */
    public MapSearchHeaderFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapSearchHeaderFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
