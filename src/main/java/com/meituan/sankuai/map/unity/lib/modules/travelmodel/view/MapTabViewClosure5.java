/*
 * An observer of a Boolean that copies the value into MapTabView's shouldReport through its static
 * accessors. When the value is false and the view has an activity, it sends one view event, and a
 * second one when group testing is on. The value is unboxed, so it must not be null.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.view;

import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MapTabViewClosure5 implements Observer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MapTabView mapTabView;

    public MapTabViewClosure5(MapTabView mapTabView) {
        this.mapTabView = mapTabView;
    }

    @Override
    public final void onChanged(@Nullable Boolean shouldReport) {
        if (PatchProxy.isSupport(new Object[]{shouldReport}, this, changeQuickRedirect, false, "7f667cfd2945694e251874ae4c643363", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shouldReport}, this, changeQuickRedirect, false, "7f667cfd2945694e251874ae4c643363");
            return;
        }
        //统计当前实验
        MapTabView.setShouldReport(mapTabView, shouldReport);
        // Events are sent only when reporting turns off, so a true value just stores the flag.
        if (!shouldReport && MapTabView.getActivity(mapTabView) != null) {
            MapTabView.reportClick(mapTabView, "b_ditu_l3midg45_mv");
            if (MapTabView.isGroupTest(mapTabView)) {
                MapTabView.reportClick(mapTabView, "b_ditu_cufn1f66_mv");
            }
        }
    }
}
