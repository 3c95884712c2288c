/*
 * Observes TravelTabs updates for a MapTabView and decides whether to rebind its tabs. Each update
 * first cancels a pending message on the view's handler. It then removes a taxi entry from the
 * incoming list in place, so any other holder of the same TravelTabs object also sees the shorter
 * list. Finally it compares the result with the view's cached list and rebuilds the tab bar only
 * when the view reports a difference.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.view;

import androidx.lifecycle.Observer;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TravelItemModel;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TravelTabs;

import java.util.Iterator;

public final class MapTabViewClosure6 implements Observer<TravelTabs> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MapTabView view;

    public MapTabViewClosure6(MapTabView mapTabView) {
        this.view = mapTabView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(@NonNull TravelTabs travelTabs) {
        TravelTabs travelTabs2 = travelTabs;
        Object[] objArr = {travelTabs2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5835eeab7972cb5bb628cd341aba802e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5835eeab7972cb5bb628cd341aba802e");
            return;
        }
        MapTabView.getHandler(this.view).removeMessages(1);
        // The taxi tab is never offered here; drop it before showing the tabs.
        if (travelTabs2 != null && travelTabs2.list != null && travelTabs2.list.size() > 0) {
            TravelItemModel travelItemModel = null;
            Iterator<TravelItemModel> it = travelTabs2.list.iterator();
            while (it.hasNext()) {
                TravelItemModel next = it.next();
                // If several entries have the key taxi, the loop keeps the last one, so only that
                // one is removed below.
                if ("taxi".equals(next.tabKey)) {
                    travelItemModel = next;
                }
            }
            // With no taxi entry this is remove(null), which leaves a list that has no null
            // elements unchanged.
            travelTabs2.list.remove(travelItemModel);
        }
        // Rebinding is skipped when the view reports no difference from its cached list, so
        // identical tabs are not rebuilt.
        if (MapTabView.accessIsDifferent(this.view, MapTabView.getCachedTabList(this.view), travelTabs2)) {
            MapTabView.accessBindTabList(this.view, travelTabs2);
        }
    }
}
