/*
 * Shows public-transit route options between the hosting route screen's start and end points and
 * keeps their bus arrival estimates current. updateRoute resets the views and calls searchRoute,
 * and the HTTP result arrives at the transitRoutes observer. On success that observer saves a
 * history entry and calls showRouteResult, which stores the first route's transits and either
 * refreshes the list at once or first requests subway colors. refreshTransitList derives routeKey
 * and posts message 0; the handler callback and the etaResult observer then repeat every five
 * seconds until the server ends the estimate, answers 409, or the fragment stops, hides or goes to
 * the background.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseRouteMapViewFragment;
import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitRoute;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.OnOffConfig;
import com.meituan.sankuai.map.unity.lib.modules.route.adapter.RouteAdapter;
import com.meituan.sankuai.map.unity.lib.modules.route.adapter.RouteItemClickListener;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusEtaDetail;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiState;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.TransitViewModel;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.TransitViewModelClosure;
import com.meituan.sankuai.map.unity.lib.modules.transit.TransitRouteActivity;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.BannerItem;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.view.TravelBottomPanel;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkUtils;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.presenter.BannerLoadListener;
import com.meituan.sankuai.map.unity.lib.presenter.TransitPresenter;
import com.meituan.sankuai.map.unity.lib.utils.CallbackHandler;
import com.meituan.sankuai.map.unity.lib.utils.IntentUtils;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.meituan.sankuai.map.unity.lib.utils.MapShowTypeUtils;
import com.meituan.sankuai.map.unity.lib.utils.RouteHelper;
import com.meituan.sankuai.map.unity.lib.utils.SubwayColorUtils;
import com.meituan.sankuai.map.unity.lib.views.banner.UnityBannerView;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Passed as itself to TransitPresenter in onCreateView; of the banner callbacks, only onLoadFailed
 * has a body.
 */
public class TransitRouteFragment extends BaseRouteMapViewFragment implements BannerLoadListener {
    /**
     * Patch redirect checked by PatchProxy.isSupport at the start of several methods; when support
     * is reported, PatchProxy.accessDispatch runs and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView taxiPic;
    public TextView taxiTitle;
    public TextView taxiTotalCost;
    public TextView taxiTotalOther;
    public TextView transitDetailCard;

    public NestedScrollView scrollContainer;
    public NestedScrollView commonScrollContainer;
    public View callTaxiContainer;
    public RecyclerView recyclerView;
    public TravelBottomPanel bottomPanel;

    public RouteAdapter routeAdapter;
    public TransitPresenter transitPresenter;
    public TransitViewModel transitViewModel;

    public HashMap<String, Object> paramMap = new HashMap<>();

    /**
     * Transits of the first route in the latest shown result; showRouteResult replaces this list,
     * and the ETA observer hands it back to the adapter with or without ETA lines.
     */
    public List<Transit> transits = new ArrayList<>();
    public List<BannerItem> transitLines = new ArrayList<>();
    /**
     * First route of the latest shown result, exposed through getCurrentRoute.
     */
    public TransitRoute currentRoute;
    // Key used to poll bus ETA for the current transit list; null stops polling.
    public String routeKey;
    public UnityBannerView bannerView;
    /**
     * Switch config read in onCreateView; showRouteResult loads banners only when its transit-list
     * banner value is 1 or 2.
     */
    public OnOffConfig onOffData;

