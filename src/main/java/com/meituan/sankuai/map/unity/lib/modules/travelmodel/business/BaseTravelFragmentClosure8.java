/*
 * Handles a click by stepping the sliding panel to its next state in a fixed three-state cycle.
 * Any state other than anchored, expanded or collapsed leaves the panel unchanged.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils;
import com.meituan.sankuai.map.unity.lib.views.slide.PanelState;

public final class BaseTravelFragmentClosure8 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final BaseTravelFragment fragment;

    public BaseTravelFragmentClosure8(BaseTravelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Cycle the panel: anchored -> expanded -> collapsed -> anchored
        if (BaseTravelFragment.getSlidingPanel(this.fragment).getPanelState() == PanelState.ANCHORED) {
            BaseTravelFragment.getSlidingPanel(this.fragment).setPanelState(PanelState.EXPANDED);
        } else if (BaseTravelFragment.getSlidingPanel(this.fragment).getPanelState() == PanelState.EXPANDED) {
            BaseTravelFragment.getSlidingPanel(this.fragment).setPanelState(PanelState.COLLAPSED);
        } else if (BaseTravelFragment.getSlidingPanel(this.fragment).getPanelState() == PanelState.COLLAPSED) {
            // Logged just before the panel returns from collapsed to anchored.
            LogUtils.log("onclick failed invisible");
            BaseTravelFragment.getSlidingPanel(this.fragment).setPanelState(PanelState.ANCHORED);
        }
    }
}
