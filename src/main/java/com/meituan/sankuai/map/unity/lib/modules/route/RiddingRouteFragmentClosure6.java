package com.meituan.sankuai.map.unity.lib.modules.route;

import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.route.MTRidingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.MtBikeRidingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.RidingRoute;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;

import java.util.List;

public final class RiddingRouteFragmentClosure6 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RiddingRouteFragment fragment;

    public RiddingRouteFragmentClosure6(RiddingRouteFragment riddingRouteFragment) {
        this.fragment = riddingRouteFragment;
    }

    @Override
    public final void onChanged(@Nullable Object value) {
        APIResponse response = (APIResponse) value;
        Object[] args = {response};
        ChangeQuickRedirect changeQuickRedirect = RiddingRouteFragmentClosure6.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "857ec3fabffbfe760f442a2cfaf86bc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "857ec3fabffbfe760f442a2cfaf86bc7");
        } else if (response != null && response.status == 200 && response.result != null && ((List) response.result).size() > 0) {
            if (!this.fragment.isVisible()) {
                return;
            }
            if ("RIDING".equals(RiddingRouteFragment.getRouteTypeValue(this.fragment)) && !(((List) response.result).get(0) instanceof RidingRoute)) {
                return;
            }
            if (!"MTMOTORBIKE".equals(RiddingRouteFragment.getRouteTypeValue(this.fragment)) || (((List) response.result).get(0) instanceof MTRidingRoute)) {
                if ("MTBIKE".equals(RiddingRouteFragment.getRouteTypeValue(this.fragment)) && !(((List) response.result).get(0) instanceof MtBikeRidingRoute)) {
                    return;
                }
            } else {
                return;
            }
            MainRouteActivity mainRouteActivity = (MainRouteActivity) this.fragment.getActivity();
            // History entry: names, locations, POI ids and POI sources of both ends joined by "-->"
            String routeRecord = mainRouteActivity.getOriginName() + "-->" + mainRouteActivity.getDestinationName() + "-->"
                    + mainRouteActivity.getOriginLocation() + "-->" + mainRouteActivity.getDestinationLocation() + "-->"
                    + mainRouteActivity.getPoiId(mainRouteActivity.getOriginLocation()) + "-->"
                    + mainRouteActivity.getPoiId(mainRouteActivity.getDestinationLocation()) + "-->" + mainRouteActivity.getStartPoiSource()
                    + "-->" + mainRouteActivity.getDestinationPoiSource();
            List<String> historyList = PreferenceHelper.getInstance(this.fragment.getContext()).getStringList("riding");
            RiddingRouteFragment.addPoiHistory(this.fragment, routeRecord, historyList, mainRouteActivity);
            PreferenceHelper.getInstance(this.fragment.getContext()).putStringList("riding", historyList);
            RiddingRouteFragment.setRoutes(this.fragment, (List) response.result);
            RiddingRouteFragment.refreshRoutePageState(this.fragment, 3, 605);
            this.fragment.updateRoute(0);
            RiddingRouteFragment.reportRouteTab(this.fragment);
            RiddingRouteFragment.setRouteList(this.fragment, response.result);
            RiddingRouteFragment.setRouteSource(this.fragment, response.source);
        } else if (RiddingRouteFragment.isRouteRefreshing(this.fragment)) {
            this.fragment.showError();
        } else {
            RiddingRouteFragment.clearRouteOverlays(this.fragment);
            this.fragment.clearData();
            RiddingRouteFragment.requestRouteRefresh(this.fragment, false);
            if (response == null) {
                RiddingRouteFragment.refreshRouteStateNoSelect(this.fragment, 2, -1);
            } else {
                RiddingRouteFragment.refreshRouteStateSelected(this.fragment, 2, response.status);
                RiddingRouteFragment.reportMtBikeNull(this.fragment, response.status);
            }
            RiddingRouteFragment.moveStartEndMarkersToCenter(this.fragment);
            RiddingRouteFragment.routeParamReport2(this.fragment, RiddingRouteFragment.getMTypeForState(this.fragment), 0);
        }
    }
}
