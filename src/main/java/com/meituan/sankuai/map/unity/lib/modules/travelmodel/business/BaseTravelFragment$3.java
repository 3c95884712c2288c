/*
 * Opens the route page when the user picks something in the travel bottom panel. A picked POI
 * becomes the destination, with a start point that has only its name set. A picked history entry
 * supplies both ends. Each call passes the fragment's activity, its map source and its tab key to
 * IntentUtils.openRoutePage, with the fragment fixed at construction.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.view.TravelBottomPanel;
import com.meituan.sankuai.map.unity.lib.utils.IntentUtils;

public final class BaseTravelFragment$3 implements TravelBottomPanel.PanelListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public final BaseTravelFragment fragment;
  
  public BaseTravelFragment$3(BaseTravelFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onPoiSelected(POI destination) {
    // When PatchProxy reports a replacement for this method, the call goes through accessDispatch
    // and the local body is skipped; the same guard opens each method in these files that has one.
    if (PatchProxy.isSupport(new Object[] { destination }, this, changeQuickRedirect, false, "b328a3feefd519bc1f148b615bdd8640", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { destination }, this, changeQuickRedirect, false, "b328a3feefd519bc1f148b615bdd8640");
      return;
    } 
    // The start POI is freshly built and only its display name is set here, so the route page
    // receives the label but none of the POI's other fields from this code.
    POI myLocation = new POI();
    myLocation.setName("我的位置");
    IntentUtils.openRoutePage(this.fragment.getActivity(), myLocation, destination, BaseTravelFragment.getPoiSource(this.fragment), this.fragment.tabKey);
  }
  
  @Override
  public final void onHistoryRouteSelected(POI start, POI end) {
    if (PatchProxy.isSupport(new Object[] { start, end }, this, changeQuickRedirect, false, "c9cd87a561ae36f030873885138070f2", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { start, end }, this, changeQuickRedirect, false, "c9cd87a561ae36f030873885138070f2");
      return;
    } 
    IntentUtils.openRoutePage(this.fragment.getActivity(), start, end, BaseTravelFragment.getRouteSource(this.fragment), this.fragment.tabKey);
  }
}
