/*
 * Action listener for the open-red-packet dialog that closes the dialog passed to it whenever its
 * action fires, whatever view was clicked.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShortVideoAcceptRewardDialogClosure20 implements ShortVideoOpenRedPacketDialog.OnRedPacketActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoAcceptRewardDialog dialog;

    public ShortVideoAcceptRewardDialogClosure20(ShortVideoAcceptRewardDialog shortVideoAcceptRewardDialog) {
        this.dialog = shortVideoAcceptRewardDialog;
    }

    @Override
    public final void onRedPacketAction(ShortVideoOpenRedPacketDialog shortVideoOpenRedPacketDialog, View view) {
        Object[] objArr = {shortVideoOpenRedPacketDialog, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a hot patch is registered for this method, PatchProxy runs it with the same
        // arguments and the dismiss below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07b4ec98dc7e50caba43480bdee5ba29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07b4ec98dc7e50caba43480bdee5ba29");
        } else {
            // The state-loss variant closes the dialog even after its host has saved instance
            // state, where a plain dismiss would throw.
            shortVideoOpenRedPacketDialog.dismissAllowingStateLoss();
        }
    }
}
