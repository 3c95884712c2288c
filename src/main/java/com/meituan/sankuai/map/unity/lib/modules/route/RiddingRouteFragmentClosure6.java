/*
 * Handles a riding-route response: a usable one is saved to the riding history and shown, and
 * anything else leads to an error or an empty state. The history list is read from
 * PreferenceHelper under the riding key, passed with the new record to access$700, and written
 * back. The list that is saved is therefore the same object access$700 received.
 */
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
            // A usable response that arrives while the fragment is hidden is dropped with no
            // update at all, not even to the error state.
            if (!this.fragment.isVisible()) {
                return;
            }
            // The first route's class must fit the mode: RIDING needs a RidingRoute, MTMOTORBIKE
            // an MTRidingRoute and MTBIKE an MtBikeRidingRoute. For example, MTBIKE with a
            // RidingRoute first returns without doing anything. Other modes are not checked.
            if ("RIDING".equals(RiddingRouteFragment.access$3100(this.fragment)) && !(((List) response.result).get(0) instanceof RidingRoute)) {
                return;
            }
            // This is the inverted form of the motorbike check: a motorbike mode whose first route
            // is not an MTRidingRoute takes the else branch and returns.
            if (!"MTMOTORBIKE".equals(RiddingRouteFragment.access$3100(this.fragment)) || (((List) response.result).get(0) instanceof MTRidingRoute)) {
                if ("MTBIKE".equals(RiddingRouteFragment.access$3100(this.fragment)) && !(((List) response.result).get(0) instanceof MtBikeRidingRoute)) {
                    return;
                }
            } else {
                return;
            }
            // The host activity is cast to MainRouteActivity, so any other host throws a
            // ClassCastException here.
            MainRouteActivity mainRouteActivity = (MainRouteActivity) this.fragment.getActivity();
            // History entry: names, locations, POI ids and POI sources of both ends joined by "-->"
            String routeRecord = mainRouteActivity.getOriginName() + "-->" + mainRouteActivity.getDestinationName() + "-->"
                    + mainRouteActivity.getOriginLocation() + "-->" + mainRouteActivity.getDestinationLocation() + "-->"
                    + mainRouteActivity.getPoiId(mainRouteActivity.getOriginLocation()) + "-->"
                    + mainRouteActivity.getPoiId(mainRouteActivity.getDestinationLocation()) + "-->" + mainRouteActivity.getStartPoiSource()
                    + "-->" + mainRouteActivity.getDestinationPoiSource();
            List<String> historyList = PreferenceHelper.getInstance(this.fragment.getContext()).getStringList("riding");
            // The record and the list are handed to access$700 between the read and the
            // write-back, so any change it makes to the list is what gets saved.
            RiddingRouteFragment.access$700(this.fragment, routeRecord, historyList, mainRouteActivity);
            PreferenceHelper.getInstance(this.fragment.getContext()).putStringList("riding", historyList);
            RiddingRouteFragment.access$402(this.fragment, (List) response.result);
            RiddingRouteFragment.access$500(this.fragment, 3, 605);
            // The route list is stored through access$402 before updateRoute(0) and the view
            // report run. The result and source are stored afterward through access$202 and
            // access$1602.
            this.fragment.updateRoute(0);
            RiddingRouteFragment.reportRouteView(this.fragment);
            RiddingRouteFragment.access$202(this.fragment, response.result);
            RiddingRouteFragment.access$1602(this.fragment, response.source);
        } else if (RiddingRouteFragment.access$3600(this.fragment)) {
            this.fragment.showError();
        } else {
            RiddingRouteFragment.access$3700(this.fragment);
            this.fragment.clearData();
            RiddingRouteFragment.access$2300(this.fragment, false);
            // A null response is passed on as -1 through access$1200. Otherwise the real status
            // goes to access$1700 and reportEBikeNullResult. Both helper calls use 2 as their
            // first argument.
            if (response == null) {
                RiddingRouteFragment.access$1200(this.fragment, 2, -1);
            } else {
                RiddingRouteFragment.access$1700(this.fragment, 2, response.status);
                RiddingRouteFragment.reportEBikeNullResult(this.fragment, response.status);
            }
            RiddingRouteFragment.access$3800(this.fragment);
            RiddingRouteFragment.access$2000(this.fragment, RiddingRouteFragment.access$3900(this.fragment), 0);
        }
    }
}
