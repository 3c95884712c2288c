package com.meituan.android.yx.search.category.grocery.category;

import android.view.View;

/** A tap on the action bar goes to the search box. */
public final class ActionBarController$2 implements View.OnClickListener {

    public final ActionBarController controller;
    public final String hint;

    public ActionBarController$2(ActionBarController controller, String hint) {
        this.controller = controller;
        this.hint = hint;
    }

    @Override
    public void onClick(View v) {
        controller.onSearchClick(hint);
    }
}
