package com.meituan.grocery.newuser.ui.retain;

import com.meituan.grocery.newuser.interfaces.CountDownListener;
import com.meituan.grocery.newuser.service.INewUserProvider;

import java.util.List;

/** Hands the retain dialog's count-down ticks to {@link RetainDialogFragment#onCountDownTick}. */
public final class RetainCountDownListener implements CountDownListener {

    public final RetainDialogFragment dialog;
    public final List<INewUserProvider> providers;

    public RetainCountDownListener(RetainDialogFragment dialog, List<INewUserProvider> providers) {
        this.dialog = dialog;
        this.providers = providers;
    }

    @Override
    public void onTick(long millisLeft) {
        RetainDialogFragment.onCountDownTick(dialog, providers, millisLeft);
    }
}
