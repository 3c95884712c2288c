/*
 * Supplies the home screen fragment. The base shadow fragment asks it for a business-data object,
 * its content view and a page key. The view is inflated from a layout and padded so its content
 * starts below the status bar.
 */
package com.meituan.grocery.homepage.home;

import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.grocery.common.shadow.fragment.BaseShadowFragment;
import com.meituan.grocery.homepage.home.shadow.base.HomeShadowBase;
import com.sankuai.common.utils.StatusBarUtils;
import com.sankuai.youxuan.R;

public class HomeFragment extends BaseShadowFragment {

    @Override
    public final Object getBizData() {
        // A new HomeShadowBase is built on every call; it is never cached.
        return new HomeShadowBase();
    }

    @Override
    public final View createContentView(FragmentActivity activity, ViewGroup parent, LayoutInflater inflater) {
        ViewGroup fragmentLayout = (ViewGroup) inflater.inflate(R.layout.home_fragment_layout, parent, false);
        // keep the content below the status bar
        fragmentLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);

        return fragmentLayout;
    }

    @Override
    public final String getPageKey() {
        return "grocery-home-fragment";
    }
}
