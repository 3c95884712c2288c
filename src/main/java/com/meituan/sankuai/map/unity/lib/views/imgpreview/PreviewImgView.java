/*
 * Hosts an image pager with a page-index label, inflated from a layout, and lets a caller attach a
 * pager listener that rewrites the label on each page change as position plus one over the
 * adapter's item count. The adapter field is read by that listener and by the static accessor, so
 * it must be set before page changes for the label to update.
 */
package com.meituan.sankuai.map.unity.lib.views.imgpreview;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class PreviewImgView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewPagerAdapter adapter;
    public ViewPager viewPager;
    public TextView indexText;

    /**
     * Static accessors return the fields directly, with no null check on the view passed in.
     */
    public static TextView getIndexText(PreviewImgView view) {
        return view.indexText;
    }

    public static PreviewPagerAdapter getAdapter(PreviewImgView view) {
        return view.adapter;
    }

    public PreviewImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this frame before the lookups below, so both fields hold its
        // children; findViewById returns null if an id is absent from it.
        inflate(getContext(), R.layout.layout_preview_img_view, this);
        viewPager = (ViewPager) findViewById(R.id.unity_preview_img_view_pager);
        indexText = (TextView) findViewById(R.id.unity_preview_img_index);
    }

    public void setViewPagerListener(ViewPager viewPager) {
        Object[] args = {viewPager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "904b455501a7f67fc8446969d0f16375", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "904b455501a7f67fc8446969d0f16375");
            return;
        }
        // Clearing earlier listeners first keeps repeated calls from stacking several label
        // updaters on one pager; the listener goes on the pager passed in, which need not be this
        // view's own field.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public final void onPageScrolled(int i, float f, int i2) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public final void onPageSelected(int i) {
                // Skips the update until both the label and adapter exist; for position 2 of a
                // 5-item adapter the strings "3" and "5" fill the format resource.
                if (PreviewImgView.this.indexText != null && PreviewImgView.this.adapter != null) {
                    PreviewImgView.this.indexText.setText(PreviewImgView.this.getContext().getString(R.string.img_pre_view_index, (i + 1) + "", PreviewImgView.this.adapter.getCount() + ""));
                }
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public final void onPageScrollStateChanged(int i) {
            }
        });
    }
}
