package com.meituan.grocery.common.shadow.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.common.shadow.activity.ActivityShadowState;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the shadows registered under a fragment's page key, gives them the activity's state, the
 * fragment and its business data, and hands them the fragment's calls in order.
 */
public class FragmentShadowDispatcher {

    public final List<FragmentShadow> shadows = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public FragmentShadowDispatcher(ActivityShadowState activityData, Fragment fragment, String pageKey, Object bizData) {
        for (IFragmentShadowFactory factory : ServiceLoader.load(IFragmentShadowFactory.class, pageKey)) {
            for (Class<? extends FragmentShadow> shadowClass : factory.getFragmentShadows()) {
                try {
                    FragmentShadow shadow = shadowClass.newInstance();
                    shadow.activityData = activityData;
                    shadow.fragment = fragment;
                    shadow.bizData = bizData;
                    shadows.add(shadow);
                } catch (ReflectiveOperationException e) {
                    BizLogger.logError("FragmentShadowDispatcher cannot create " + shadowClass.getName(), e);
                }
            }
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        for (FragmentShadow shadow : shadows) {
            shadow.onActivityCreated(savedInstanceState);
        }
    }

    public void onFirstUserVisible() {
        for (FragmentShadow shadow : shadows) {
            shadow.onFirstUserVisible();
        }
    }

    public void onUserVisible() {
        for (FragmentShadow shadow : shadows) {
            shadow.onUserVisible();
        }
    }

    public void onUserInvisible() {
        for (FragmentShadow shadow : shadows) {
            shadow.onUserInvisible();
        }
    }

    public void onDestroy() {
        for (FragmentShadow shadow : shadows) {
            shadow.onDestroy();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (FragmentShadow shadow : shadows) {
            shadow.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
