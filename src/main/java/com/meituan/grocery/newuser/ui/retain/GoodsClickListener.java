package com.meituan.grocery.newuser.ui.retain;

import android.view.View;

import com.meituan.grocery.newuser.adapter.GoodsAdapter;

/** Hands a click on a goods row to {@link RetainDialogFragment#onGoodsClick}. */
public final class GoodsClickListener implements GoodsAdapter.OnItemClickListener {

    public final RetainDialogFragment dialog;

    public GoodsClickListener(RetainDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        RetainDialogFragment.onGoodsClick(dialog, view, position);
    }
}
