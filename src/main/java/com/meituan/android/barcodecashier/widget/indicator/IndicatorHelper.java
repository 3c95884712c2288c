package com.meituan.android.barcodecashier.widget.indicator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Joins a tab indicator and a view pager: a tab per page, titled with the page's title; choosing a tab turns
 * to its page and turning a page selects its tab.
 */
public class IndicatorHelper {

    private final ScrollIndicatorView indicator;
    private final ViewPager viewPager;
    private PagerAdapter adapter;

    public IndicatorHelper(ScrollIndicatorView indicator, final ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener(position -> viewPager.setCurrentItem(position, true));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndicatorHelper.this.indicator.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        notifyDataSetChanged();
    }

    /** The pages changed: the tabs follow. */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        CharSequence[] titles = new CharSequence[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = adapter.getPageTitle(i);
        }
        indicator.setTabs(titles);
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }
}
