package com.meituan.android.yoda.fragment;

import android.view.View;

/**
 * "Cancel" after the frames could not be uploaded: the verification is canceled.
 */
final class FaceDetectionLoginCancelClickListener {

    private FaceDetectionLoginCancelClickListener() {
    }

    static View.OnClickListener create(FaceDetectionLoginFragmentClosure3 closure) {
        return v -> {
            FaceDetectionLoginFragment fragment = closure.loginFragment;
            FaceDetectionLoginFragment.getDialog(fragment).dismiss();
            fragment.dialogShowing = false;
            if (fragment.responseListener != null) {
                fragment.responseListener.onCancel(fragment.requestCode);
            }
        };
    }
}
