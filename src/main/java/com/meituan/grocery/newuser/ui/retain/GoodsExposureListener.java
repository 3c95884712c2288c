package com.meituan.grocery.newuser.ui.retain;

import com.meituan.grocery.common.biz.utils.ExposureTracker;

/** Hands a goods row's exposure to {@link RetainDialogFragment#onGoodsExposed}. */
public final class GoodsExposureListener implements ExposureTracker.ExposureListener {

    public final RetainDialogFragment dialog;

    public GoodsExposureListener(RetainDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onExposureChanged(int position, int state) {
        RetainDialogFragment.onGoodsExposed(dialog, position, state);
    }
}
