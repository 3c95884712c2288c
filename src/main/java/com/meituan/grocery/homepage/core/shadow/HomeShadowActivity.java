package com.meituan.grocery.homepage.core.shadow;

import android.os.Bundle;

import com.meituan.grocery.common.shadow.activity.ActivityShadow;
import com.meituan.grocery.homepage.core.shadow.base.MainActivityShadowState;
import com.sankuai.youxuan.R;

/** Lays out the main activity: the tab container above the bottom tab bar. */
public class HomeShadowActivity extends ActivityShadow {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MainActivityShadowState state = (MainActivityShadowState) activityData;
        state.activity.setContentView(R.layout.main_activity_layout);
        state.tabContainer = state.activity.findViewById(R.id.main_tab_container);
        state.tabView = state.activity.findViewById(R.id.main_bottom_tab);
    }
}
