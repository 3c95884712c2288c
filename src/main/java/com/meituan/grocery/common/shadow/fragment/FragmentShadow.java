package com.meituan.grocery.common.shadow.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meituan.grocery.common.shadow.activity.ActivityShadowState;

/**
 * One part of a fragment's page. A {@link FragmentShadowDispatcher} creates the shadows its
 * {@link IFragmentShadowFactory} lists and hands them the fragment's life-cycle and visibility.
 */
public abstract class FragmentShadow<BizData> {

    public ActivityShadowState activityData;
    public Fragment fragment;
    public BizData bizData;

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onFirstUserVisible() {
    }

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    public void onDestroy() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
