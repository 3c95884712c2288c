package com.meituan.android.yx.search.category.grocery.category;

import android.view.View;

/** The search button: searches the word the box shows. */
public final class ActionBarController$3 implements View.OnClickListener {

    public final ActionBarController controller;
    public final String hint;

    public ActionBarController$3(ActionBarController controller, String hint) {
        this.controller = controller;
        this.hint = hint;
    }

    @Override
    public void onClick(View v) {
        controller.onSearchClick(hint);
    }
}
