/*
 * Reacts to a type change in the e-bike view by reconfiguring the riding fragment through its
 * access$ helpers. The new type is stored through access$302 and access$1102 and then read back
 * through access$3100. That value decides the number passed to access$1402 and how
 * updateBikeModeViews is called. The refresh access$3300 runs with the access$2102 flag set to
 * true, and the flag is reset to false afterward.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.views.EBikeView;

public final class RiddingRouteFragmentClosure4 implements EBikeView.EBikeClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RiddingRouteFragment fragment;

    public RiddingRouteFragmentClosure4(RiddingRouteFragment riddingRouteFragment) {
        this.fragment = riddingRouteFragment;
    }

    @Override
    public final void onTypeChanged(String type) {
        Object[] args = {type};
        ChangeQuickRedirect changeQuickRedirect = RiddingRouteFragmentClosure4.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2f017f5d355a7d845be3befcf4c0e0be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2f017f5d355a7d845be3befcf4c0e0be");
            return;
        }
        RiddingRouteFragment.access$302(this.fragment, type);
        RiddingRouteFragment.access$1102(this.fragment, type);
        boolean equals = "MTMOTORBIKE".equals(RiddingRouteFragment.access$3100(this.fragment));
        // For example, MTMOTORBIKE yields 7. Any other value, null included, yields 3 and also
        // runs access$3200 before the views are updated.
        RiddingRouteFragment.access$1402(this.fragment, equals ? 7 : 3);
        if (!equals) {
            RiddingRouteFragment.access$3200(this.fragment);
        }
        RiddingRouteFragment.updateBikeModeViews(this.fragment, equals);
        RiddingRouteFragment.access$2102(this.fragment, true);
        RiddingRouteFragment.access$3300(this.fragment);
        RiddingRouteFragment.access$2102(this.fragment, false);
    }
}
