/*
 * Applies subway line colors to the transit fragment. The received list is turned into a map by
 * SubwayColorUtils.buildColorMap, and that same map is given to the current route and to the route
 * adapter when each one exists. refreshTransitList then runs even if neither exists.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;
import com.meituan.sankuai.map.unity.lib.utils.SubwayColorUtils;

import java.util.HashMap;
import java.util.List;

public final class TransitRouteFragmentClosure9 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TransitRouteFragment fragment;

    public TransitRouteFragmentClosure9(TransitRouteFragment transitRouteFragment) {
        this.fragment = transitRouteFragment;
    }

    @Override
    public final void onChanged(@Nullable Object value) {
        List list = (List) value;
        Object[] args = {list};
        ChangeQuickRedirect changeQuickRedirect = TransitRouteFragmentClosure9.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "59be4530df320e8e81f9007a687388fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "59be4530df320e8e81f9007a687388fa");
            return;
        }
        // The map is built once and shared by both receivers. The list is passed to buildColorMap
        // as received, with no null or empty check here.
        HashMap<String, SubwayColorModel> colorMap = SubwayColorUtils.buildColorMap(list);
        // The route and the adapter are null-checked separately, so the adapter still gets the
        // colors when there is no current route.
        if (TransitRouteFragment.getCurrentRoute(this.fragment) != null) {
            TransitRouteFragment.getCurrentRoute(this.fragment).setSubwayColors(colorMap);
        }
        if (TransitRouteFragment.getRouteAdapter(this.fragment) != null) {
            TransitRouteFragment.getRouteAdapter(this.fragment).setSubwayColors(colorMap);
        }
        TransitRouteFragment.refreshTransitList(this.fragment);
    }
}
