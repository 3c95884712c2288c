/*
 * Observes TaxiStartEndInfo values and hands each non-null one to a MainRouteActivityTaxiRunnable
 * posted on the activity's UI thread. The runnable reaches the activity through this observer's
 * activity field.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TaxiStartEndInfo;

public final class MainRouteActivityClosure15 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by MainRouteActivityTaxiRunnable through its observer reference, so both classes act on
     * this one activity.
     */
    public final MainRouteActivity activity;

    public MainRouteActivityClosure15(MainRouteActivity mainRouteActivity) {
        this.activity = mainRouteActivity;
    }

    @Override
    public final void onChanged(@Nullable Object value) {
        TaxiStartEndInfo taxiStartEndInfo = (TaxiStartEndInfo) value;
        Object[] args = {taxiStartEndInfo};
        ChangeQuickRedirect changeQuickRedirect = MainRouteActivityClosure15.changeQuickRedirect;
        // When a patch is registered for this method, PatchProxy handles the call and the body
        // below is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "422cf407c3982746154337565872eff2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "422cf407c3982746154337565872eff2");
            return;
        }
        // Null values are dropped here, because the runnable reads info.type and the other info
        // fields without checking for null.
        if (taxiStartEndInfo != null) {
            this.activity.runOnUiThread(new MainRouteActivityTaxiRunnable(this, taxiStartEndInfo));
        }
    }
}
