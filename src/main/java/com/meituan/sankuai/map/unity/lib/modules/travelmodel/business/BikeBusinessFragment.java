/*
 * Shows the bike and motorbike travel tab: it inflates the layout, wires the bottom search panel,
 * the scan-to-ride button, the banner and the retry view, then calls loadData, which shows the
 * loading state and asks TravelViewModel for travel info. The result arrives through the
 * travelInfo observer registered just before that call. The observer rebuilds the banner list and
 * one BikeItemView per bike item, and switches section visibility through showState. bikeInfo,
 * banners, hasBike and hasMotorbike are shared by the observer, the click handlers, onResume and
 * onHiddenChanged. The last two re-send exposure events from those flags whenever the tab becomes
 * visible again.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.BannerItem;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.BikeItem;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.BikeTravelInfo;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.view.BikeItemView;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.view.TravelBottomPanel;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.viewmodel.TravelViewModel;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkUtils;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics3;
import com.meituan.sankuai.map.unity.lib.utils.ImageLoadUtils;
import com.meituan.sankuai.map.unity.lib.utils.IntentUtils;
import com.meituan.sankuai.map.unity.lib.views.ExceptionView;
import com.meituan.sankuai.map.unity.lib.views.banner.UnityBannerView;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.List;

public class BikeBusinessFragment extends BaseTravelFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TravelViewModel viewModel;
    public ExceptionView exceptionView;

    /**
     * Latest travel info from the observer. loadData sets it to null, and it stays null when no
     * data comes back, so the scan button only opens a page once a result with a scan URL has
     * arrived.
     */
    public BikeTravelInfo bikeInfo;

    public View fishFrame;

    public TextView goToRideView;

    public UnityBannerView bannerView;

    public LinearLayout bikeContainer;
    /**
     * Reused on every result: it is cleared and refilled with only the banners that can be drawn,
     * then handed to bannerView.
     */
    public List<BannerItem> banners = new ArrayList<>();

    /**
     * Route mode read from the "tab_key" argument. It stays null when the fragment has no
     * arguments and is passed as is to the route page.
     */
    public String tabKey2;

    /**
     * Exposure flags set while building bike rows. onResume and onHiddenChanged read them to
     * re-report the bike and motorbike exposures.
     */
    public boolean hasBike = false;
    public boolean hasMotorbike = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_biz_bike_layout, container, false);
        viewModel = ViewModelProviders.of(this).get(TravelViewModel.class);
        bottomPanel = (TravelBottomPanel) view.findViewById(R.id.travel_bottom_panel);
        TravelBottomPanel travelBottomPanel = bottomPanel;
        // Unless PatchProxy supplies a replacement, the panel's edit layout gets a 12dp top
        // padding, rounded to pixels; at density 2.0 that is (int)(24 + 0.5) = 24px.
        if (!PatchProxy.isSupport(new Object[0], travelBottomPanel, TravelBottomPanel.changeQuickRedirect, false, "1416fdb332b596128e97c305e851ca36", 4611686018427387904L)) {
            float density = travelBottomPanel.getContext().getResources().getDisplayMetrics().density;
            travelBottomPanel.editLayout.setPadding(0, (int) ((12.0f * density) + 0.5f), 0, 0);
        } else {
            PatchProxy.accessDispatch(new Object[0], travelBottomPanel, TravelBottomPanel.changeQuickRedirect, false, "1416fdb332b596128e97c305e851ca36");
        }
        bottomPanel.setPanelListener(new TravelBottomPanel.PanelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPoiSelected(POI poi) {
                // For a picked POI the route starts at a POI that carries only the localized "my
                // location" name, and the picked POI is the destination.
                POI myLocation = new POI();
                myLocation.setName(BikeBusinessFragment.this.getString(R.string.my_location));
                IntentUtils.openRoutePage(BikeBusinessFragment.this.getActivity(), myLocation, poi, BikeBusinessFragment.this.getMapSource(), BikeBusinessFragment.this.tabKey2);
            }

            @Override
            public final void onHistoryRouteSelected(POI start, POI end) {
                IntentUtils.openRoutePage(BikeBusinessFragment.this.getActivity(), start, end, BikeBusinessFragment.this.getMapSource(), BikeBusinessFragment.this.tabKey2);
            }
        });
        fishFrame = view.findViewById(R.id.fragment_bike_fish_frame);
        goToRideView = (TextView) view.findViewById(R.id.go_to_ride);
        goToRideView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                // The click event is reported on every tap. The scan page opens only when a result
                // is loaded and has a non-empty scanBikeUrl, so a tap while loading does nothing
                // else.
                Statistics3.reportClick(BikeBusinessFragment.this.getPageInfoKey(), "b_ditu_i0lixbln_mc", BikeBusinessFragment.this.title, BikeBusinessFragment.this.getMapSource());
                if (!(BikeBusinessFragment.this.bikeInfo == null || TextUtils.isEmpty(BikeBusinessFragment.this.bikeInfo.scanBikeUrl))) {
                    IntentUtils.openUri(BikeBusinessFragment.this.getContext(), BikeBusinessFragment.this.bikeInfo.scanBikeUrl);
                }
            }
        });
        bannerView = (UnityBannerView) view.findViewById(R.id.banner_view);
        bikeContainer = (LinearLayout) view.findViewById(R.id.bike_container);
        exceptionView = (ExceptionView) view.findViewById(R.id.exception_view);
        exceptionView.setOnRetryClickListener(new ExceptionView.OnRetryClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onRetryClicked() {
                // Retry runs the same path as the first load: loading state, network check, then a
                // new request.
                BikeBusinessFragment.this.loadData();
            }
        });
        // Page info is passed before the arguments are read, so this call does not see the title
        // set below.
        bottomPanel.setPageInfo(this, getCurrentLocation(), getMapSource(), getPageInfoKey());
        if (getArguments() != null) {
            this.title = getArguments().getString("title");
            this.tabKey2 = getArguments().getString("tab_key");
            bottomPanel.setTitle(this.title);
            bottomPanel.setMode(this.tabKey2);
        }
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c25a2207f5123bff10f8172e5221fbdc", 4611686018427387904L)) {
            // The observer must be registered before loadData at the end of this method, so that
            // the result of the first request is delivered here.
            viewModel.travelInfo.observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onChanged(@Nullable Object obj) {
                    BikeTravelInfo info = (BikeTravelInfo) obj;
                    if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "1ff8b175a2f20eed35bd439286d7597e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "1ff8b175a2f20eed35bd439286d7597e");
                        return;
                    }
                    BikeBusinessFragment.this.bikeInfo = info;
                    // A null result counts as "no data": showState(2) hides every section and
                    // shows the exception view.
                    if (info == null) {
                        BikeBusinessFragment.this.showState(2);
                        return;
                    }
                    BikeBusinessFragment.this.showState(3);
                    // 0 and 8 are View.VISIBLE and View.GONE. The button shows only when
                    // isShowBikeScan is exactly 1, and its exposure is reported only in that case.
                    BikeBusinessFragment.this.goToRideView.setVisibility(info.isShowBikeScan == 1 ? 0 : 8);
                    if (BikeBusinessFragment.this.goToRideView.getVisibility() == 0) {
                        Statistics3.reportView(BikeBusinessFragment.this.getPageInfoKey(), "b_ditu_i0lixbln_mv", BikeBusinessFragment.this.title, BikeBusinessFragment.this.getMapSource());
                    }
                    // Clearing first keeps banners from earlier results from piling up. Null
                    // entries and entries with an empty image URL are skipped, so [valid, null,
                    // empty URL] leaves one banner.
                    BikeBusinessFragment.this.banners.clear();
                    if (info.banners != null && info.banners.size() > 0) {
                        for (BannerItem banner : info.banners) {
                            if (!(banner == null || TextUtils.isEmpty(banner.getImageUrl()))) {
                                BikeBusinessFragment.this.banners.add(banner);
                            }
                        }
                    }
                    // The banner is hidden before the new items are set, so any later visibility
                    // comes from setItems itself.
                    BikeBusinessFragment.this.bannerView.setVisibility(View.GONE);
                    BikeBusinessFragment.this.bannerView.setItems(BikeBusinessFragment.this.banners, new UnityBannerView.OnItemClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onItemClick(BannerItem item, int position) {
                            IntentUtils.openUri(BikeBusinessFragment.this.getContext(), item.getJumpUrl());
                        }
                    });
                    // The bottom panel follows showBikeBottomCard the same way, visible only for a
                    // value of 1.
                    BikeBusinessFragment.this.bottomPanel.setVisibility(info.showBikeBottomCard == 1 ? 0 : 8);
                    // Old rows and flags are reset so that a repeated result neither duplicates
                    // rows nor keeps exposure flags from earlier data.
                    BikeBusinessFragment.this.bikeContainer.removeAllViews();
                    BikeBusinessFragment.this.hasBike = false;
                    BikeBusinessFragment.this.hasMotorbike = false;
                    if (info.bikeList != null && info.bikeList.size() > 0) {
                        for (BikeItem bikeItem : info.bikeList) {
                            if (bikeItem != null) {
                                final BikeItemView bikeItemView = new BikeItemView(BikeBusinessFragment.this.getContext());
                                // The tag holds the item that the click handler reads back.
                                bikeItemView.setTag(bikeItem);
                                Object[] args = {bikeItem};
                                ChangeQuickRedirect changeQuickRedirect = BikeItemView.changeQuickRedirect;
                                if (PatchProxy.isSupport(args, bikeItemView, changeQuickRedirect, false, "ae4158806d6b6ef536050b34deeb9724", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(args, bikeItemView, changeQuickRedirect, false, "ae4158806d6b6ef536050b34deeb9724");
                                } else if (bikeItem != null) {
                                    bikeItemView.titleView.setText(bikeItem.title);
                                    bikeItemView.subTitleView.setText(bikeItem.subTitle);
                                    ImageLoadUtils.loadImage(bikeItemView.iconView, bikeItem.iconUrl);
                                }
                                BikeBusinessFragment.this.bikeContainer.addView(bikeItemView);
                                bikeItemView.setOnClickListener(new View.OnClickListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public final void onClick(View view) {
                                        // The click opens the item's URL for any bikeId, but a
                                        // click event is reported only for the ids "bike" and
                                        // "motorbike".
                                        BikeItem tag = (BikeItem) bikeItemView.getTag();
                                        if (tag != null) {
                                            IntentUtils.openUri(BikeBusinessFragment.this.getContext(), tag.url);
                                            if (TextUtils.equals("bike", tag.bikeId)) {
                                                Statistics3.reportClick(BikeBusinessFragment.this.getPageInfoKey(), "b_ditu_7ngrx0ic_mc", BikeBusinessFragment.this.title, BikeBusinessFragment.this.getMapSource());
                                            } else if (TextUtils.equals("motorbike", tag.bikeId)) {
                                                Statistics3.reportClick(BikeBusinessFragment.this.getPageInfoKey(), "b_ditu_1wf38e5s_mc", BikeBusinessFragment.this.title, BikeBusinessFragment.this.getMapSource());
                                            }
                                        }
                                    }
                                });
                                // Any non-null item gets a row. Only "bike" and "motorbike" set a
                                // flag and report an exposure, so for a list [bike, other] hasBike
                                // is true and hasMotorbike is false.
                                if (TextUtils.equals("bike", bikeItem.bikeId)) {
                                    BikeBusinessFragment.this.hasBike = true;
                                    Statistics3.reportView(BikeBusinessFragment.this.getPageInfoKey(), "b_ditu_7ngrx0ic_mv", BikeBusinessFragment.this.title, BikeBusinessFragment.this.getMapSource());
                                } else if (TextUtils.equals("motorbike", bikeItem.bikeId)) {
                                    BikeBusinessFragment.this.hasMotorbike = true;
                                    Statistics3.reportView(BikeBusinessFragment.this.getPageInfoKey(), "b_ditu_1wf38e5s_mv", BikeBusinessFragment.this.title, BikeBusinessFragment.this.getMapSource());
                                }
                            }
                        }
                    }
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c25a2207f5123bff10f8172e5221fbdc");
        }
        // setBikeIcons runs after loadData starts the request, whatever the result turns out to
        // be.
        loadData();
        this.bottomPanel.setBikeIcons();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void loadData() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e009f98584232434c92dc11a031279d5", 4611686018427387904L)) {
            // Dropping the old info here keeps the scan button inert while the request is in
            // flight.
            this.bikeInfo = null;
            showState(1);
            // A network type of 0 switches to the no-network state and returns without asking the
            // view model.
            if (NetworkUtils.getNetworkType(getContext()) == 0) {
                showState(4);
                return;
            }
            String location = null;
            if (getCurrentLocation() != null) {
                // The location is sent as "longitude,latitude", for example "116.4,39.9". It is
                // null when there is no current location.
                location = getCurrentLocation().getLongitude() + "," + getCurrentLocation().getLatitude();
            }
            // The city id is turned into a string by concatenation, so id 1 becomes "1".
            this.viewModel.loadTravelInfo("" + getCurrentLocationCityId(), location, getLifecycle());
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e009f98584232434c92dc11a031279d5");
    }

    // 1: loading, 2: no data, 3: data shown, 4: no network
    private void showState(int i) {
        // States 2 and 4 hide the same sections and differ only in the code passed to initView.
        // States 1 and 3 touch fewer views, which leaves the banner, panel and button as the
        // observer set them.
        switch (i) {
            case 1:
                this.exceptionView.setVisibility(View.GONE);
                this.fishFrame.setVisibility(View.VISIBLE);
                return;
            case 2:
                this.exceptionView.initView(14);
                this.exceptionView.setVisibility(View.VISIBLE);
                this.bannerView.setVisibility(View.GONE);
                this.bottomPanel.setVisibility(View.GONE);
                this.bikeContainer.setVisibility(View.GONE);
                this.goToRideView.setVisibility(View.GONE);
                this.fishFrame.setVisibility(View.GONE);
                return;
            case 3:
                this.exceptionView.setVisibility(View.GONE);
                this.bikeContainer.setVisibility(View.VISIBLE);
                this.fishFrame.setVisibility(View.GONE);
                return;
            case 4:
                this.exceptionView.initView(2);
                this.exceptionView.setVisibility(View.VISIBLE);
                this.bannerView.setVisibility(View.GONE);
                this.bottomPanel.setVisibility(View.GONE);
                this.bikeContainer.setVisibility(View.GONE);
                this.goToRideView.setVisibility(View.GONE);
                this.fishFrame.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exposures are re-sent only while the fragment is not hidden, using the flags and button
        // visibility from the last result.
        if (!isHidden()) {
            if (this.goToRideView.getVisibility() == 0) {
                Statistics3.reportView(getPageInfoKey(), "b_ditu_i0lixbln_mv", this.title, getMapSource());
            }
            if (this.hasBike) {
                Statistics3.reportView(getPageInfoKey(), "b_ditu_7ngrx0ic_mv", this.title, getMapSource());
            }
            if (this.hasMotorbike) {
                Statistics3.reportView(getPageInfoKey(), "b_ditu_1wf38e5s_mv", this.title, getMapSource());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        if (!z) {
            // goToRideView is checked for null because this callback may arrive when onCreateView
            // has not yet run.
            if (this.goToRideView != null && this.goToRideView.getVisibility() == 0) {
                Statistics3.reportView(getPageInfoKey(), "b_ditu_i0lixbln_mv", this.title, getMapSource());
            }
            if (this.hasBike) {
                Statistics3.reportView(getPageInfoKey(), "b_ditu_7ngrx0ic_mv", this.title, getMapSource());
            }
            if (this.hasMotorbike) {
                Statistics3.reportView(getPageInfoKey(), "b_ditu_1wf38e5s_mv", this.title, getMapSource());
            }
        }
    }
}
