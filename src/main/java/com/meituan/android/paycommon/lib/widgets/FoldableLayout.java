package com.meituan.android.paycommon.lib.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A vertical area with a folded content (shown at first) and an unfolded one (shown once unfolded, for good).
 */
public class FoldableLayout extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final View foldedContent;
    public final View unfoldedContent;
    public boolean unfolded;
    public ValueAnimator foldAnimator;

    public FoldableLayout(Context context, View foldedContent, View unfoldedContent) {
        super(context);
        setOrientation(VERTICAL);
        this.foldedContent = foldedContent;
        this.unfoldedContent = unfoldedContent;
        addView(foldedContent);
        addView(unfoldedContent);
        unfoldedContent.setVisibility(GONE);
    }

    /** The content that unfolding shows. */
    public View getExtendedView() {
        return unfoldedContent;
    }

    /** Shows the unfolded content at its own height, at once. */
    public void unfold() {
        unfolded = true;
        foldedContent.setVisibility(GONE);
        unfoldedContent.setVisibility(VISIBLE);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
    }

    /** The height of the content at this layout's width. */
    public int measureHeight(View content) {
        int width = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        content.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return content.getMeasuredHeight();
    }
}
