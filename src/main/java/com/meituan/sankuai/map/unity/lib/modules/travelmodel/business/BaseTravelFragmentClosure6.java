/*
 * Runs on each global layout pass of the fragment's views to set up and then maintain the panel
 * geometry. On the first pass it records the content height, derives the full panel height and the
 * anchor point, and places the location button just above the anchored panel. It also sets the
 * camera center when the host is a TravelModelActivity. On later passes it shifts the full panel
 * height by any change in content height and re-lays out the panel.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.TravelModelActivity;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils;
import com.sankuai.youxuan.R;

public final class BaseTravelFragmentClosure6 implements ViewTreeObserver.OnGlobalLayoutListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final BaseTravelFragment fragment;

    public BaseTravelFragmentClosure6(BaseTravelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        // First layout pass: initialize panel geometry and the camera center
        if (BaseTravelFragment.getPanelMargin(this.fragment) == 0) {
            BaseTravelFragment.setPanelMargin(this.fragment, BaseTravelFragment.getContentLayout(this.fragment).getHeight());

            // The full height is the root height minus the top-margin dimension, for example 2000
            // minus 200 gives 1800.
            BaseTravelFragment.setFullPanelHeight(this.fragment, (float) (BaseTravelFragment.getRootView(this.fragment).getHeight() - BaseTravelFragment.getAppContext(this.fragment).getResources().getDimensionPixelSize(R.dimen.unity_travel_panel_margin_top)));

            LogUtils.log("ongloballayout height:" + BaseTravelFragment.getCurrentPanelHeight(this.fragment));

            // The anchor point is the anchored height's fraction of the travel range above the
            // collapsed height; for example (600 - 120) / (1800 - 120) is about 0.286.
            BaseTravelFragment.getSlidingPanel(this.fragment).setAnchorPoint((BaseTravelFragment.getCurrentPanelHeight(this.fragment) - BaseTravelFragment.getSlidingPanel(this.fragment).getPanelHeight()) / (BaseTravelFragment.getFullPanelHeight(this.fragment) - BaseTravelFragment.getSlidingPanel(this.fragment).getPanelHeight()));

            // Puts the button top above the anchored panel less its height and bottom margin; for
            // example 2000 - 600 - 100 - 30 = 1270.
            BaseTravelFragment.setLocationY(this.fragment, BaseTravelFragment.getRootView(this.fragment).getHeight() - BaseTravelFragment.getCurrentPanelHeight(this.fragment) - BaseTravelFragment.getLocationButton(this.fragment).getMeasuredHeight() - ((ViewGroup.MarginLayoutParams) BaseTravelFragment.getLocationButton(this.fragment).getLayoutParams()).bottomMargin);

            BaseTravelFragment.getLocationButton(this.fragment).setY(BaseTravelFragment.getLocationY(this.fragment));
            if (this.fragment.getActivity() != null && this.fragment.getActivity() instanceof TravelModelActivity) {
                ((TravelModelActivity) this.fragment.getActivity()).initCameraCenterProportion(BaseTravelFragment.getContentLayout(this.fragment).getWidth() / 2.0f, BaseTravelFragment.getSlidingPanel(this.fragment).getHeight() * (1.0f - BaseTravelFragment.getSlidingPanel(this.fragment).getAnchorPoint()) / 2.0f);
            }
            return;
        }
        // When the content height is unchanged nothing needs adjusting, which stops repeated
        // layout passes from re-triggering a relayout.
        if (BaseTravelFragment.getPanelMargin(this.fragment) == BaseTravelFragment.getContentLayout(this.fragment).getHeight()) {
            return;
        }
        // Content height changed: shift the full panel height by the same amount
        if (BaseTravelFragment.getPanelMargin(this.fragment) < BaseTravelFragment.getContentLayout(this.fragment).getHeight()) {
            // Both branches add the signed change to the full height; for example content growing
            // from 1500 to 1600 adds 100.
            int difference = BaseTravelFragment.getContentLayout(this.fragment).getHeight() - BaseTravelFragment.getPanelMargin(this.fragment);

            BaseTravelFragment.setPanelMargin(this.fragment, BaseTravelFragment.getContentLayout(this.fragment).getHeight());

            BaseTravelFragment.setFullPanelHeight(this.fragment, BaseTravelFragment.getFullPanelHeight(this.fragment) + difference);

            BaseTravelFragment.updatePanelLayout(this.fragment);
        } else {

            // Shrinking works the same way in reverse; for example content dropping from 1500 to
            // 1400 takes 100 off the full height.
            int difference = BaseTravelFragment.getPanelMargin(this.fragment) - BaseTravelFragment.getContentLayout(this.fragment).getHeight();

            BaseTravelFragment.setPanelMargin(this.fragment, BaseTravelFragment.getContentLayout(this.fragment).getHeight());

            BaseTravelFragment.setFullPanelHeight(this.fragment, BaseTravelFragment.getFullPanelHeight(this.fragment) - difference);

            BaseTravelFragment.updatePanelLayout(this.fragment);
        }
    }
}
