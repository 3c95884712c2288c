/*
 * Supplies a fixed list of ten FragmentShadow classes through IFragmentShadowFactory, and each
 * call builds a new array holding the same classes in the same order.
 */
package com.meituan.grocery.homepage.home.shadow.base;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.common.shadow.fragment.IFragmentShadowFactory;
import com.meituan.grocery.homepage.home.shadow.HomeBannerShadowFragment;
import com.meituan.grocery.homepage.home.shadow.HomeCartShadowFragment;
import com.meituan.grocery.homepage.home.shadow.HomeCategoryShadowFragment;
import com.meituan.grocery.homepage.home.shadow.HomeCouponShadowFragment;
import com.meituan.grocery.homepage.home.shadow.HomeFeedShadowFragment;
import com.meituan.grocery.homepage.home.shadow.HomeFooterShadowFragment;
import com.meituan.grocery.homepage.home.shadow.HomeHeaderShadowFragment;
import com.meituan.grocery.homepage.home.shadow.HomeRecommendShadowFragment;
import com.meituan.grocery.homepage.home.shadow.HomeSearchShadowFragment;
import com.meituan.grocery.homepage.home.shadow.HomeTopShadowFragment;

public class HomeFragmentShadowConfig implements IFragmentShadowFactory {
    @Override
    public final Class<? extends FragmentShadow>[] getFragmentShadows() {
        // A raw Class array is used because Java cannot create an array of a generic type such as
        // Class<? extends FragmentShadow>, so returning it is an unchecked conversion.
        return new Class[]{
                HomeTopShadowFragment.class,
                HomeBannerShadowFragment.class,
                HomeCategoryShadowFragment.class,
                HomeFeedShadowFragment.class,
                HomeHeaderShadowFragment.class,
                HomeCouponShadowFragment.class,
                HomeSearchShadowFragment.class,
                HomeRecommendShadowFragment.class,
                HomeCartShadowFragment.class,
                HomeFooterShadowFragment.class
        };
    }
}
