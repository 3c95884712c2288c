/*
 * Keeps the sliding travel panel sized to whether the bottom panel has history. It stores the
 * history flag on the fragment and resets the collapsed height. It then recomputes the anchored
 * target height and re-lays out the panel only when that target changes.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.view.TravelBottomPanel;

public final class BaseTravelFragmentClosure5 implements TravelBottomPanel.HistoryListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final BaseTravelFragment fragment;

    public BaseTravelFragmentClosure5(BaseTravelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHasHistory(boolean hasHistory) {
        Object[] objArr = {hasHistory ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = BaseTravelFragmentClosure5.changeQuickRedirect;
        // When the patch hook reports support for this call, the call is handed to it and the body
        // below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d988564fd86c8d6b49b8b0a0be4501b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d988564fd86c8d6b49b8b0a0be4501b");
            return;
        }
        BaseTravelFragment.setHasHistory(this.fragment, hasHistory);

        // The collapsed height is only anchor plus padding, so it is reset on every call whatever
        // the flag is.
        BaseTravelFragment.getSlidingPanel(this.fragment).setPanelHeight(BaseTravelFragment.getAnchorHeight(this.fragment) + BaseTravelFragment.getPaddingOffset(this.fragment));

        // Example: anchor 100, common 200, padding 20 and history 300 give 620 with history; a
        // no-history margin of 16 gives 336.
        float height = BaseTravelFragment.getAnchorHeight(this.fragment)
                + BaseTravelFragment.getCommonHeight(this.fragment) + BaseTravelFragment.getPaddingOffset(this.fragment)
                + (hasHistory ? BaseTravelFragment.getHistoryHeight(this.fragment) : BaseTravelFragment.getNoHistoryMargin(this.fragment));

        // Only relayout when the target height actually changes
        if (height == BaseTravelFragment.getCurrentPanelHeight(this.fragment)) {
            return;
        }
        // Store the new height before re-laying out, so the next callback with the same flag
        // returns early.
        BaseTravelFragment.setCurrentPanelHeight(this.fragment, height);
        BaseTravelFragment.updatePanelLayout(this.fragment);
    }
}
