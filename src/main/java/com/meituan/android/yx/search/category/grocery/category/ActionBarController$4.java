package com.meituan.android.yx.search.category.grocery.category;

import android.app.Activity;
import android.view.View;

import com.meituan.grocery.common.biz.utils.DebugSwitch;

/** The back button leaves the page. */
public final class ActionBarController$4 implements View.OnClickListener {

    public final ActionBarController controller;

    public ActionBarController$4(ActionBarController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Activity activity = DebugSwitch.getActivity(v.getContext());
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
