/*
 * Shows a panel of second-level category tags in a multi-row TagsLayout, with a fold button and a
 * background that both ask the host to collapse it through foldListener. setData builds one
 * TextView per CategoryInfo and colours it by its select flag. Each tag gets a click handler that
 * moves the selection through updateSelection and then notifies selectListener, and a pre-draw
 * hook that reports the tag's first visible frame to exposureListener. The categories list is held
 * by reference and shared with those handlers, so the select and hasExposed flags they write land
 * on the caller's objects. hide makes the view GONE and drops the tags, so setData has to run
 * again before the panel is reused.
 */
package com.meituan.android.yx.search.category.grocery.category;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.base.ui.widget.TagsLayout;
import com.meituan.android.yx.search.category.ExpandableAnimHost;
import com.meituan.android.yx.search.category.model.CategoryInfo;
import com.meituan.android.yx.sr.core.base.ui.RoundBackgroundBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.youxuan.R;

import java.util.List;

public class SecondCateExpandLayout extends FrameLayout implements ExpandableAnimHost {

    /**
     * Held by reference from setData. Child i of tagsLayout is built from element i, and
     * updateSelection depends on that index match.
     */
    public List<CategoryInfo> categories;
    public View foldButton;
    public View backgroundView;
    public View rootView;
    public TagsLayout tagsLayout;

    public SecondCateExpandListeners.FoldListener foldListener;
    public SecondCateExpandListeners.SelectListener selectListener;
    public SecondCateExpandListeners.ExposureListener exposureListener;

    /**
     * Static redirect handle passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SecondCateExpandLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public SecondCateExpandLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SecondCateExpandLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SecondCateExpandLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout as children, which the findViewById
        // calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.sec_cate_expand_layout, this);

        foldButton = findViewById(R.id.fold_button);
        backgroundView = findViewById(R.id.background);
        // One shared listener, so tapping either the fold button or the background triggers the
        // same fold callback.
        FoldClickListener foldClickListener = new FoldClickListener();
        foldButton.setOnClickListener(foldClickListener);
        backgroundView.setOnClickListener(foldClickListener);
        rootView = findViewById(R.id.root);

        tagsLayout = findViewById(R.id.second_tags_layout);
        tagsLayout.setMaxRowCount(-1);
        tagsLayout.setRowSplitParts(3, 1);
        tagsLayout.setHorizontalSpace(1, 8);
        tagsLayout.setVerticalSpace(1, 10);
        // The empty listener makes tagsLayout clickable, so taps that land between tags are
        // consumed there and are not passed to views beneath it.
        tagsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
            }
        });
    }


    /**
     * Static accessors let the separate closure classes read these fields when an event fires
     * rather than when they were built, so listeners assigned after setData are still seen.
     */
    public static List<CategoryInfo> getCategories(SecondCateExpandLayout layout) {
        return layout.categories;
    }

    public static SecondCateExpandListeners.SelectListener getSelectListener(SecondCateExpandLayout layout) {
        return layout.selectListener;
    }

    public static SecondCateExpandListeners.ExposureListener getExposureListener(SecondCateExpandLayout layout) {
        return layout.exposureListener;
    }

    public static SecondCateExpandListeners.FoldListener getFoldListener(SecondCateExpandLayout layout) {
        return layout.foldListener;
    }

