package com.meituan.android.paybase.widgets.banner;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The banner's pages; {@link #getRealCount()} is the number of banner items behind them.
 */
public abstract class BannerPagerAdapter<T extends BannerView.BannerItem> extends PagerAdapter {

    public abstract int getRealCount();
}
