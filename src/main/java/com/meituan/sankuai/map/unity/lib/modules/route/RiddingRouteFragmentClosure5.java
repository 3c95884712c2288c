/*
 * Reacts to an APIResponse by storing, through access$1102, what updateType returns for it on the
 * object from access$000, given access$2900's value. It then stores access$3400's value through
 * access$302. The mode is then read through access$3100 as in RiddingRouteFragmentClosure4:
 * MTMOTORBIKE gives 7 and anything else gives 3. Here that number goes to access$1802 rather than
 * access$1402, followed by updateBikeModeViews and access$3500.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;

public final class RiddingRouteFragmentClosure5 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RiddingRouteFragment fragment;

    public RiddingRouteFragmentClosure5(RiddingRouteFragment riddingRouteFragment) {
        this.fragment = riddingRouteFragment;
    }

    @Override
    public final void onChanged(@Nullable Object value) {
        APIResponse response = (APIResponse) value;
        Object[] args = {response};
        ChangeQuickRedirect changeQuickRedirect = RiddingRouteFragmentClosure5.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9e1f0733f1d95c75b3a2a774171aa938", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9e1f0733f1d95c75b3a2a774171aa938");
            return;
        }
        // The response reaches updateType even when it is null or has a failing status, because
        // this observer checks neither.
        RiddingRouteFragment.access$1102(this.fragment,
                RiddingRouteFragment.access$000(this.fragment).updateType(response, RiddingRouteFragment.access$2900(this.fragment)));
        RiddingRouteFragment.access$302(this.fragment, RiddingRouteFragment.access$3400(this.fragment));
        // The mode is read only after both writes above, so it follows whatever access$3100
        // returns at this point.
        boolean equals = "MTMOTORBIKE".equals(RiddingRouteFragment.access$3100(this.fragment));
        RiddingRouteFragment.access$1802(this.fragment, equals ? 7 : 3);
        RiddingRouteFragment.updateBikeModeViews(this.fragment, equals);
        RiddingRouteFragment.access$3500(this.fragment);
    }
}