    public void setData(List<CategoryInfo> cateList) {
        // Assigned before the empty check, so a null or empty list still replaces categories, but
        // the existing tags are left as they are.
        this.categories = cateList;

        if (CollectionUtils2.isEmpty(this.categories)) {
            return;
        }
        // Clears the previous tags so repeated calls rebuild the panel instead of appending
        // duplicates.
        tagsLayout.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            CategoryInfo info = categories.get(i);
            TextView tagView = new TextView(getContext());
            tagView.setText(info.name);
            tagView.setGravity(Gravity.CENTER);
            // Selected items get the highlight colour resource and all others the neutral one;
            // updateSelection uses the same pair.
            applyItemBackground(tagView, getResources().getColor(info.select ? R.color.category_color_FFF5B3 : R.color.category_color_F5F6F7));
            // Position i is captured so a click can index both the list and the matching
            // tagsLayout child.
            tagView.setOnClickListener(new SecondCateExpandLayoutClosure2(this, info, i));
            // The listener runs before every draw of the tag's tree until it removes itself after
            // the first exposure.
            tagView.getViewTreeObserver().addOnPreDrawListener(new SecondCateExpandLayoutClosure3(this, info, tagView, i));
            tagsLayout.addView(tagView);
        }
    }

    public final void hide() {
        setVisibility(GONE);

        if (tagsLayout != null && tagsLayout.getChildCount() > 0) {
            tagsLayout.removeAllViews();
        }
    }

    @Override
    public View getAnimTransView() {
        return rootView;
    }

    @Override
    public View getAnimAlphaBg() {
        return backgroundView;
    }

    final class FoldClickListener implements OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        private FoldClickListener() {
            // The constructor body is empty, so it does the same work whether or not the redirect
            // is taken.
            if (PatchProxy.isSupport(new Object[]{SecondCateExpandLayout.this}, this, changeQuickRedirect, false, "d5895887d0e1d45de3717018f7ffa453", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{SecondCateExpandLayout.this}, this, changeQuickRedirect, false, "d5895887d0e1d45de3717018f7ffa453");
            }
        }

        @Override
        public final void onClick(View v) {
            if (null != foldListener) {
                foldListener.onFold();
            }
        }
    }


    /**
     * 更新选中状态
     */
    public static void updateSelection(SecondCateExpandLayout layout, List<CategoryInfo> categories, int newPos) {

        // When PatchProxy reports a redirect, the call is dispatched through it and the local body
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{categories, new Integer(newPos)}, layout, changeQuickRedirect, false, "dc840b66dee726187758d61f9888062e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{categories, new Integer(newPos)}, layout, changeQuickRedirect, false, "dc840b66dee726187758d61f9888062e");
            return;
        }

        // Ignores an empty list, an out-of-range position or a null target item, so a bad position
        // leaves the current highlight in place.
        if (CollectionUtils2.isEmpty(categories) || newPos < 0 || newPos >= categories.size() || categories.get(newPos) == null) {
            return;
        }

        // Example with four items, item 1 selected and newPos 3: at i=1 the flag is cleared and
        // the tag repainted neutral, at i=3 the flag is set and the tag highlighted, and items 0
        // and 2 only get select=false with no repaint.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i) == null) {
                continue;
            }

            int pureColor = i == newPos ? layout.getContext().getResources().getColor(R.color.category_color_FFF5B3) :
                    layout.getContext().getResources().getColor(R.color.category_color_F5F6F7);

            // Only a tag that was selected and is now losing selection is repainted, which avoids
            // redrawing every unselected tag.
            if (categories.get(i).select && i != newPos) {
                categories.get(i).select = false;
                layout.applyItemBackground(layout.tagsLayout.getChildAt(i), pureColor);
            }


            // Writes the flag for every non-null item, so exactly the newPos item ends up
            // selected.
            categories.get(i).select = newPos == i;
            if (newPos == i) {
                layout.applyItemBackground(layout.tagsLayout.getChildAt(i), pureColor);
            }
        }

    }

    /**
     * Replaces the view's background with a rounded shape in the given colour, using the
     * second_category_item_radius dimension as the corner radius.
     */
    public void applyItemBackground(View view, int pureColor) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(pureColor)}, this, changeQuickRedirect, false, "4d91e1e7e0c7b690612b4b16142be363", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(pureColor)}, this, changeQuickRedirect, false, "4d91e1e7e0c7b690612b4b16142be363");
            return;
        }
        RoundBackgroundBuilder.create().setRadius(getContext().getResources().getDimension(R.dimen.second_category_item_radius)).setColor(pureColor).applyTo(view);
    }
}
