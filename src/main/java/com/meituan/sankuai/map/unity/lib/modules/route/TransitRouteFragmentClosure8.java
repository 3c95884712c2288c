/*
 * Keeps the transit fragment's source tag in step with the bus-card data. A model with no links
 * clears the tag, while a first link with a non-empty link string sets the tag and hides the
 * transit card.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusCardLink;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusCardModel;

public final class TransitRouteFragmentClosure8 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TransitRouteFragment fragment;

    public TransitRouteFragmentClosure8(TransitRouteFragment transitRouteFragment) {
        this.fragment = transitRouteFragment;
    }

    @Override
    public final void onChanged(@Nullable Object value) {
        BusCardModel busCardModel = (BusCardModel) value;
        Object[] args = {busCardModel};
        ChangeQuickRedirect changeQuickRedirect = TransitRouteFragmentClosure8.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9ef1d38605289bfcdfa42f48f603e2e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9ef1d38605289bfcdfa42f48f603e2e1");
        } else if (busCardModel == null || busCardModel.getLinks() == null || busCardModel.getLinks().length <= 0) {
            TransitRouteFragment.setSourceTag(this.fragment, null);
        } else {
            // Only the first link is looked at. If it is null or its link is empty, nothing
            // changes: the earlier tag stays and the card is not hidden.
            BusCardLink busCardLink = busCardModel.getLinks()[0];
            if (!(busCardLink == null || TextUtils.isEmpty(busCardLink.getLink()))) {
                TransitRouteFragment.setSourceTag(this.fragment, busCardLink.getLink());
                // hideTransitCard(true) runs only together with setting a new tag, never on the
                // clearing path.
                this.fragment.hideTransitCard(true);
            }
        }
    }
}
