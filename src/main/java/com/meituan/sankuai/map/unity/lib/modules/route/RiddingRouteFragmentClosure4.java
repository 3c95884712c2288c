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
        RiddingRouteFragment.setRouteType(this.fragment, type);
        RiddingRouteFragment.setBikeType(this.fragment, type);
        boolean equals = "MTMOTORBIKE".equals(RiddingRouteFragment.getRouteTypeValue(this.fragment));
        RiddingRouteFragment.setFragmentType(this.fragment, equals ? 7 : 3);
        if (!equals) {
            RiddingRouteFragment.clearCollisionFromFragment(this.fragment);
        }
        RiddingRouteFragment.refreshRouteButtons(this.fragment, equals);
        RiddingRouteFragment.setRouteLoading(this.fragment, true);
        RiddingRouteFragment.refreshRouteFromFragment(this.fragment);
        RiddingRouteFragment.setRouteLoading(this.fragment, false);
    }
}
