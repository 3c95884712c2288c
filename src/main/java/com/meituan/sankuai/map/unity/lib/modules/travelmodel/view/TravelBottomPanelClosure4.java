/*
 * Handles a dialog button click that clears the panel's search history. It empties the in-memory
 * list and saves the empty list under the panel's mode key. It then hides the history UI and tells
 * the history listener that no history remains.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.view;

import android.view.View;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;

public final class TravelBottomPanelClosure4 implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TravelBottomPanel panel;

    public TravelBottomPanelClosure4(TravelBottomPanel travelBottomPanel) {
        this.panel = travelBottomPanel;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        TravelBottomPanel.accessHistoryList(this.panel).clear();
        // The list is saved after clearing, so the stored list for this mode is empty too.
        PreferenceHelper.getInstance(TravelBottomPanel.accessContext(this.panel)).putStringList(this.panel.mode, TravelBottomPanel.accessHistoryList(this.panel));
        // The history layout is hidden only when an adapter exists; without one, neither the
        // refresh nor the hiding runs.
        if (TravelBottomPanel.accessHistoryAdapter(this.panel) != null) {
            TravelBottomPanel.accessHistoryAdapter(this.panel).notifyDataSetChanged();
            TravelBottomPanel.accessHistoryLayout(this.panel).setVisibility(View.GONE);
        }
        if (TravelBottomPanel.accessHistoryListener(this.panel) != null) {
            TravelBottomPanel.accessHistoryListener(this.panel).onHasHistory(false);
        }
    }
}
