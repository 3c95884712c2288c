/*
 * Moves the location button along with the sliding panel while the panel is dragged. On each slide
 * event it first captures the button's Y if none is stored. While the panel top is at or below the
 * anchored line, it places the button just above the panel top with an edge margin. State changes
 * are ignored.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.views.slide.PanelState;
import com.meituan.sankuai.map.unity.lib.views.slide.PanelSlideListener;
import com.sankuai.youxuan.R;

public final class BaseTravelFragmentClosure7 implements PanelSlideListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final BaseTravelFragment fragment;

    public BaseTravelFragmentClosure7(BaseTravelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPanelSlide(View panelView, float slideOffset, int state) {
        Object[] objArr = {panelView, Float.valueOf(slideOffset), Integer.valueOf(state)};
        ChangeQuickRedirect changeQuickRedirect = BaseTravelFragmentClosure7.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c1c45ce5012dac0c7e0f4ab5e3320bc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c1c45ce5012dac0c7e0f4ab5e3320bc4");
            return;
        }

        // A stored Y of 0 counts as unset, so the button's current position is recorded the first
        // time a slide is seen.
        if (BaseTravelFragment.getLocationY(this.fragment) == 0.0f) {
            BaseTravelFragment.setLocationY(this.fragment, BaseTravelFragment.getLocationButton(this.fragment).getY());
        }
        // Location button follows the panel only while it is at or below the anchored height
        if (BaseTravelFragment.getPanelContainer(this.fragment).getY() < (BaseTravelFragment.getRootView(this.fragment).getHeight() - BaseTravelFragment.getCurrentPanelHeight(this.fragment))) {
            // Above the anchored line the button is left where it was last placed, so it does not
            // climb with an expanded panel.
            return;
        }

        float y;
        // Example: panel top 1400, button height 100 and edge margin 24 give a button Y of 1276.
        y = BaseTravelFragment.getPanelContainer(this.fragment).getY() - BaseTravelFragment.getLocationButton(this.fragment).getMeasuredHeight() - BaseTravelFragment.getAppContext(this.fragment).getResources().getDimensionPixelSize(R.dimen.margin_map_btn_margin_edge);

        BaseTravelFragment.getLocationButton(this.fragment).setY(y);
    }

    /**
     * No action is taken on state changes; all button movement comes from slide offsets.
     */
    @Override
    public final void onPanelStateChanged(View panelView, PanelState previousState, PanelState newState) {
    }
}
