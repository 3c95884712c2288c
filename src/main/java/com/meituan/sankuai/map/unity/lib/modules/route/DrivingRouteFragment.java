/*
 * Shows driving routes on the route map: searchRoute sends a route request built from the host
 * activity's start and end data, and the result comes back through the view model's route LiveData
 * watched in onCreateView. A valid result is stored in routes, added to the saved "driving"
 * history and shown through updateRoute, which resets map lines and markers, reports the route
 * count and frames the camera. drawPolyline and updateBottomInfo render the stored routes as map
 * lines and tactic views, and drawArriveMarker shows the arrival time for the selected one. The
 * routes, gaodeSource, isSearching and the inherited mSelected fields carry state between these
 * steps, and isSearching stops a second request from starting until the observer has handled a
 * result.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import androidx.lifecycle.Lifecycle;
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
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.models.route.DrivingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.DrivingTmc;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiState;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.DrivingViewModel;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.DrivingViewModelClosure;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.meituan.sankuai.map.unity.lib.utils.MapShowTypeUtils;
import com.meituan.sankuai.map.unity.lib.utils.NumberParser;
import com.meituan.sankuai.map.unity.lib.utils.PolylineColorUtils;
import com.meituan.sankuai.map.unity.lib.utils.TimeFormatUtils;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Driving tab of the route screen; most map drawing, reporting and camera helpers it calls come
 * from BaseRouteMapViewFragment.
 */
