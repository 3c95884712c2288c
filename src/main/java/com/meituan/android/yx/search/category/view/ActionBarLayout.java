/*
 * FrameLayout that inflates action_bar_layout_item into itself from every constructor, so creation
 * from code and from XML yields the same child.
 */
package com.meituan.android.yx.search.category.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

public class ActionBarLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActionBarLayout(@NonNull Context context) {
        super(context);
        addItemView(context);
    }

    public ActionBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addItemView(context);
    }

    public ActionBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addItemView(context);
    }

    public ActionBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addItemView(context);
    }

    /**
     * Inflates against this parent without attaching, so the child gets FrameLayout params from
     * its root attributes; addView then attaches it once, ahead of any children declared in XML.
     */
    private void addItemView(Context context) {
        addView(LayoutInflater.from(context).inflate(R.layout.action_bar_layout_item, this, false));
    }
}
