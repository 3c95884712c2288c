package com.meituan.android.barcodecashier.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.barcodecashier.widget.indicator.slidebar.ScrollBar;

/**
 * A row of tabs that scrolls sideways; the selected tab carries the scroll bar behind it and the transition's colours.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    /** Restyles a tab when it is selected or not. */
    public interface OnTransitionListener {
        void onTransition(TextView tab, boolean selected);
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private final LinearLayout tabs;
    private ScrollBar scrollBar;
    private OnTransitionListener transitionListener;
    private OnItemSelectListener itemSelectListener;
    private int currentItem;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        setCurrentItem(currentItem);
    }

    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        setCurrentItem(currentItem);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    /** Shows one tab per title. */
    public void setTabs(CharSequence[] titles) {
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        setCurrentItem(Math.min(currentItem, Math.max(titles.length - 1, 0)));
    }

    public void setCurrentItem(int position) {
        currentItem = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == position;
            if (scrollBar != null) {
                tab.setBackground(selected ? scrollBar.getDrawable() : null);
                tab.setMinWidth(scrollBar.getWidth(i));
            }
            if (transitionListener != null) {
                transitionListener.onTransition(tab, selected);
            }
        }
    }
}
