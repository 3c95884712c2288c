/*
 * Shows walking routes on the map and reports view and click statistics for them. searchRoute
 * builds a request from the start and end point strings and the host activity's POI data, then
 * sends it through HttpManager with a subscriber that wraps the view model. The observer
 * registered in onCreateView receives the response from the view model's LiveData. It checks the
 * first route and either clears everything and shows a failure state, or stores the routes, saves
 * a history entry and calls updateRoute, which redraws the flags and fits the camera. The
 * searching flag blocks overlapping searches until a response reaches the observer, and the routes
 * list is shared by the observer, the bottom panel, polyline drawing and bounds.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseRouteMapViewFragment;
import com.meituan.sankuai.map.unity.lib.models.route.RidingRoute;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiState;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.WalkingViewModel;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.WalkingViewModelClosure;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.meituan.sankuai.map.unity.lib.utils.MapShowTypeUtils;
import com.meituan.sankuai.map.unity.lib.utils.TimeFormatUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Walking tab of the route screen. Most drawing, reporting and state handling comes from
 * BaseRouteMapViewFragment, and this class supplies the walking request and how walking results
 * are shown.
 */
public class WalkingRouteFragment extends BaseRouteMapViewFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WalkingViewModel viewModel;
    /**
     * Current walking results. The observer replaces this with the response list, and every
     * drawing and bottom-panel method reads from it.
     */
    public List<RidingRoute> routes = new ArrayList<>();
    /**
     * Set by searchRoute and cleared by the route observer, so a second search is ignored while
     * one is in flight.
     */
    public boolean searching = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Set before the base class's onCreateView runs at the end of this method. The same 4 is
        // sent as the route type in the reports and in showOtherMapList.
        mType = 4;
        View view = inflater.inflate(R.layout.fragment_walking, container, false);
        viewModel = ViewModelProviders.of(this).get(WalkingViewModel.class);
        // Runs before routeOperation and startNavigation are configured below.
        initClickListener(view, false);

        routeOperation.setText(R.string.to_ride);
        startNavigation.setText(R.string.walking_navigation);

        routeOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Skips switching tabs and reporting when the host activity is missing or already
                // finishing.
                if (mActivity != null && !mActivity.isFinishing()) {
                    gotoBicycle(false);
                    HashMap map = new HashMap<>();
                    map.put("routetype", "4");
                    map.put("tab_name", "步行");
                    map.put("map-render", mActivity.getStatisticType());
                    clickReport("b_ditu_wbms54z4_mc", map);
                }
            }
        });

        // Lazily created route response data of the view model
        WalkingViewModel model = viewModel;
        // The view model's getter is written out here. A registered PatchProxy replacement
        // supplies the LiveData instead of the local body. Otherwise the MutableLiveData is
        // created on first use, so later calls get the same instance.
        Object[] getterArgs = new Object[0];
        LiveData<APIResponse<List<RidingRoute>>> routeData;
        if (PatchProxy.isSupport(getterArgs, model, WalkingViewModel.changeQuickRedirect, false,
                "927be035490827b81fe36bc1e54f0915", 4611686018427387904L)) {
            routeData = (LiveData<APIResponse<List<RidingRoute>>>) PatchProxy.accessDispatch(getterArgs, model,
                    WalkingViewModel.changeQuickRedirect, false, "927be035490827b81fe36bc1e54f0915");
        } else {
            if (model.routeResponse == null) {
                model.routeResponse = new MutableLiveData<>();
            }
            routeData = model.routeResponse;
        }

        // Observing with the fragment as lifecycle owner means results only arrive while the
        // fragment is started, and the observer is dropped when it is destroyed.
        routeData.observe(this, new Observer<APIResponse<List<RidingRoute>>>() {
            @Override
            public final void onChanged(@Nullable APIResponse<List<RidingRoute>> response) {
                if (PatchProxy
                        .isSupport(new Object[]{response}, this, changeQuickRedirect, false,
                                "b787a57e8b6bfff27d3859736d875694", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false,
                            "b787a57e8b6bfff27d3859736d875694");
                    return;
                }

                // Cleared before validation, so both a failed result and a good one allow the next
                // searchRoute call.
                searching = false;

                // Only the first route is checked. For example, a status 200 response whose first
                // route has distance 0 or an empty polyline takes the failure path, just like a
                // null response or an empty list.
                if (response == null || response.status != 200 || response.result == null ||
                        response.result.size() <= 0 || response.result.get(0) == null ||
                        !(response.result.get(0).getDistance() > 0) ||
                        !(response.result.get(0).getDuration() > 0) ||
                        TextUtils.isEmpty(response.result.get(0).getPolyline())) {
                    // On a refresh the routes and overlays already shown are kept, and only the
                    // error view appears.
                    if (isRefreash) {
                        showError();
                        return;
                    }

                    clearLineAndMarker();
                    clearData();

                    // Passes the response status to the failed state, or 2 when no response
                    // arrived.
                    updateState(2, response == null ? 2 : response.status);

                    moveStartEndToCenter();

                    routeParamReport(4, 0);

                    return;
                }

                // A result that arrives while the fragment is hidden is dropped, and routes keeps
                // its previous contents.
                if (WalkingRouteFragment.this.isVisible()) {
                    MainRouteActivity mainActivity = ((MainRouteActivity) getActivity());
                    // History key made of eight fields joined by "-->": both names, both
                    // locations, both POI ids and both POI sources.
                    String poiId = mainActivity.getOriginName() + "-->" +
                            mainActivity.getDestinationName() + "-->" +
                            mainActivity.getOriginLocation() + "-->" +
                            mainActivity.getDestinationLocation() + "-->" +
                            mainActivity.getPoiId(mainActivity.getOriginLocation()) + "-->" +
                            mainActivity.getPoiId(mainActivity.getDestinationLocation()) + "-->" +
                            mainActivity.getStartPoiSource() + "-->" +
                            mainActivity.getDestinationPoiSource();
                    // Reads the stored "walking" list, lets addAndRemoveHistoryPoi change it, then
                    // writes it back. The write must come after the change for the new entry to
                    // persist.
                    List<String> strings = PreferenceHelper.getInstance(getContext()).getStringList("walking");
                    addAndRemoveHistoryPoi(poiId, strings, mainActivity);
                    PreferenceHelper.getInstance(getContext()).putStringList("walking", strings);
                    // Assigned before updateRoute(0), which reads routes to place markers and
                    // compute bounds.
                    routes = response.result;

                    updateState(3, 605);

                    updateRoute(0);

                    reportRouteViewShown(WalkingRouteFragment.this);

                    // routeList and routes now refer to the same list object, so clearData also
                    // empties routeList.
                    routeList = response.result;
                    routeSource = response.source;
                }
            }
        });

        routeException.setExceptionOnClickListener(this);
        // The base class's onCreateView is called last, once mType and the listeners are set. Its
        // return value is ignored, and the view inflated here is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the ride button with the activity's bicycle flag before deciding whether to
        // report.
        if (mActivity != null) {
            bicycleValidChanged(mActivity.isBicycleValid());
        }
        if (!isHidden()) {
            reportRouteView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reportRouteView();
        }
    }

    /**
     * Sends a view report for the ride button, but only while that button is visible.
     */
    private void reportRouteView() {
        if (routeOperation != null && routeOperation.getVisibility() == View.VISIBLE) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("routetype", "4");
            map.put("tab_name", "步行");
            map.put("map-render", mActivity.getStatisticType());
            viewReport("b_ditu_wbms54z4_mv", map);
        }
    }

    @Override
    public final void onOtherNavigationClicked() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.showOtherMapList(4);
        }
    }

    @Override
    public void updateTaxiCost(TaxiState taxiState) {
    }

    @Override
    public void bicycleValidChanged(boolean flag) {
        // The flag is ignored, so the ride button is hidden whatever value arrives.
        routeOperation.setVisibility(View.GONE);
    }

    /**
     * Stores the four values in the fragment's argument Bundle under fixed keys. If a PatchProxy
     * replacement exists, it builds the fragment instead.
     */
    public static WalkingRouteFragment newInstance(boolean isOverseas, String pageInfoKey,
                                                   String mapSource, String keyFrom) {
        if (PatchProxy
                .isSupport(new Object[]{isOverseas, pageInfoKey, mapSource, keyFrom}, null,
                        changeQuickRedirect, true, "27b9a6004ea7abc1e1c6d0bfb56f903c",
                        4611686018427387904L)) {
            return (WalkingRouteFragment) PatchProxy
                    .accessDispatch(new Object[]{isOverseas, pageInfoKey, mapSource, keyFrom}, null,
                            changeQuickRedirect, true, "27b9a6004ea7abc1e1c6d0bfb56f903c");
        }

        WalkingRouteFragment fragment = new WalkingRouteFragment();
        Bundle args = new Bundle();
        args.putBoolean("oversea_tag", isOverseas);
        args.putString("page_info_key", pageInfoKey);
        args.putString("map_source", mapSource);
        args.putString("key_from", keyFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void searchRoute() {
        // A search already in flight wins, and this call does nothing until the observer clears
        // the flag.
        if (searching) {
            return;
        }

        searching = true;

        WalkingViewModel model = viewModel;
        String start = startPoint;
        String end = endPoint;
        // The activity's PDC and POI ids are looked up for each point string. All eleven values
        // are gathered first because a PatchProxy replacement receives the same set.
        String startPdcId = mActivity.getPdcId(startPoint);
        String endPdcId = mActivity.getPdcId(endPoint);
        String startPoiId = mActivity.getPoiId(startPoint);
        String endPoiId = mActivity.getPoiId(endPoint);
        String startPoiSource = mActivity.getStartPoiSource();
        String destinationPoiSource = mActivity.getDestinationPoiSource();
        String abServerSourceType = getAbServerSourceType();
        String mapShowType = MapShowTypeUtils.getTypeString(mMapShowType);
        Lifecycle lifecycle = getLifecycle();

        Object[] searchArgs = {start, end, startPdcId, endPdcId, startPoiId, endPoiId, startPoiSource,
                destinationPoiSource, abServerSourceType, mapShowType, lifecycle};
        if (PatchProxy.isSupport(searchArgs, model, WalkingViewModel.changeQuickRedirect, false,
                "cc715188a2c3b9a0c0dd5f53159d90f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(searchArgs, model, WalkingViewModel.changeQuickRedirect, false,
                    "cc715188a2c3b9a0c0dd5f53159d90f5");
            return;
        }

        // If either point string fails to parse, no request is sent and the view model is given a
        // null response instead.
        LatLng startLatLng = LocationUtils.parseLatLng(start);
        LatLng endLatLng = LocationUtils.parseLatLng(end);
        if (startLatLng != null && endLatLng != null) {
            // A poi id is only sent together with its source
            if (TextUtils.isEmpty(startPoiId) || TextUtils.isEmpty(startPoiSource)) {
                // For example, a start id with an empty source, or a source with an empty id,
                // sends neither value.
                startPoiSource = null;
                startPoiId = null;
            }
            if (TextUtils.isEmpty(endPoiId) || TextUtils.isEmpty(destinationPoiSource)) {
                destinationPoiSource = null;
                endPoiId = null;
            }
            // The HttpManager instance is chosen by whether the route leaves the domestic area.
            // getInstance receives true when either endpoint is not domestic.
            boolean startDomestic = LocationUtils.isDomestic(LocationUtils.parseLatLng(start));
            boolean endDomestic = LocationUtils.isDomestic(LocationUtils.parseLatLng(end));
            HttpManager httpManager = HttpManager.getInstance(!startDomestic || !endDomestic);
            // The subscriber is bound to the fragment's lifecycle and wraps the view model in
            // WalkingViewModelClosure, so the response is routed back to that view model.
            HttpSubscriber subscriber = new HttpSubscriber<>(new WalkingViewModelClosure(model), lifecycle);

            Object[] requestArgs = {start, end, startPdcId, endPdcId, startPoiId, endPoiId, startPoiSource,
                    destinationPoiSource, null, "ALL", abServerSourceType, mapShowType, subscriber};
            if (PatchProxy.isSupport(requestArgs, httpManager, HttpManager.changeQuickRedirect, false,
                    "ea962346736f57db98c98dc3761d183b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(requestArgs, httpManager, HttpManager.changeQuickRedirect, false,
                        "ea962346736f57db98c98dc3761d183b");
                return;
            }
            // Requests mode "WALKING" with the fixed "ALL" value and a null argument, plus the
            // manager's URL and key.
            httpManager.subscribe(httpManager.apiService.getWalkingRoute(httpManager.getUrl(), start, end,
                    startPdcId, endPdcId, startPoiId, endPoiId, startPoiSource, destinationPoiSource, "WALKING",
                    null, "ALL", abServerSourceType, mapShowType, httpManager.getKey()), subscriber);
            return;
        }
        // Reached only when a point string could not be parsed.
        model.setRouteResponse(null);
    }

    @Override
    public void updateBottomInfo() {
        // With exactly one route and a single tactics view, that view is filled directly.
        // Otherwise each route fills the tactics view at the same index, and the first view is
        // selected.
        updateTactics(routes.size());

        if (routes.size() == 1 && singleTacticsView != null) {
            singleTacticsView.initView(routes.get(0).getDuration(), routes.get(0).getDistance(),
                    0, 0, true);
        } else {
            // Routes beyond the number of tactics views are skipped. For example, 3 routes with 2
            // views fill only views 0 and 1.
            for (int i = 0; i < routes.size(); i++) {
                if (i < mTacticsViews.size()) {
                    mTacticsViews.get(i).initView(routes.get(i).getDuration(),
                            routes.get(i).getDistance(), -1, i, false);
                    mTacticsViews.get(i).setSelected(false);
                }
            }

            mTacticsViews.get(0).setSelected(true);
        }
    }

    @Override
    public void updateRoute(int position) {
        // Returns without touching the map once the fragment is detached or the activity is
        // finishing.
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // mSelected is updated and old overlays cleared even when there are no routes, so an empty
        // result leaves a bare map.
        mSelected = position;

        clearLineAndMarker();

        if (routes == null || routes.size() <= 0) {
            return;
        }

        // Reports how many routes are shown, then places the flag markers and fits the camera
        // through getRouteBounds.
        routeParamReport(4, routes.size());

        updateFlagMarker(LocationUtils.parseLatLng(startPoint),
                LocationUtils.parseLatLng(endPoint));

        getRouteBounds(mSelected);
    }

    @Override
    public void clearData() {
        // Clears the list in place, which also empties routeList and the response's list when they
        // are the same object.
        if (routes != null) {
            routes.clear();
        }
    }

    @Override
    public void drawPolyline(int selected) {
        try {
            // Draws every route and highlights the one at the selected index. Null routes are
            // skipped, and the start and end markers come from the first and last coordinates of
            // the selected route.
            for (int j = 0; j < routes.size(); j++) {
                RidingRoute route = routes.get(j);
                if (route == null) {
                    continue;
                }

                List<LatLng> coords = route.getLatlngs();

                drawTexturePolyLine(coords, j == selected);

                if (coords != null && j == selected) {
                    updateStartEndMarker(coords.get(0), coords.get(coords.size() - 1));
                }

            }
        } catch (Exception e) {
            // Any exception, such as an empty coordinate list on the selected route, stops drawing
            // the remaining routes and is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void getRouteBounds(int selected) {
        try {
            // The bounds cover every coordinate of every route plus the parsed start and end
            // points, and moveCamera reads the result from mLatLngBounds.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < routes.size(); i++) {
                List<LatLng> coords = routes.get(i).getLatlngs();
                if (coords != null) {
                    for (LatLng coord : coords) {
                        builder.include(coord);
                    }
                }
            }
            if (!TextUtils.isEmpty(startPoint)) {
                builder.include(LocationUtils.parseLatLng(startPoint));
            }

            if (!TextUtils.isEmpty(endPoint)) {
                builder.include(LocationUtils.parseLatLng(endPoint));
            }

            mLatLngBounds = builder.build();
            moveCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateRoute(int position, boolean isClickSchemeClose) {
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        updateRoute(position);
    }

    @Override
    public void bubbleReport(int type, int position) {
        // Type 0 sends a view report with the marker position as text, type 1 sends a click
        // report, and any other type is ignored.
        if (type == 0) {
            HashMap map = new HashMap<>();
            map.put("routetype", "4");
            map.put("markertype", position + "");
            viewReport("b_ditu_xd5gafeq_mv", map);
        } else if (type == 1) {
            clickReport("b_ditu_xd5gafeq_mc", null);
        }
    }

    @Override
    public void onCameraChangeFinish() {
        // Arrival-time detection runs only while this tab is shown after the camera settles.
        if (!isHidden()) {
            startArriveTimeDetect();
        } else {
            stopArriveTimeDetect();
        }
    }

    @Override
    public void drawArriveMarker() {
        // Returns when mSelected does not index a non-null route, for example a selection of 2
        // with only 2 routes.
        if (getActivity() == null || getActivity().isFinishing() || routes == null ||
                routes.size() <= mSelected || routes.get(mSelected) == null) {
            return;
        }

        desAddressName = ((MainRouteActivity) getActivity()).getDestinationName();
        desArriveTime = TimeFormatUtils.formatArriveTime(routes.get(mSelected).getDuration());

        // Detection is stopped first and restarted only when this is not the first route.
        stopArriveTimeDetect();
        if (!mIsFirstRoute) {
            startArriveTimeDetect();
        }

        // All pending handler messages are removed, so only one message 1 is queued, 30 * 1000 =
        // 30000 ms from now.
        mArriveTimeHandler.removeCallbacksAndMessages(null);
        mArriveTimeHandler.sendEmptyMessageDelayed(1, 30 * 1000);


    }

    /**
     * Static view report for a shown walking route. The observer's success path calls it with this
     * fragment, and it reads that fragment's mActivity.
     */
    public static void reportRouteViewShown(WalkingRouteFragment fragment) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("routetype", "4");
        map.put("tab_name", "步行");
        map.put("map-render", fragment.mActivity.getStatisticType());
        fragment.viewReport("b_ditu_oy4gsnl5_mv", map);
    }
}
