package com.meituan.grocery.homepage.core.shadow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.common.biz.serviceloader.GameVideoProvider;
import com.meituan.grocery.common.shadow.activity.ActivityShadow;
import com.meituan.grocery.homepage.core.shadow.base.MainActivityShadowState;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the fragment of the selected bottom-bar tab in the tab container: each tab's fragment is
 * made once, then hidden and shown as the user switches.
 */
public class HomeShadowFragment extends ActivityShadow {

    /** The fragment class of each native tab; the video tab's fragment comes from its provider. */
    public static final Map<String, String> TAB_FRAGMENTS = new HashMap<>();

    static {
        TAB_FRAGMENTS.put("homepage", "com.meituan.grocery.homepage.home.HomeFragment");
        TAB_FRAGMENTS.put("category", "com.meituan.android.yx.search.category.CategoryFragment");
        TAB_FRAGMENTS.put("shoppingcart", "com.meituan.grocery.homepage.shoppingcart.ui.ShoppingCartFragment");
        TAB_FRAGMENTS.put("mine", "com.meituan.grocery.mine.fragment.MineFragment");
    }

    @Override
    public void onResume() {
        MainActivityShadowState state = (MainActivityShadowState) activityData;
        if (state.tabView != null && state.tabView.switchListener == null) {
            state.tabView.setOnSwitchListener((from, to) -> showTab(state, state.tabView.getTabType(to)));
        }
    }

    private void showTab(MainActivityShadowState state, String tabType) {
        FragmentManager manager = ((FragmentActivity) state.activity).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment shown : manager.getFragments()) {
            if (!shown.isHidden()) {
                transaction.hide(shown);
            }
        }
        Fragment fragment = manager.findFragmentByTag(tabType);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            fragment = createFragment((FragmentActivity) state.activity, tabType);
            if (fragment != null) {
                transaction.add(state.tabContainer.getId(), fragment, tabType);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** The tab's fragment; none for a tab whose fragment is not in this build. */
    private static Fragment createFragment(FragmentActivity activity, String tabType) {
        if ("video".equals(tabType)) {
            List<GameVideoProvider> providers = ServiceLoader.load(GameVideoProvider.class, "game_video_provider");
            return providers.isEmpty() ? null : providers.get(0).createFragment();
        }
        String className = TAB_FRAGMENTS.get(tabType);
        if (className == null) {
            return null;
        }
        try {
            return activity.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(activity.getClassLoader(), className);
        } catch (Fragment.InstantiationException e) {
            BizLogger.logError("HomeShadowFragment no fragment for tab " + tabType, e);
            return null;
        }
    }
}