public class DrivingRouteFragment extends BaseRouteMapViewFragment {
    /**
     * Created in onCreateView and scoped to this fragment; searchRoute sends its request through
     * it.
     */
    public DrivingViewModel viewModel;
    /**
     * Routes from the last valid result, with the first one at index 0; an empty list until a
     * result arrives, and emptied in place by clearData.
     */
    public List<DrivingRoute> routes = new ArrayList<>();
    /**
     * True when the last valid response's source matched the observer's provider string, ignoring
     * case; drawPolyline then ignores traffic segments and colours every point with level -1.
     */
    public boolean gaodeSource = false;
    /**
     * Set by searchRoute and cleared by the observer on every result, success or failure, so
     * repeated searchRoute calls send at most one request at a time.
     */
    public boolean isSearching = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the fragment with its settings in the argument bundle under "oversea_tag",
     * "page_info_key" and "map_source", so they are restored with the fragment.
     */
    public static DrivingRouteFragment newInstance(boolean isOversea, String pageInfoKey, String mapSource) {
        Object[] objArr = {new Byte(isOversea ? (byte) 1 : (byte) 0), pageInfoKey, mapSource};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, the result comes from accessDispatch and
        // the code below does not run; several methods here open with the same guard.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7ef811894d0854774ac406a0feda7119", 4611686018427387904L)) {
            return (DrivingRouteFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7ef811894d0854774ac406a0feda7119");
        }
        DrivingRouteFragment fragment = new DrivingRouteFragment();
        Bundle args = new Bundle();
        args.putBoolean("oversea_tag", isOversea);
        args.putString("page_info_key", pageInfoKey);
        args.putString("map_source", mapSource);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the view report for a shown driving result, with route type "1", an empty marker type
     * and the activity's render statistic type.
     */
    private void reportDrivingShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7643e5f03cb24ddd5d9b0542e3269033", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7643e5f03cb24ddd5d9b0542e3269033");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("routetype", "1");
        params.put("markertype", "");
        params.put("tab_name", "\u9a7e\u8f66");
        params.put("map-render", this.mActivity.getStatisticType());
        viewReport("b_ditu_oy4gsnl5_mv", params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mType is set before any other setup and before super.onCreateView runs at the end of
        // this method.
        mType = 1;
        View view = inflater.inflate(R.layout.fragment_driving, container, false);
        // ViewModelProviders.of(this) keeps one view model per fragment, so it survives
        // configuration changes along with the fragment.
        viewModel = ViewModelProviders.of(this).get(DrivingViewModel.class);
        // routeOperation and startNavigation are read only after initClickListener has run on the
        // inflated view.
        initClickListener(view, false);
        routeOperation.setText(R.string.to_taxi);
        startNavigation.setText(R.string.start_navigation);
        // Observing with this fragment as lifecycle owner delivers results only while it is
        // started and drops the observer when it is destroyed.
        viewModel.getRouteResult().observe(this, new Observer<APIResponse<List<DrivingRoute>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged(@Nullable APIResponse<List<DrivingRoute>> listAPIResponse) {
                APIResponse<List<DrivingRoute>> listAPIResponse2 = listAPIResponse;
                Object[] objArr = {listAPIResponse2};
                ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect1, false, "ac8824fc48eef1ce73a615523ac25779", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect1, false, "ac8824fc48eef1ce73a615523ac25779");
                    return;
                }
                // Cleared first so that every outcome, including a null response posted for
                // unparseable points, allows the next search.
                DrivingRouteFragment.this.isSearching = false;
                // A result counts as valid only with status 200, a non-empty list and a non-null
                // first route with positive distance and duration; for example a first route with
                // distance 1200 but duration 0 takes the failure branch.
                if (listAPIResponse2 == null || listAPIResponse2.result == null || listAPIResponse2.status != 200 || listAPIResponse2.result.size() <= 0 || listAPIResponse2.result.get(0) == null || listAPIResponse2.result.get(0).getDistance() <= 0.0d || listAPIResponse2.result.get(0).getDuration() <= 0.0d) {
                    // During a refresh only the error is shown, and the routes already on the map
                    // are kept.
                    if (DrivingRouteFragment.this.isRefreash) {
                        DrivingRouteFragment.this.showError();
                        return;
                    }
                    DrivingRouteFragment.this.clearData();
                    clearLineAndMarker();
                    // A null response reports status 2; otherwise the response's own status is
                    // passed on.
                    updateState(2, listAPIResponse2 == null ? 2 : listAPIResponse2.status);
                    moveStartEndToCenter();
                    routeParamReport(1, 0);
                } else if (DrivingRouteFragment.this.isVisible()) {
                    MainRouteActivity activity = (MainRouteActivity) DrivingRouteFragment.this.getActivity();
                    // History entry made of eight activity values joined by "-->": both names,
                    // both locations, both POI ids and both POI sources.
                    String poiInfo = activity.getOriginName() + "-->" + activity.getDestinationName() + "-->" + activity.getOriginLocation() + "-->" + activity.getDestinationLocation() + "-->" + activity.getPoiId(activity.getOriginLocation()) + "-->" + activity.getPoiId(activity.getDestinationLocation()) + "-->" + activity.getStartPoiSource() + "-->" + activity.getDestinationPoiSource();
                    List<String> drivingList = PreferenceHelper.getInstance(DrivingRouteFragment.this.getContext()).getStringList("driving");
                    // The stored "driving" list is changed in memory by addAndRemoveHistoryPoi and
                    // then written back under the same key.
                    addAndRemoveHistoryPoi(poiInfo, drivingList, activity);
                    PreferenceHelper.getInstance(DrivingRouteFragment.this.getContext()).putStringList("driving", drivingList);
                    // Set before updateRoute because drawPolyline reads it to choose how lines are
                    // coloured.
                    DrivingRouteFragment.this.gaodeSource = !TextUtils.isEmpty(listAPIResponse2.source) && listAPIResponse2.source.equalsIgnoreCase("Gaode");
                    // routes must hold the new list before updateRoute(0), which reports its size
                    // and builds the camera bounds from it.
                    DrivingRouteFragment.this.routes = listAPIResponse2.result;
                    updateState(3, 605);
                    DrivingRouteFragment.this.updateRoute(0);
                    reportDrivingShow();
                    // routeList and routes now refer to the same list object, so clearing one in
                    // place empties the other.
                    DrivingRouteFragment.this.routeList = listAPIResponse2.result;
                    DrivingRouteFragment.this.routeSource = listAPIResponse2.source;
                }
            }
        });
        routeOperation.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                // Skipped when the activity is gone or finishing; otherwise the click is reported
                // before the taxi page is opened with the driving channel constant.
                if (mActivity != null && !mActivity.isFinishing()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("routetype", "1");
                    params.put("tab_name", "\u9a7e\u8f66");
                    params.put("map-render", mActivity.getStatisticType());
                    clickReport("b_ditu_ghg0n4qi_mc", params);
                    mActivity.gotoTaxi(Constants.QCSC_MAP_CHANNEL_DRIVING);
                }
            }
        });
        // The fragment itself handles clicks on the exception view.
        this.routeException.setExceptionOnClickListener(this);
        // The base class view setup runs after this fragment's own setup; its return value is
        // ignored and the view inflated here is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * Hides the taxi button whatever state is passed in; reportTaxiShow then stops sending view
     * reports, since it requires the button to be visible.
     */
    @Override
    public void updateTaxiCost(TaxiState emaResult) {
        Object[] objArr = {emaResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "708dc4022678eddafeb1a70ced0e6544", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "708dc4022678eddafeb1a70ced0e6544");
            return;
        }
        this.routeOperation.setVisibility(View.GONE);
    }

    /**
     * Each time the tab is shown again, a visible taxi button is reported as seen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reportTaxiShow();
        }
    }

    /**
     * Also reports the taxi button on resume, but only while this tab is not hidden, so a hidden
     * tab sends no report.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            reportTaxiShow();
        }
    }

    private void reportTaxiShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f97b3b45b7939abb7c021091ad85431", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f97b3b45b7939abb7c021091ad85431");
        } else if (this.routeOperation != null && this.routeOperation.getVisibility() == 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("routetype", "1");
            params.put("tab_name", "\u9a7e\u8f66");
            params.put("map-render", this.mActivity.getStatisticType());
            viewReport("b_ditu_ghg0n4qi_mv", params);
        }
    }

    /**
     * Opens the list of other map apps with type 1, unless the activity is gone or finishing.
     */
    @Override
    public final void onOtherNavigationClicked() {
        if (this.mActivity != null && !this.mActivity.isFinishing()) {
            this.mActivity.showOtherMapList(1);
        }
    }

    @Override
    public void searchRoute() {
        // While a request is pending, a repeated call does nothing.
        if (!this.isSearching) {
            this.isSearching = true;
            DrivingViewModel drivingViewModel = this.viewModel;
            String guidancePoint = this.mActivity.getGuidancePoint(this.startPoint);
            String guidancePoint2 = this.mActivity.getGuidancePoint(this.endPoint);
            String pdcId = this.mActivity.getPdcId(this.startPoint);
            String pdcId2 = this.mActivity.getPdcId(this.endPoint);
            String poiId = this.mActivity.getPoiId(this.startPoint);
            String poiId2 = this.mActivity.getPoiId(this.endPoint);
            String startPoiSource = this.mActivity.getStartPoiSource();
            String destinationPoiSource = this.mActivity.getDestinationPoiSource();
            String showTypeParam = MapShowTypeUtils.getMapShowTypeParam(this.mMapShowType);
            Lifecycle lifecycle = getLifecycle();
            // The steps below carry out the view model's route request here, using its subscriber
            // field and its postResponse method.
            Object[] objArr = {guidancePoint, guidancePoint2, pdcId, pdcId2, poiId, poiId2, startPoiSource, destinationPoiSource, showTypeParam, lifecycle};
            ChangeQuickRedirect changeQuickRedirect2 = DrivingViewModel.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, drivingViewModel, changeQuickRedirect2, false, "5b76cdadfdb52edab07099022369fd97", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, drivingViewModel, changeQuickRedirect2, false, "5b76cdadfdb52edab07099022369fd97");
                // Returning here or at any later early exit leaves isSearching true until the
                // observer receives a result.
                return;
            }
            LatLng origin = LocationUtils.parseLatLng(guidancePoint);
            LatLng destination = LocationUtils.parseLatLng(guidancePoint2);
            // Unparseable points post a null response, which the observer treats as a failure with
            // status 2.
            if (origin == null || destination == null) {
                drivingViewModel.postResponse((APIResponse) null);
                return;
            }
            // The request goes to the HttpManager instance for true whenever either endpoint is
            // not domestic; for example a domestic origin with a foreign destination gives true.
            boolean originDomestic = LocationUtils.isDomestic(LocationUtils.parseLatLng(guidancePoint));
            boolean destinationDomestic = LocationUtils.isDomestic(LocationUtils.parseLatLng(guidancePoint2));
            String destinationPoiId = null;
            // POI id and source are sent only as a pair: an id of "123" with an empty source sends
            // null for both.
            if (TextUtils.isEmpty(poiId) || TextUtils.isEmpty(startPoiSource)) {
                poiId = null;
                startPoiSource = null;
            }
            if (!TextUtils.isEmpty(poiId2) && !TextUtils.isEmpty(destinationPoiSource)) {
                destinationPoiId = poiId2;
            } else {
                destinationPoiSource = null;
            }
            // The previous subscriber is released before being replaced by a new one tied to this
            // fragment's lifecycle.
            if (drivingViewModel.subscriber != null && drivingViewModel.subscriber.isUnsubscribed()) {
                try {
                    drivingViewModel.subscriber.unsubscribe();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // DrivingViewModelClosure receives the response and passes it to the view model, whose
            // LiveData the observer in onCreateView watches.
            drivingViewModel.subscriber = new HttpSubscriber<>(new DrivingViewModelClosure(drivingViewModel), lifecycle);
            HttpManager httpManager = HttpManager.getInstance(!originDomestic || !destinationDomestic);
            HttpSubscriber subscriber = drivingViewModel.subscriber;
            Object[] objArr2 = {guidancePoint, guidancePoint2, pdcId, pdcId2, poiId, destinationPoiId, startPoiSource, destinationPoiSource, "true", "true", "FASTEST", "ALL", "GENERAL", showTypeParam, subscriber};
            ChangeQuickRedirect changeQuickRedirect3 = HttpManager.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, httpManager, changeQuickRedirect3, false, "4d34652b0a67d29d97c0c7ea66da4557", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, httpManager, changeQuickRedirect3, false, "4d34652b0a67d29d97c0c7ea66da4557");
                return;
            }
            // Besides the points, ids and sources, the request sends fixed string options plus the
            // show type parameter, the base URL and the key from httpManager.
            httpManager.subscribe(httpManager.apiService.getDrivingRoute(httpManager.getUrl(), guidancePoint, guidancePoint2, pdcId, pdcId2, poiId, destinationPoiId, startPoiSource, destinationPoiSource, "DRIVING", "true", "true", "FASTEST", "ALL", "GENERAL", showTypeParam, httpManager.getKey()), subscriber);
        }
    }

    /**
     * Fills the tactic views from the current routes after updateTactics has been given the route
     * count.
     */
    @Override
    public void updateBottomInfo() {
        updateTactics(this.routes.size());
        // The single tactic view is used only for exactly one route and only if it exists;
        // otherwise each route fills the tactic view at its index.
        if (this.routes.size() != 1 || this.singleTacticsView == null) {
            for (int i = 0; i < this.routes.size(); i++) {
                // Routes beyond the number of tactic views are skipped: 3 routes with 2 views fill
                // only indices 0 and 1.
                if (i < this.mTacticsViews.size() && this.routes.get(i) != null) {
                    this.mTacticsViews.get(i).initView(this.routes.get(i).getDuration(), this.routes.get(i).getDistance(), this.routes.get(i).getTraffic_lights(), i, false);
                    this.mTacticsViews.get(i).setSelected(false);
                }
            }
            // After all views are cleared, the first tactic is selected by default.
            this.mTacticsViews.get(0).setSelected(true);
            return;
        }
        // The last argument true marks this as the single-route layout, unlike the false passed in
        // the loop.
        this.singleTacticsView.initView(this.routes.get(0).getDuration(), this.routes.get(0).getDistance(), this.routes.get(0).getTraffic_lights(), 0, true);
    }

    /**
     * Selects a route and redraws the start and end flags, then refits the camera; nothing happens
     * without a context or a live activity.
     */
    @Override
    public void updateRoute(int selectIndex) {
        if (getContext() != null && getActivity() != null && !getActivity().isFinishing()) {
            this.mSelected = selectIndex;
            clearLineAndMarker();
            // The route count is reported as 0 when routes is null.
            routeParamReport(1, this.routes != null ? this.routes.size() : 0);
            // Exceptions from flag drawing or bounds building are printed and swallowed so route
            // selection never crashes the screen.
            try {
                updateFlagMarker(LocationUtils.parseLatLng(this.startPoint), LocationUtils.parseLatLng(this.endPoint));
                getRouteBounds(this.mSelected);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties routes in place rather than replacing it, so other holders of the same list see it
     * empty too.
     */
    @Override
    public void clearData() {
        if (this.routes != null) {
            this.routes.clear();
        }
    }

    /**
     * Adds one polyline per route, giving the selected index a wider, textured line drawn on top.
     */
    @Override
    public void drawPolyline(int selected) {
        Object[] objArr = {new Integer(selected)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f78e6d16cc665f7f6a730bba51e7712", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f78e6d16cc665f7f6a730bba51e7712");
        } else if (getContext() != null) {
            int i = 0;
            while (i < this.routes.size()) {
                DrivingRoute drivingRoute = this.routes.get(i);
                List<LatLng> latlngs = new ArrayList<>();
                List<Integer> strokeColors = new ArrayList<>();
                List<Integer> strokeBorderColors = new ArrayList<>();
                // Each branch builds per-point colour lists that match latlngs in length, so each
                // point gets one line and one border colour.
                if (this.gaodeSource) {
                    latlngs = drivingRoute.getLatlngs();
                    if (latlngs != null && latlngs.size() > 1) {
                        for (LatLng latLng : latlngs) {
                            strokeColors.add(Integer.valueOf(PolylineColorUtils.getLineColor(-1, i != selected)));
                            strokeBorderColors.add(Integer.valueOf(PolylineColorUtils.getBorderColor(-1, i != selected)));
                        }
                    }
                } else if (drivingRoute.getTmcs() == null || drivingRoute.getTmcs().size() == 0) {
                    latlngs = drivingRoute.getLatlngs();
                    if (latlngs != null && latlngs.size() > 1) {
                        for (int j = 0; j < latlngs.size(); j++) {
                            strokeColors.add(Integer.valueOf(PolylineColorUtils.getLineColor(-1, i != selected)));
                            strokeBorderColors.add(Integer.valueOf(PolylineColorUtils.getBorderColor(-1, i != selected)));
                        }
                    }
                } else {
                    // Traffic segments are joined in order into one point list, and each point
                    // takes its segment's colour level.
                    for (DrivingTmc tmc : drivingRoute.getTmcs()) {
                        if (tmc != null) {
                            // A segment level that cannot be parsed falls back to -1, the same
                            // level used for routes without traffic data.
                            int polyColor = NumberParser.INSTANCE.parseInt(tmc.getLevel(), -1);
                            List<LatLng> points = tmc.getLatLngs();
                            if (points != null && points.size() > 0) {
                                latlngs.addAll(points);
                                for (int j2 = 0; j2 < points.size(); j2++) {
                                    strokeColors.add(Integer.valueOf(PolylineColorUtils.getLineColor(polyColor, i != selected)));
                                    strokeBorderColors.add(Integer.valueOf(PolylineColorUtils.getBorderColor(polyColor, i != selected)));
                                }
                            }
                        }
                    }
                }
                // A route with fewer than two points ends the whole loop, so it and the routes
                // after it get no polyline.
                if (latlngs != null && latlngs.size() >= 2) {
                    // zIndex 100 against 99 draws the selected route above the others.
                    int resId = i == selected ? 100 : 99;
                    int paintWidth = i == selected ? getContext().getResources().getDimensionPixelSize(R.dimen.route_selected_width) : getContext().getResources().getDimensionPixelSize(R.dimen.route_un_selected_width);
                    PolylineOptions paintOptions = new PolylineOptions().setDottedLine(false).addAll(latlngs).borderWidth((float) getContext().getResources().getDimensionPixelSize(R.dimen.border_line_width)).width((float) paintWidth).borderColors(strokeBorderColors).zIndex(resId).clickable(true).colorValues(strokeColors);
                    // Only the selected route gets the arrow texture, the start and end markers at
                    // its first and last points, and a call to the activity's updateLinePoint.
                    if (i == selected) {
                        paintOptions.setDottedLine(true);
                        paintOptions.setUseTexture(true);
                        paintOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.polyline_arrow_large));
                        updateStartEndMarker(latlngs.get(0), latlngs.get(latlngs.size() - 1));
                    }
                    // Each added polyline is kept in mPolylineList so later clearing can remove
                    // it.
                    this.mPolylineList.add(this.mMTMap.addPolyline(paintOptions));
                    if (i == selected && getActivity() != null && !getActivity().isFinishing()) {
                        ((MainRouteActivity) getActivity()).updateLinePoint(latlngs);
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Reports which click led to the selection and then selects the route through
     * updateRoute(int).
     */
    @Override
    public void updateRoute(int selectIndex, boolean isMoreRecommend) {
        if (getContext() != null && getActivity() != null && !getActivity().isFinishing()) {
            // The event id depends on whether the route was chosen from more recommendations; no
            // extra parameters are sent.
            clickReport(isMoreRecommend ? "b_ditu_ksypbswh_mc" : "b_ditu_le9xr04n_mc", null);
            updateRoute(selectIndex);
        }
    }

    /**
     * Type 0 sends a bubble view report with the marker position, type 1 a click report, and other
     * types send nothing.
     */
    @Override
    public void bubbleReport(int type, int pos) {
        if (type == 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("routetype", "1");
            params.put("markertype", "" + pos);
            viewReport("b_ditu_xd5gafeq_mv", params);
        } else if (type == 1) {
            clickReport("b_ditu_xd5gafeq_mc", null);
        }
    }

    /**
     * Builds camera bounds over every route's points, not only the selected one, so all
     * alternatives stay in view.
     */
    @Override
    public void getRouteBounds(int selectIndex) {
        if (getContext() != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < this.routes.size(); i++) {
                for (LatLng latlng : this.routes.get(i).getLatlngs()) {
                    builder.include(latlng);
                }
            }
            // Start and end points are added only when they parse, so the bounds still cover them
            // when route lines stop short of them.
            if (LocationUtils.parseLatLng(this.startPoint) != null) {
                builder.include(LocationUtils.parseLatLng(this.startPoint));
            }
            if (LocationUtils.parseLatLng(this.endPoint) != null) {
                builder.include(LocationUtils.parseLatLng(this.endPoint));
            }
            // Bounds are stored before moveCamera so the camera move uses them.
            this.mLatLngBounds = builder.build();
            moveCamera();
        }
    }

    /**
     * Arrival time detection runs only while this tab is visible and is stopped otherwise.
     */
    @Override
    public void onCameraChangeFinish() {
        if (!isHidden()) {
            startArriveTimeDetect();
        } else {
            stopArriveTimeDetect();
        }
    }

    /**
     * Driving display does not change with bicycle availability, so this is left empty.
     */
    @Override
    public void bicycleValidChanged(boolean bicycleValid) {
    }

    /**
     * Sets the destination name and formatted arrival time for the selected route and restarts
     * arrival time timing.
     */
    @Override
    public void drawArriveMarker() {
        // Needs mSelected to be a valid index into routes; for example with 2 routes and mSelected
        // 2 nothing happens.
        if (getActivity() != null && !getActivity().isFinishing() && this.routes != null && this.routes.size() > this.mSelected && this.routes.get(this.mSelected) != null) {
            this.desAddressName = ((MainRouteActivity) getActivity()).getDestinationName();
            this.desArriveTime = TimeFormatUtils.formatArriveTime(this.routes.get(this.mSelected).getDuration());
            stopArriveTimeDetect();
            // Detection is stopped first and restarted only when this is not the first route.
            if (!this.mIsFirstRoute) {
                startArriveTimeDetect();
            }
            // Pending handler messages are cleared before message 1 is posted with a 30000 ms
            // delay, so only one delayed message stays queued.
            this.mArriveTimeHandler.removeCallbacksAndMessages((Object) null);
            this.mArriveTimeHandler.sendEmptyMessageDelayed(1, 30000);
        }
    }
}
