/*
 * FrameLayout that inflates box_layout_item into itself and styles it in code: a rounded solid
 * background with a colored stroke on the container, and a rounded gradient on the child with id
 * search. Every constructor calls initBoxView. The four-argument one calls it only when its
 * PatchProxy check does not take over.
 */
package com.meituan.android.yx.search.category.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.yx.sr.core.base.ui.ViewBackgroundBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class BoxLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BoxLayout(@NonNull Context context) {
        super(context);
        initBoxView(context);
    }

    public BoxLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBoxView(context);
    }

    public BoxLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBoxView(context);
    }

    public BoxLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // When a patch handles this constructor it returns before initBoxView, so no layout is
        // inflated or styled here.
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, changeQuickRedirect, false, "3dc6bcd86ff42860fe0571b461e8d13b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, changeQuickRedirect, false, "3dc6bcd86ff42860fe0571b461e8d13b");
            return;
        }
        initBoxView(context);
    }

    private void initBoxView(Context context) {

        // With a non-null root and no attach flag, inflate attaches the layout and returns the
        // root, so boxView is this BoxLayout and the box background is set on the container
        // itself.
        View boxView = LayoutInflater.from(context).inflate(R.layout.box_layout_item, this);

        // The stroke width is cast from a float dimension to int, truncating; for example, 1.5 px
        // becomes 1 px.
        ViewBackgroundBuilder.create()
                .radius(getResources().getDimension(R.dimen.box_radius))
                .stroke((int) getResources().getDimension(R.dimen.box_stroke_width), getResources().getColor(R.color.category_color_FFDD00))
                .solidColor(getResources().getColor(R.color.category_color_FFFFFF))
                .applyTo(boxView);



        // Searched within this container; if the inflated layout has no view with id search, the
        // lookup returns null.
        View searchView = boxView.findViewById(R.id.search);

        // BR_TL runs the gradient from the bottom-right corner toward the top-left between the two
        // colors.
        ViewBackgroundBuilder.create()
                .radius(context.getResources().getDimension(R.dimen.search_button_radius))
                .gradient(GradientDrawable.Orientation.BR_TL,getResources().getColor(R.color.category_color_FFE733),getResources().getColor(R.color.category_color_FFDD19))
                .applyTo(searchView);

    }

}
