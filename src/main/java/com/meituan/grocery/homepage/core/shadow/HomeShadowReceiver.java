package com.meituan.grocery.homepage.core.shadow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.grocery.common.shadow.activity.ActivityShadow;
import com.meituan.grocery.homepage.core.shadow.base.MainActivityShadowState;

import java.util.List;

/**
 * Receives the main activity's route {@code igrocery://www.grocery.com/tabs/<tab>}, at start and as a
 * new intent, and selects that tab (or keeps it until the tabs arrive).
 */
public class HomeShadowReceiver extends ActivityShadow {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        receive(activityData.activity.getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        receive(intent);
    }

    private void receive(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            return;
        }
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2 || !"tabs".equals(segments.get(0))) {
            return;
        }
        String tab = segments.get(1);
        MainActivityShadowState state = (MainActivityShadowState) activityData;
        int index = state.tabView == null ? -1 : state.tabView.indexOfTab(tab);
        if (index >= 0) {
            state.tabView.setCurrentItem(index);
        } else {
            state.pendingTab = tab;
        }
    }
}
