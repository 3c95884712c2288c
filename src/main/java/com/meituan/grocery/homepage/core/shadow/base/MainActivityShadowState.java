package com.meituan.grocery.homepage.core.shadow.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.meituan.grocery.common.shadow.activity.ActivityShadowState;
import com.meituan.grocery.homepage.core.tab.BottomTabView;

/** The main activity's shared state: its tab bar and the container that shows the selected tab. */
public class MainActivityShadowState extends ActivityShadowState {

    public BottomTabView tabView;
    public ViewGroup tabContainer;
    /** The tab that the starting route asks for, until the tabs arrive. */
    public String pendingTab;

    public MainActivityShadowState(String name, Activity activity) {
        super(name, activity);
    }
}