    /**
     * Handles message 0, one tick of the ETA poll. It loads bus ETA only when start, end and
     * routeKey are all non-empty and the fragment is not in the background. Otherwise the tick is
     * dropped, and this callback does not reschedule it: the next tick is queued only by the
     * etaResult observer, refreshTransitList, onResume or onHiddenChanged.
     */
    public Handler.Callback messageCallback = new Handler.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final boolean handleMessage(Message msg) {
            if (msg != null && msg.what == 0) {
                if (!TextUtils.isEmpty(startPoint) && !TextUtils.isEmpty(endPoint) && !TextUtils.isEmpty(routeKey)) {
                    if (!isInBackground()) {
                        transitViewModel.loadBusEta(startPoint, endPoint, routeKey, getLifecycle());
                    }
                }
            }
            // Returning true marks every message as handled, including messages with other what
            // values.
            return true;
        }
    };
    /**
     * Every send in this class uses what 0, and each send follows removeMessages(0), so ticks
     * replace each other instead of piling up.
     */
    public Handler routeHandler = new CallbackHandler(messageCallback);

    /**
     * Starts empty; setSourceTag sets it, and it is forwarded to TransitRouteActivity and to the
     * transit-card launch.
     */
    public String sourceTag = "";

    /**
     * Static setter that returns the tag it stored, so a caller can use the assignment as an
     * expression.
     */
    public static String setSourceTag(TransitRouteFragment fragment, String sourceTag) {
        fragment.sourceTag = sourceTag;
        return sourceTag;
    }

    public static TransitRoute getCurrentRoute(TransitRouteFragment fragment) {
        return fragment.currentRoute;
    }

    public static RouteAdapter getRouteAdapter(TransitRouteFragment fragment) {
        return fragment.routeAdapter;
    }

    /**
     * Lets other classes trigger the private refreshTransitList.
     */
    public static void refreshTransitList(TransitRouteFragment fragment) {
        fragment.refreshTransitList();
    }

    /**
     * Stores the four arguments in the fragment's Bundle under fixed keys, with the boolean under
     * oversea_tag. A registered patch may return its own instance instead.
     */
    public static TransitRouteFragment newInstance(boolean isOversea, String pageInfoKey, String mapSource, String keyFrom) {
        Object[] objArr = {Byte.valueOf(isOversea ? (byte) 1 : 0), pageInfoKey, mapSource, keyFrom};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0507848fb35156a7e2f419effae04681", 4611686018427387904L)) {
            return (TransitRouteFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0507848fb35156a7e2f419effae04681");
        }
        TransitRouteFragment transitFragment = new TransitRouteFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("oversea_tag", isOversea);
        bundle.putString("page_info_key", pageInfoKey);
        bundle.putString("map_source", mapSource);
        bundle.putString("key_from", keyFrom);
        transitFragment.setArguments(bundle);
        return transitFragment;
    }

    @Override
    public void clearData() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transit, container, false);
        onOffData = ConfigManager.INSTANCE.getOnOffData(mActivity);
        // Type 2 is the same value this class passes to routeParamReport and
        // routeException.initView.
        this.mType = 2;
        // The view model is scoped to this fragment, and this same instance is handed to
        // TransitPresenter at the end of this method.
        this.transitViewModel = ViewModelProviders.of(this).get(TransitViewModel.class);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        initClickListener(view, true);
        this.callTaxiContainer = view.findViewById(R.id.call_taxi_container);
        this.taxiTitle = (TextView) view.findViewById(R.id.taxi_title);
        this.taxiPic = (ImageView) view.findViewById(R.id.iv_taxi_pic);
        this.taxiTotalCost = (TextView) view.findViewById(R.id.taxi_total_coast);
        this.taxiTotalOther = (TextView) view.findViewById(R.id.taxi_total_other);
        this.scrollContainer = (NestedScrollView) view.findViewById(R.id.scroll_container);
        this.commonScrollContainer = (NestedScrollView) view.findViewById(R.id.common_scroll_container);
        this.bottomPanel = (TravelBottomPanel) view.findViewById(R.id.travel_bottom_panel);
        this.bottomPanel.setMode("transit");
        // Both panel callbacks are empty, so history and POI selections in the bottom panel have
        // no effect here.
        this.bottomPanel.setPanelListener(new TravelBottomPanel.PanelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onHistoryRouteSelected(POI start, POI end) {
            }

            @Override
            public final void onPoiSelected(POI poi) {
            }
        });
        this.mFishFrame = view.findViewById(R.id.fragment_transit_fish_frame);
        this.transitDetailCard = (TextView) view.findViewById(R.id.transit_detail_transit_card);
        this.bannerView = (UnityBannerView) view.findViewById(R.id.transit_banner_view);
        // The fish frame stays visible until showRouteResult displays real results.
        setFishFrameVisible(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before showPlaceholders, which writes data into it.
        this.routeAdapter = new RouteAdapter(getContext(), this.mPageInfoKey, this.mMapSource);
        showPlaceholders();
        this.recyclerView.setAdapter(this.routeAdapter);
        this.recyclerView.setFocusable(false);
        // Taps on the error view come back to this fragment as the click listener.
        this.routeException.setExceptionOnClickListener(this);
        this.callTaxiContainer.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                // Does nothing when the activity is gone or finishing. Otherwise it reports the
                // click with route type 2 and the render type, then opens the taxi flow on the
                // transit channel.
                if (!(TransitRouteFragment.this.getActivity() == null || TransitRouteFragment.this.getActivity().isFinishing())) {
                    HashMap<String, Object> paramMap = new HashMap<>();
                    paramMap.put("routetype", "2");
                    paramMap.put("tab_name", "公交");
                    paramMap.put("map-render", TransitRouteFragment.this.mActivity.getStatisticType());
                    TransitRouteFragment.this.clickReport("b_ditu_ghg0n4qi_mc", paramMap);
                    ((MainRouteActivity) TransitRouteFragment.this.getActivity()).gotoTaxi(Constants.QCSC_MAP_CHANNEL_TRANSIT);
                }
            }
        });
        this.routeAdapter.itemClickListener = new RouteItemClickListener<Transit>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(Transit transit, int position) {
                Object[] objArr = {transit, Integer.valueOf(position)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "4c689b03a4745295d14e22d28a6cda2c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "4c689b03a4745295d14e22d28a6cda2c");
                    return;
                }
                // The click is reported before any checks, so it is logged even when no detail
                // page opens.
                TransitRouteFragment.this.clickReport("b_ditu_47kie01w_mc", null);
                if (TransitRouteFragment.this.getContext() != null && TransitRouteFragment.this.transitViewModel.transitRoutes.getValue() != null && TransitRouteFragment.this.getActivity() != null && TransitRouteFragment.this.transitViewModel.transitRoutes.getValue().result != null) {
                    // Opens the detail page only when the last route response holds at least one
                    // route and the host is a live MainRouteActivity. It always passes the first
                    // route with the tapped position, plus names, POIs, the city id and the saved
                    // routeList and routeSource.
                    if (TransitRouteFragment.this.transitViewModel.transitRoutes.getValue().result.size() > 0 && TransitRouteFragment.this.getActivity() != null && !TransitRouteFragment.this.getActivity().isFinishing() && (TransitRouteFragment.this.getActivity() instanceof MainRouteActivity)) {
                        int cityId = ((MainRouteActivity) TransitRouteFragment.this.getActivity()).getStartPointCityId();
                        TransitRouteActivity.launch(TransitRouteFragment.this.getContext(), TransitRouteFragment.this.transitViewModel.transitRoutes.getValue().result.get(0), position, cityId, ((MainRouteActivity) TransitRouteFragment.this.getActivity()).getOriginName(), ((MainRouteActivity) TransitRouteFragment.this.getActivity()).getDestinationName(), TransitRouteFragment.this.isOverSea, TransitRouteFragment.this.mMapSource, ((MainRouteActivity) TransitRouteFragment.this.getActivity()).getFrontImage(), TransitRouteFragment.this.sourceTag, TransitRouteFragment.this.routeSource, TransitRouteFragment.this.routeList, ((MainRouteActivity) TransitRouteFragment.this.getActivity()).getStartPoi(), ((MainRouteActivity) TransitRouteFragment.this.getActivity()).getEndPoi());
                    }
                }
            }
        };
        this.transitViewModel.etaResult.observe(this, new Observer<APIResponse<BusEtaDetail>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged(@Nullable APIResponse<BusEtaDetail> response) {
                Object[] objArr = {response};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "385abbb8e059bb755c6a5292d455d57d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "385abbb8e059bb755c6a5292d455d57d");
                    return;
                }
                // An ETA status of 1 in a 200 response ends polling. Pending ticks are removed,
                // routeKey is cleared so that any later tick does nothing, and the list is redrawn
                // without ETA lines.
                if (response != null && response.status == 200 && response.result != null && response.result.getEtaStatus() != null && response.result.getEtaStatus().intValue() == 1) {
                    TransitRouteFragment.this.routeHandler.removeMessages(0);
                    TransitRouteFragment.this.routeKey = null;
                    TransitRouteFragment.this.routeAdapter.setData(TransitRouteFragment.this.transits, null);
                    return;
                } else if (response != null && response.status == 409) {
                    TransitRouteFragment.this.routeHandler.removeMessages(0);
                    TransitRouteFragment.this.routeKey = null;
                    TransitRouteFragment.this.routeAdapter.setData(TransitRouteFragment.this.transits, null);
                    return;
                } else if (response != null && response.status == 200 && response.result != null && response.result.getLineList() != null && response.result.getLineList().size() > 0 && !TransitRouteFragment.this.isInBackground()) {
                    TransitRouteFragment.this.routeAdapter.setData(TransitRouteFragment.this.transits, response.result.getLineList());
                }
                // Poll the ETA again in five seconds while in foreground
                if (!TransitRouteFragment.this.isInBackground()) {
                    // For example, refreshTransitList posts a tick at 0 ms, its response queues
                    // the next tick at 5000 ms, and so on; removing first keeps an earlier pending
                    // tick from also firing.
                    TransitRouteFragment.this.routeHandler.removeMessages(0);
                    TransitRouteFragment.this.routeHandler.sendEmptyMessageDelayed(0, 5000);
                }
            }
        });
        this.transitViewModel.transitRoutes.observe(this, new Observer<APIResponse<List<TransitRoute>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged(@Nullable APIResponse<List<TransitRoute>> response) {
                Object[] objArr = {response};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "a952436dc138ebe464cbf2a81447c71e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "a952436dc138ebe464cbf2a81447c71e");
                    return;
                }
                // Success needs status 200, a non-empty result whose first route has a non-empty
                // transit list, and a first transit with positive distance and duration. A 200
                // response whose first transit has distance 0 fails this test and is shown below
                // as error code 200.
                if (response != null && response.result != null && response.result.size() > 0 && response.status == 200 && response.result.get(0) != null && response.result.get(0).getTransits() != null && response.result.get(0).getTransits().size() > 0 && response.result.get(0).getTransits().get(0) != null && response.result.get(0).getTransits().get(0).getDistance() > 0 && response.result.get(0).getTransits().get(0).getDuration() > 0) {
                    if (response.result.get(0) != null && response.result.get(0).getTransits() == null) {
                        TransitRouteFragment.this.routeException.setVisibility(View.VISIBLE);
                        TransitRouteFragment.this.routeException.initView(605, 2);
                        TransitRouteFragment.this.routeParamReport(2, 0);
                        TransitRouteFragment.this.setTransitMapVisible(true);
                        return;
                    }
                    TransitRouteFragment.this.routeException.setVisibility(View.GONE);
                    MainRouteActivity mainRouteActivity = (MainRouteActivity) TransitRouteFragment.this.getActivity();
                    // The history entry joins eight fields with "-->": the origin and destination
                    // names, their locations, their POI ids and their POI sources.
                    String routeHistory = mainRouteActivity.getOriginName() + "-->" + mainRouteActivity.getDestinationName() + "-->"
                            + mainRouteActivity.getOriginLocation() + "-->" + mainRouteActivity.getDestinationLocation() + "-->"
                            + mainRouteActivity.getPoiId(mainRouteActivity.getOriginLocation()) + "-->"
                            + mainRouteActivity.getPoiId(mainRouteActivity.getDestinationLocation()) + "-->"
                            + mainRouteActivity.getStartPoiSource() + "-->" + mainRouteActivity.getDestinationPoiSource();
                    // History is stored in preferences under the key transit;
                    // addAndRemoveHistoryPoi edits the loaded list before it is written back.
                    List<String> historyList = PreferenceHelper.getInstance(TransitRouteFragment.this.getContext()).getStringList("transit");
                    TransitRouteFragment.this.addAndRemoveHistoryPoi(routeHistory, historyList, mainRouteActivity);
                    PreferenceHelper.getInstance(TransitRouteFragment.this.getContext()).putStringList("transit", historyList);
                    // Any exception while showing results is only printed, so routeList and
                    // routeSource below are still saved.
                    try {
                        TransitRouteFragment.this.showRouteResult(response.result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TransitRouteFragment.this.routeList = response.result;
                    TransitRouteFragment.this.routeSource = response.source;
                    return;
                }
                // A null response reports code -1; otherwise the server status is used, even when
                // it was 200.
                int errorCode = response == null ? -1 : response.status;
                TransitRouteFragment.this.routeException.setVisibility(View.VISIBLE);
                TransitRouteFragment.this.routeException.initView(errorCode, 2);
                TransitRouteFragment.this.routeParamReport(2, 0);
                // The transit map view is shown on every failure path of this observer.
                TransitRouteFragment.this.setTransitMapVisible(true);
            }
        });
        this.transitDetailCard.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                // Reports the click, then opens the transit card page with sourceTag.
                TransitRouteFragment.this.clickReport("b_ditu_lgzifule_mc", null);
                IntentUtils.launchTransitCard(TransitRouteFragment.this.mActivity, TransitRouteFragment.this.sourceTag);
            }
        });
        // Bus card results and subway color results are handled by separate observer classes
        // constructed with this fragment.
        this.transitViewModel.busCard.observe(this, new TransitRouteFragmentClosure8(this));
        Object[] observeArgs = new Object[0];
        ChangeQuickRedirect observeRedirect = changeQuickRedirect;
        // The subway-color observer is registered only when no patch takes over this step.
        if (PatchProxy.isSupport(observeArgs, (Object) this, observeRedirect, false, "8932a74997d258c7cada55dc5fd05047", 4611686018427387904L)) {
            PatchProxy.accessDispatch(observeArgs, (Object) this, observeRedirect, false, "8932a74997d258c7cada55dc5fd05047");
        } else {
            this.transitViewModel.subwayColors.observe(this, new TransitRouteFragmentClosure9(this));
        }
        // The presenter is built after the view model so that it receives the same instance.
        this.transitPresenter = new TransitPresenter(this, this.transitViewModel, this.mActivity);
        // The base class sets up its part only after every field above is assigned, and this
        // method returns the inflated layout view.
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    private void showPlaceholders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "61cd659f2aef9e2c91cfa58dcbf2a6f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "61cd659f2aef9e2c91cfa58dcbf2a6f9");
            return;
        }
        // Five null entries fill the list while a search runs; refreshTransitList and the ETA
        // observer later replace them with real transits.
        List<Transit> arrayList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            arrayList.add(null);
        }
        this.routeAdapter.setData(arrayList, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility 0 is View.VISIBLE; the taxi-entry view report is sent only while that entry
        // is shown.
        if (this.callTaxiContainer != null && this.callTaxiContainer.getVisibility() == 0) {
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("routetype", "2");
            paramMap.put("tab_name", "公交");
            paramMap.put("map-render", this.mActivity.getStatisticType());
            viewReport("b_ditu_ghg0n4qi_mv", paramMap);
        }
        // Restarts the ETA poll immediately when the fragment is visible; the tick does nothing if
        // routeKey is null.
        if (isVisible()) {
            this.routeHandler.removeMessages(0);
            this.routeHandler.sendEmptyMessage(0);
        }
        if (this.scrollContainer != null) {
            // When the result container is not visible, the error report view is shown and a page
            // view is reported; otherwise that view is hidden and no page view is sent from here.
            if (this.scrollContainer.getVisibility() != 0) {
                this.reportErrorView.setVisibility(View.VISIBLE);
                reportPageView();
                return;
            }
            this.reportErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the page view with route type 2, the tab name, the map source and the render type.
     */
    public final void reportPageView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "34c94e3a64b68df0132c3078acc411f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "34c94e3a64b68df0132c3078acc411f8");
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("routetype", "2");
        paramMap.put("tab_name", "公交");
        paramMap.put("mapsource", this.mMapSource);
        paramMap.put("map-render", this.mActivity.getStatisticType());
        viewReport("b_ditu_dsvo76ll_mv", paramMap);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment sends the view reports and restarts polling at once; hiding it
        // cancels pending ticks and stops the banner animation.
        if (!hidden) {
            if (this.callTaxiContainer != null && this.callTaxiContainer.getVisibility() == 0) {
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("routetype", "2");
                paramMap.put("tab_name", "公交");
                paramMap.put("map-render", this.mActivity.getStatisticType());
                viewReport("b_ditu_ghg0n4qi_mv", paramMap);
            }
            reportPageView();
            this.routeHandler.removeMessages(0);
            this.routeHandler.sendEmptyMessage(0);
        }
        if (hidden) {
            this.routeHandler.removeMessages(0);
            this.bannerView.cancelAnimation();
            this.bannerView.onWindowFocusChanged(false);
        }
    }

    @Override
    public void updateBottomInfo() {
    }

    @Override
    public void updateRoute(int moveType) {
    }

    @Override
    public void updateRoute(int moveType, boolean calculate) {
    }

    @Override
    public void updateRoute() {
        // Clearing routeKey first turns any tick already queued into a no-op until a new result
        // sets a key.
        this.routeKey = null;
        hideTransitCard(false);
        clearLineAndMarker();
        this.myLocationView.setVisibility(View.GONE);
        this.refreshView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.scrollContainer.setVisibility(View.VISIBLE);
        this.commonScrollContainer.setVisibility(View.GONE);
        this.routeException.setVisibility(View.GONE);
        // While the activity is missing or finishing nothing more happens, and the views stay in
        // the reset state set above.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!TextUtils.isEmpty(this.startPoint) && !TextUtils.isEmpty(this.endPoint)) {
                showPlaceholders();
                setFishFrameVisible(true);
                this.taxiTotalCost.setVisibility(View.GONE);
                this.taxiTotalOther.setVisibility(View.GONE);
                // Network type 0 means no connection: the error view shows code -2 and a view
                // report is sent instead of a search.
                if (NetworkUtils.getNetworkType(getActivity()) == 0) {
                    this.routeException.setVisibility(View.VISIBLE);
                    this.recyclerView.setVisibility(View.GONE);
                    this.scrollContainer.setVisibility(View.GONE);
                    this.routeException.initView(-2, 2);
                    HashMap<String, Object> paramMap = new HashMap<>();
                    paramMap.put("routetype", "2");
                    paramMap.put("tab_name", "公交");
                    paramMap.put("map-render", this.mActivity.getStatisticType());
                    viewReport("b_ditu_oy4gsnl5_mv", paramMap);
                    return;
                }
                searchRoute();
                return;
            }
            // Without both endpoints the list is hidden and the map moves to the POI center.
            this.myLocationView.setVisibility(View.VISIBLE);
            this.refreshView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            this.scrollContainer.setVisibility(View.GONE);
            moveToPoiCenter();
        }
    }

    @Override
    public void searchRoute() {
        TransitViewModel viewModel = this.transitViewModel;
        String start = this.startPoint;
        String end = this.endPoint;
        String startPdcId = this.mActivity.getPdcId(this.startPoint);
        String endPdcId = this.mActivity.getPdcId(this.endPoint);
        String startPoiId = this.mActivity.getPoiId(this.startPoint);
        String endPoiId = this.mActivity.getPoiId(this.endPoint);
        String startPoiSource = this.mActivity.getStartPoiSource();
        String endPoiSource = this.mActivity.getDestinationPoiSource();
        String mapShowType = MapShowTypeUtils.getMapShowTypeParam(this.mMapShowType);
        Lifecycle lifecycle = getLifecycle();
        Object[] objArr = {start, end, startPdcId, endPdcId, startPoiId, endPoiId, startPoiSource, endPoiSource, mapShowType,
                lifecycle};
        ChangeQuickRedirect viewModelRedirect = TransitViewModel.changeQuickRedirect;
        // When the view model's patch applies, the whole request is dispatched there with the same
        // arguments.
        if (PatchProxy.isSupport(objArr, viewModel, viewModelRedirect, false, "a71b33dd76d24880a50d4c97c8961df7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, viewModel, viewModelRedirect, false, "a71b33dd76d24880a50d4c97c8961df7");
            return;
        }
        LatLng startLatLng = LocationUtils.parseLatLng(start);
        LatLng endLatLng = LocationUtils.parseLatLng(end);
        // Both endpoints must parse as coordinates; otherwise null is passed to postTransitRoutes
        // instead of sending a request.
        if (startLatLng != null && endLatLng != null) {
            // POI ids are only sent together with their source
            if (TextUtils.isEmpty(startPoiId) || TextUtils.isEmpty(startPoiSource)) {
                // For example, a start id with an empty source sends neither the id nor the
                // source.
                startPoiSource = null;
                startPoiId = null;
            }
            if (TextUtils.isEmpty(endPoiId) || TextUtils.isEmpty(endPoiSource)) {
                endPoiSource = null;
                endPoiId = null;
            }
            boolean startDomestic = LocationUtils.isDomestic(LocationUtils.parseLatLng(start));
            boolean endDomestic = LocationUtils.isDomestic(LocationUtils.parseLatLng(end));
            // The overseas HttpManager instance is chosen when either endpoint is outside the
            // domestic area; the domestic one is used only when both endpoints are domestic.
            HttpManager httpManager = HttpManager.getInstance(!startDomestic || !endDomestic);
            HttpSubscriber subscriber = new HttpSubscriber<>(new TransitViewModelClosure(viewModel), lifecycle);
            Object[] requestArgs = {start, end, startPdcId, endPdcId, startPoiId, endPoiId, startPoiSource, endPoiSource,
                    null, "ALL", mapShowType, subscriber};
            ChangeQuickRedirect httpRedirect = HttpManager.changeQuickRedirect;
            if (!PatchProxy.isSupport(requestArgs, httpManager, httpRedirect, false, "5dd655633309c52fe96b82f1e01e23dc", 4611686018427387904L)) {
                // The request adds fixed string values and the manager's URL and key to the
                // caller's parameters.
                httpManager.subscribe(httpManager.apiService.getTransitRoute(httpManager.getUrl(), start, end, startPdcId, endPdcId,
                        startPoiId, endPoiId, startPoiSource, endPoiSource, "TRANSIT", null, "ALL", "GENERAL", mapShowType,
                        httpManager.getKey()), subscriber);
                return;
            }
            PatchProxy.accessDispatch(requestArgs, httpManager, httpRedirect, false, "5dd655633309c52fe96b82f1e01e23dc");
        } else {
            viewModel.postTransitRoutes(null);
        }
    }

    @Override
    public void drawPolyline(int routeIndex) {
    }

    @Override
    public void bubbleReport(int type, int clickType) {
        // Type 0 sends a view report with the clicked marker type and type 1 sends a click report;
        // any other type sends nothing.
        if (type == 0) {
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("routetype", "2");
            paramMap.put("markertype", "" + clickType);
            viewReport("b_ditu_xd5gafeq_mv", paramMap);
            return;
        }
        if (type == 1) {
            clickReport("b_ditu_xd5gafeq_mc", null);
        }
    }

    @Override
    public final void onOtherNavigationClicked() {
        // Passes 2 to showOtherMapList, the same route type this class uses in its reports.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((MainRouteActivity) getActivity()).showOtherMapList(2);
        }
    }

    private void setTransitMapVisible(boolean visible) {
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "b661c0e2adeb5a3a06c9816cbedc1140", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "b661c0e2adeb5a3a06c9816cbedc1140");
        } else if (this.mActivity != null && !this.mActivity.isFinishing()) {
            this.mActivity.transitMapViewShow(visible);
        }
    }

    private void showRouteResult(List<TransitRoute> routeResultList) {
        Object[] objArr = {routeResultList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "b57f6bc154a98f8953a6230cdf1718fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "b57f6bc154a98f8953a6230cdf1718fb");
            return;
        }
        // The route count is reported before any check, and a null list counts as 0.
        routeParamReport(2, routeResultList != null ? routeResultList.size() : 0);
        // An empty result, or a first route without transits, hides the list and shows the
        // location, refresh and map views.
        if (routeResultList == null || routeResultList.size() <= 0 || routeResultList.get(0).getTransits() == null) {
            this.recyclerView.setVisibility(View.GONE);
            this.scrollContainer.setVisibility(View.GONE);
            this.myLocationView.setVisibility(View.VISIBLE);
            this.refreshView.setVisibility(View.VISIBLE);
            setTransitMapVisible(true);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.myLocationView.setVisibility(View.GONE);
        this.refreshView.setVisibility(View.GONE);
        this.scrollContainer.setVisibility(View.VISIBLE);
        this.commonScrollContainer.setVisibility(View.GONE);
        setFishFrameVisible(false);
        // Only the first route is used, and its transits become the list.
        this.currentRoute = routeResultList.get(0);
        this.transits = routeResultList.get(0).getTransits();
        TransitRoute route = routeResultList.get(0);
        Object[] subwayArgs = {route};
        ChangeQuickRedirect subwayRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(subwayArgs, (Object) this, subwayRedirect, false, "9b87836fbc56fbb4e49d0babcd1b671f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(subwayArgs, (Object) this, subwayRedirect, false, "9b87836fbc56fbb4e49d0babcd1b671f");
        } else {
            String subwayQuery = SubwayColorUtils.buildSubwayQuery(route);
            // With no subway lines to color, colors are cleared and the list refreshes at once;
            // otherwise the list waits for the subway color request.
            if (TextUtils.isEmpty(subwayQuery)) {
                route.setSubwayColors(null);
                if (this.routeAdapter != null) {
                    this.routeAdapter.setSubwayColors(null);
                }
                refreshTransitList();
            } else {
                this.transitViewModel.loadSubwayColors(subwayQuery, getLifecycle());
            }
        }
        // A new result always starts at the top of the scroll container.
        this.scrollContainer.scrollTo(0, 0);
        // Banners are requested only when the transit-list switch is 1 or 2 and a presenter
        // exists; bannerIndex restarts at 0 for the new result.
        if (this.onOffData != null && this.onOffData.getBanners() != null && (this.onOffData.getBanners().getTransitlist() == 1 || this.onOffData.getBanners().getTransitlist() == 2) && this.transitPresenter != null) {
            this.transitPresenter.bannerIndex = 0;
            this.transitPresenter.loadBanners(this.startPoint, this.endPoint);
        }
        // A shown result hides the transit map view.
        setTransitMapVisible(false);
    }

    private void refreshTransitList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "c274c6a854c5210be0afb106790bc7f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "c274c6a854c5210be0afb106790bc7f8");
            return;
        }
        this.routeAdapter.setData(this.transits, null);
        // The ETA key comes from the current transits; a null or empty key turns every poll tick
        // into a no-op.
        this.routeKey = RouteHelper.INSTANCE.getEtaKey(this.transits);
        this.routeHandler.removeMessages(0);
        // Polling restarts now instead of after a delay.
        this.routeHandler.sendEmptyMessage(0);
        // The bus card is requested only when RouteHelper reports that these transits need it.
        if (RouteHelper.INSTANCE.shouldShowBusCard(this.transits)) {
            loadBusCard(this.mActivity.getOriginLocation(), this.mActivity.getDestinationLocation());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping cancels the pending tick, so no ETA request fires while stopped; onResume
        // restarts it when the fragment is visible.
        if (this.routeHandler != null) {
            this.routeHandler.removeMessages(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the handler holds no ETA work after destruction, and stops
        // the banner animation.
        if (this.routeHandler != null) {
            this.routeHandler.removeMessages(0);
        }
        if (this.bannerView != null) {
            this.bannerView.cancelAnimation();
        }
    }

    private void loadBusCard(String originLocation, String destLocation) {
        // Network type 0 means no connection, and the bus card request is then skipped with no
        // feedback.
        if (NetworkUtils.getNetworkType(getContext()) == 0) {
            return;
        }
        this.transitViewModel.loadBusCard(originLocation, destLocation, "mtcross_map", getLifecycle());
    }

    public final void hideTransitCard(boolean retainSpace) {
        this.transitDetailCard.setVisibility(View.GONE);
    }

    @Override
    public void getRouteBounds(int currentTabIndex) {
    }

    @Override
    public void onLoadSuccess(List<BannerItem> list) {
    }

    @Override
    public void onLoadFailed() {
        // 8 is View.GONE, so the banner is hidden with animation only when it is not already gone;
        // 33 is View.FOCUS_UP, which scrolls the container to the top.
        if (this.bannerView.getVisibility() != 8) {
            this.bannerView.setAnimVisibility(8);
        }
        this.scrollContainer.fullScroll(33);
    }

    @Override
    public void bicycleValidChanged(boolean bicycleValid) {
    }

    @Override
    public void updateTaxiCost(TaxiState taxiState) {
    }
}
