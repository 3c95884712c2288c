/*
 * Dialog button listener for TravelBottomPanel whose click handler does nothing, so pressing that
 * button leaves the history and the panel untouched.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.view;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;

public final class TravelBottomPanelClosure5 implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TravelBottomPanel panel;

    public TravelBottomPanelClosure5(TravelBottomPanel travelBottomPanel) {
        this.panel = travelBottomPanel;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
