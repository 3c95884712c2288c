/*
 * Relays each height offset reported by the travel bottom panel into the fragment's layout state.
 * The offset is written into the fragment first, because both the sliding panel's collapsed height
 * and the target panel height are then read back from it. The anchor point and the location button
 * are redone only when the target height actually changes.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.view.TravelBottomPanel;

public final class BaseTravelFragment$4 implements TravelBottomPanel.HeightListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public final BaseTravelFragment fragment;
  
  public BaseTravelFragment$4(BaseTravelFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onHeightChanged(int offset) {
    if (PatchProxy.isSupport(new Object[] { offset }, this, changeQuickRedirect, false, "dcd194156d103ed6d3288924cd55d371", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { offset }, this, changeQuickRedirect, false, "dcd194156d103ed6d3288924cd55d371");
      return;
    } 
    BaseTravelFragment.setPaddingOffset(this.fragment, offset);
    BaseTravelFragment.getSlidingPanel(this.fragment).setPanelHeight(BaseTravelFragment.getAnchorHeight(this.fragment) + BaseTravelFragment.getPaddingOffset(this.fragment));
    // Example: anchor 120, common 300, offset 200 and history height 150 give a target of 770.
    // Without history, the no-history margin takes the place of the 150.
    float newHeight = BaseTravelFragment.getAnchorHeight(this.fragment) + BaseTravelFragment.getCommonHeight(this.fragment) + BaseTravelFragment.getPaddingOffset(this.fragment)
        + (BaseTravelFragment.hasHistory(this.fragment) ? BaseTravelFragment.getHistoryHeight(this.fragment) : BaseTravelFragment.getNoHistoryMargin(this.fragment));
    // All terms are ints, so the exact float comparison is reliable. A repeated offset leaves the
    // anchor point and button position untouched.
    if (newHeight == BaseTravelFragment.getCurrentPanelHeight(this.fragment))
      return; 
    BaseTravelFragment.setCurrentPanelHeight(this.fragment, newHeight);
    BaseTravelFragment.updatePanelLayout(this.fragment);
  }
}
