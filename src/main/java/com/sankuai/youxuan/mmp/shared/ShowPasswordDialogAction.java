package com.sankuai.youxuan.mmp.shared;

import com.sankuai.youxuan.MainMPActivity;

import rx.functions.Action1;

/** Shows the home's share dialog with the password found. */
public class ShowPasswordDialogAction implements Action1<String> {
    private final MainMPActivity activity;

    public ShowPasswordDialogAction(MainMPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String password) {
        if (activity.shareDialog != null && !activity.isFinishing()) {
            activity.shareDialog.show(password);
        }
    }
}
