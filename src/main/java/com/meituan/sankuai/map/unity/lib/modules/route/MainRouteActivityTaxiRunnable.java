/*
 * Runs on the UI thread to react to one taxi-page event, branching on info.type. A myStartPosition
 * event that repeats the current type while the taxi fragment is showing only renames the tag and
 * stops. Otherwise a ready signal from the taxi H5 page may sync the start and end points, and
 * page-view or submit-order events send reports. After that first early return, the checks are
 * separate ifs tried in order, each comparing the type to a different string.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TaxiStartEndInfo;

import java.util.HashMap;

public final class MainRouteActivityTaxiRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TaxiStartEndInfo info;
    public final MainRouteActivityClosure15 observer;

    public MainRouteActivityTaxiRunnable(MainRouteActivityClosure15 mainRouteActivityObserver, TaxiStartEndInfo taxiStartEndInfo) {
        this.observer = mainRouteActivityObserver;
        this.info = taxiStartEndInfo;
    }

    @Override
    public final void run() {
        // The rename path needs all three conditions: a current curTaxiStartEndInfo, the same type
        // as this event, and the taxi fragment in front. If any one fails, the event falls through
        // to the checks below.
        if (this.observer.activity.curTaxiStartEndInfo != null && TextUtils.equals(this.observer.activity.curTaxiStartEndInfo.type, this.info.type)) {
            if (this.observer.activity.currentFragment == this.observer.activity.taxiFragment && TextUtils.equals(this.info.type, "myStartPosition")) {
                this.observer.activity.changeTagName(this.info.fName);
                return;
            }
        }
        // isTaxiH5Loaded makes the point sync run at most once. It is set only when the taxi
        // fragment is current, so a ready event that arrives on another tab leaves it false for a
        // later one.
        if (TextUtils.equals(this.info.type, "h5PageReady") && !this.observer.activity.isTaxiH5Loaded) {
            if (this.observer.activity.currentFragment == this.observer.activity.taxiFragment) {
                this.observer.activity.isTaxiH5Loaded = true;
                if (!TextUtils.isEmpty(this.info.fName) && !TextUtils.isEmpty(this.info.tName)) {
                    // The panel's points are pushed only if both names are present and at least
                    // one differs from the panel. For example, an fName equal to the origin with a
                    // tName not equal to the destination triggers the push.
                    if (!(TextUtils.equals(this.info.fName, this.observer.activity.searchPanel.getOriginName()) && TextUtils.equals(this.info.tName, this.observer.activity.searchPanel.getDestinationName()))) {
                        this.observer.activity.setStartAndEndPoint(this.observer.activity.assemblePointInfo(this.observer.activity.searchPanel.getStartPoi()),
                                this.observer.activity.assemblePointInfo(this.observer.activity.searchPanel.getEndPoi()));
                    }
                }
            }
        }
        // Page-view and submit-order events each send a report tagged with the taxi tab name:
        // mvReport for the view and mcReport for the submit.
        if (this.info.type.equals("mapRoutePageView")) {
            HashMap<String, Object> reportParams = new HashMap<>();
            reportParams.put("tab_name", "打车");
            this.observer.activity.mvReport("b_ditu_zc493ido_mv", reportParams);
        }
        if (this.info.type.equals("submitOrder")) {
            HashMap<String, Object> reportParams = new HashMap<>();
            reportParams.put("tab_name", "打车");
            this.observer.activity.mcReport("b_ditu_zc493ido_mc", reportParams);
        }
    }
}
