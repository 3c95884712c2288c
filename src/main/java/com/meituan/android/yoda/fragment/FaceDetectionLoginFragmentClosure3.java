/*
 * Runnable that handles a failed image upload on the login fragment: it hides the loading
 * indicator, then reuses the fragment's dialog to show the failure message with retry and cancel
 * buttons, whose listeners are built from this closure. The two static helpers are the actions
 * those buttons can reach. postDeferredTask queues a FaceDetectionLoginDeferredTask on the
 * fragment's UI handler. dismissAndRetry closes the dialog, clears the fragment's dialogShowing
 * flag and resends.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.android.yoda.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

/**
 * 发送信息失败的处理过程
 */
public final class FaceDetectionLoginFragmentClosure3 implements Runnable {
    /**
     * The fragment whose dialog, handler and resend logic every method here works through; fixed
     * at construction.
     */
    public final FaceDetectionLoginFragment loginFragment;
    public static ChangeQuickRedirect changeQuickRedirect;

    public FaceDetectionLoginFragmentClosure3(FaceDetectionLoginFragment faceDetectionLoginFragment) {
        this.loginFragment = faceDetectionLoginFragment;
    }

    @Override
    public final void run() {
        this.loginFragment.hideLoading();
        // With no dialog, the run only hides loading and gives the user no retry prompt.
        if (FaceDetectionLoginFragment.getDialog(this.loginFragment) != null) {
            // An already visible dialog is closed first, so it is shown again below with its new
            // message and buttons.
            if (FaceDetectionLoginFragment.getDialog(this.loginFragment).isShowing()) {
                FaceDetectionLoginFragment.getDialog(this.loginFragment).dismiss();
            }
            // Passes 8, the value of View.GONE, for the title; the cancel label comes from the
            // fragment's cancelActionTitle.
            FaceDetectionLoginFragment.getDialog(this.loginFragment).setMessage(UiUtils.getString(R.string.yoda_face_verify_image_upload_fail_message), 17.0F)
                    .setTitleVisibility(8)
                    .setConfirmButton(UiUtils.getString(R.string.yoda_face_verify_retry), 17, FaceDetectionLoginRetryClickListener.create(this))
                    .setCancelButton(this.loginFragment.cancelActionTitle, 17, FaceDetectionLoginCancelClickListener.create(this))
                    .show();
        }
    }

    public static void postDeferredTask(FaceDetectionLoginFragmentClosure3 closure, View v) {
        // When PatchProxy reports a patch for this method id, the call is routed to the patch
        // instead of the body below.
        if (PatchProxy.isSupport(new Object[]{closure, v}, null, changeQuickRedirect, 7932440888199093045L)) {
            PatchProxy.accessDispatch(new Object[]{closure, v}, null, changeQuickRedirect, 7932440888199093045L);
        } else {
            // Posting puts the task on the handler's queue, so it runs after the current event
            // finishes instead of inside it.
            FaceDetectionLoginFragment.getUiHandler(closure.loginFragment).post(new FaceDetectionLoginDeferredTask(closure));
        }
    }

    public static void dismissAndRetry(FaceDetectionLoginFragmentClosure3 closure, View v) {
        if (PatchProxy.isSupport(new Object[]{closure, v}, null, changeQuickRedirect, -1304099377583792550L)) {
            PatchProxy.accessDispatch(new Object[]{closure, v}, null, changeQuickRedirect, -1304099377583792550L);
        } else {
            FaceDetectionLoginFragment.getDialog(closure.loginFragment).dismiss();
            // The flag is cleared before resending, so the fragment no longer treats the dialog as
            // open during the new attempt.
            closure.loginFragment.dialogShowing = false;
            FaceDetectionLoginFragment.resend(closure.loginFragment);
        }
    }
}
