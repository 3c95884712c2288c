/*
 * Destroy listener for the accept-reward dialog opened by onRollReward in
 * ShortVideoUnideepinFragment$14. When that dialog is destroyed, it calls onHide on the fragment's
 * visibility callback, which balances the onShow made just before the dialog was shown.
 */
package com.sankuai.meituan.turbogamevideo.fragment;

import androidx.fragment.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.turbogamevideo.dialog.ShortVideoAcceptRewardDialog;

public final class ShortVideoUnideepinFragment$14$2 implements ShortVideoAcceptRewardDialog.DestroyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoUnideepinFragment$14 parent;

    public ShortVideoUnideepinFragment$14$2(ShortVideoUnideepinFragment$14 listener) {
        this.parent = listener;
    }

    @Override // com.sankuai.meituan.turbogamevideo.dialog.ShortVideoAcceptRewardDialog.DestroyListener
    public final void onDialogDestroy(DialogFragment dialogFragment) {
        ShortVideoUnideepinFragment.getVisibilityCallback(this.parent.fragment).onHide();
    }
}
