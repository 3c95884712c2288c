/*
 * Runs the travel mode screen: a draggable bottom sheet holding a TravelBottomPanel over the
 * activity's map, plus a button that recentres the camera on the user's position. onCreateView
 * finds the views, reads the title and tab key from the arguments, and registers listener objects
 * whose callbacks reach this fragment's fields through the static accessors below. The target
 * height in currentPanelHeight, the sliding panel's collapsed height and fullPanelHeight drive
 * updatePanelLayout, which turns them into an anchor fraction and a y position for the location
 * button. Home, company and common addresses are stored on every update but reach the panel only
 * while resumed.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseMapFragment;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.common.MockLocationConstants;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.TravelModelActivity;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.AddressInfo;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.view.TravelBottomPanel;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics3;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.LocationHelper;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils;
import com.meituan.sankuai.map.unity.lib.views.slide.DragablePanel;
import com.meituan.sankuai.map.unity.lib.views.slide.PanelState;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.youxuan.R;

import java.util.List;

public class BaseTravelFragment extends BaseMapFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MTMap mtMap;
    public TravelBottomPanel bottomPanel;
    public FrameLayout contentLayout;
    public View locationButton;
    public ImageView menuAnchorView;
    public DragablePanel slidingPanel;
    public View rootView;
    public View panelContainer;
    /**
     * Natural height of the menu anchor view, measured in initListeners; it is part of both the
     * collapsed height and the target panel height.
     */
    public int anchorHeight = 0;
    public int commonHeight = 0;
    /**
     * Starts at 74dp in initListeners and is then replaced by each offset the bottom panel
     * reports.
     */
    public int paddingOffset = 0;
    public int panelMargin;
    /**
     * Pixel sizes read from dimension resources in onCreateView; the height sum adds historyHeight
     * when hasHistory is true and noHistoryMargin otherwise.
     */
    public int noHistoryMargin = 0;
    public int historyHeight;
    public Context appContext;
    public boolean hasHistory = false;

    /**
     * Upper bound of the anchor fraction in updatePanelLayout; it stays 0 until setFullPanelHeight
     * assigns it.
     */
    public float fullPanelHeight;

    public float locationY;
    /**
     * Target height of the anchored panel in pixels, measured up from the bottom of rootView when
     * the location button is placed.
     */
    public float currentPanelHeight;
    public String title;
    public String tabKey;
    public AddressInfo startItem;
    public AddressInfo endItem;
    public List<AddressInfo> historyItems;
    /**
     * Reapplied to the map each time the fragment is shown; no code in this class sets it to
     * anything but false.
     */
    public boolean trafficEnabled = false;

    /**
     * Static accessors let the separate listener classes read and write this fragment's fields and
     * call its private methods; each setter returns the value it stored.
     */
    public static float setCurrentPanelHeight(BaseTravelFragment fragment, float height) {
        fragment.currentPanelHeight = height;
        return height;
    }

    public static int setPaddingOffset(BaseTravelFragment fragment, int offset) {
        fragment.paddingOffset = offset;
        return offset;
    }

    public static String getPageKey(BaseTravelFragment fragment) {
        return fragment.getPageInfoKey();
    }

    public static void moveCameraToLocation(BaseTravelFragment fragment, LatLng location) {
        fragment.moveCameraToLocation(location);
    }

    public static boolean setHasHistory(BaseTravelFragment fragment, boolean hasHistory) {
        fragment.hasHistory = hasHistory;
        return hasHistory;
    }

    public static float setFullPanelHeight(BaseTravelFragment fragment, float height) {
        fragment.fullPanelHeight = height;
        return height;
    }

    public static int setPanelMargin(BaseTravelFragment fragment, int margin) {
        fragment.panelMargin = margin;
        return margin;
    }

    public static String getLocationMapSource(BaseTravelFragment fragment) {
        return fragment.getMapSource();
    }

    public static float setLocationY(BaseTravelFragment fragment, float y) {
        fragment.locationY = y;
        return y;
    }

    /**
     * getPoiSource, getRouteSource and getLocationMapSource all return the same getMapSource
     * value.
     */
    public static String getPoiSource(BaseTravelFragment fragment) {
        return fragment.getMapSource();
    }

    public static String getRouteSource(BaseTravelFragment fragment) {
        return fragment.getMapSource();
    }

    public static int getAnchorHeight(BaseTravelFragment fragment) {
        return fragment.anchorHeight;
    }

    public static int getPaddingOffset(BaseTravelFragment fragment) {
        return fragment.paddingOffset;
    }

    public static DragablePanel getSlidingPanel(BaseTravelFragment fragment) {
        return fragment.slidingPanel;
    }

    public static int getCommonHeight(BaseTravelFragment fragment) {
        return fragment.commonHeight;
    }

    public static boolean hasHistory(BaseTravelFragment fragment) {
        return fragment.hasHistory;
    }

    public static int getHistoryHeight(BaseTravelFragment fragment) {
        return fragment.historyHeight;
    }

    public static int getNoHistoryMargin(BaseTravelFragment fragment) {
        return fragment.noHistoryMargin;
    }

    public static float getCurrentPanelHeight(BaseTravelFragment fragment) {
        return fragment.currentPanelHeight;
    }

    public static void updatePanelLayout(BaseTravelFragment fragment) {
        fragment.updatePanelLayout();
    }

    public static int getPanelMargin(BaseTravelFragment fragment) {
        return fragment.panelMargin;
    }

    public static FrameLayout getContentLayout(BaseTravelFragment fragment) {
        return fragment.contentLayout;
    }

    public static View getRootView(BaseTravelFragment fragment) {
        return fragment.rootView;
    }

    public static Context getAppContext(BaseTravelFragment fragment) {
        return fragment.appContext;
    }

    public static float getFullPanelHeight(BaseTravelFragment fragment) {
        return fragment.fullPanelHeight;
    }

    public static View getLocationButton(BaseTravelFragment fragment) {
        return fragment.locationButton;
    }

    public static float getLocationY(BaseTravelFragment fragment) {
        return fragment.locationY;
    }

    public static View getPanelContainer(BaseTravelFragment fragment) {
        return fragment.panelContainer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for DensityUtils in initListeners; onCreate runs before onCreateView, so the field
        // is set by the time it is needed.
        appContext = getContext().getApplicationContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Panel data is refreshed only for the visible fragment; a hidden one catches up in
        // onHiddenChanged when shown.
        if (!isHidden()) {
            bottomPanel.loadHistory();
            // Replays the stored addresses, since setRouteItems only stores them and skips the
            // panel while the fragment is not resumed.
            setRouteItems(startItem, endItem, historyItems);
            Statistics3.reportView(getPageInfoKey(), "b_ditu_lr2pjdqv_mv",
                    title, getMapSource());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be assigned before any findChildView call, because that method searches
        // inside it.
        rootView = inflater.inflate(R.layout.fragment_driving_demo_layout, container, false);
        panelContainer = findChildView(R.id.panel_container);
        bottomPanel = findChildView(R.id.travel_bottom_panel);
        // Returning true consumes every touch on the container, so touches inside the panel area
        // do not pass through to views beneath it.
        panelContainer.setOnTouchListener((v, event) -> true);
        locationButton = findChildView(R.id.locationIV);
        slidingPanel = findChildView(R.id.slidingLayout);
        menuAnchorView = findChildView(R.id.travel_menu_anchor_view);

        // Without arguments, title and tabKey stay null and are passed to the panel and to
        // statistics as null.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            title = bundle.getString("title");
            tabKey = bundle.getString("tab_key");
        }

        bottomPanel.setPageInfo(this, getCurrentLocation(), getMapSource(), getPageInfoKey());
        bottomPanel.setTitle(title);
        bottomPanel.setMode(tabKey);

        // These must be read before initListeners, whose starting height uses noHistoryMargin.
        historyHeight = getResources().getDimensionPixelSize(R.dimen.unity_anchor_panel_history_height);
        noHistoryMargin = getResources().getDimensionPixelSize(R.dimen.unity_anchor_panel_no_history_margin);

        // The activity's content frame, handed to the global layout listener registered in
        // initMaps.
        contentLayout = (FrameLayout) getActivity().findViewById(android.R.id.content);

        initListeners();
        initMaps();

        locationButton.setOnClickListener(v -> {
            // Only a TravelModelActivity is asked for permission; a false result leaves the camera
            // where it is and sends no click report. Other hosts skip the check.
            if(getActivity() != null
                    && getActivity() instanceof TravelModelActivity
                    && !((TravelModelActivity) getActivity()).checkPermission()) {
                return;
            }
            moveCameraToLocation(getCurrentLatlng());
            Statistics3.reportClick(getPageInfoKey(), "b_ditu_4oktncdc_mc",
                    title, getMapSource());
        });
        return rootView;
    }

    private void initListeners() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "07b5cd67543ecf001a4a7000fa2d20fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "07b5cd67543ecf001a4a7000fa2d20fd");
            return;
        }
        // If this second check succeeds, only setPanelListener is replaced by dispatch; the height
        // listener, history listener and measurements below still run.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "8ad5898330ecf3dea491c7d24842cfb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "8ad5898330ecf3dea491c7d24842cfb2");
        } else {
            bottomPanel.setPanelListener(new BaseTravelFragment$3(this));
        }

        bottomPanel.setListener(new BaseTravelFragment$4(this));

        bottomPanel.setHistoryLister(new BaseTravelFragmentClosure5(this));
        // Measuring with UNSPECIFIED specs gives the anchor view's natural height even before
        // layout has run.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        menuAnchorView.measure(w, h);

        anchorHeight = menuAnchorView.getMeasuredHeight();
        commonHeight = bottomPanel.getCommonHeight();
        // Example: at a screen density of 3, 74dp becomes 222px, so the collapsed height is
        // anchorHeight + 222.
        paddingOffset = DensityUtils.dp2px(appContext, 74.0F);
        slidingPanel.setPanelHeight(anchorHeight + paddingOffset);

        // The first target height assumes no history, because hasHistory is still false here.
        // Later height reports switch to historyHeight when history exists.
        currentPanelHeight = anchorHeight + commonHeight + paddingOffset + noHistoryMargin;
        LogUtils.debug("init height:" + currentPanelHeight);
        slidingPanel.setPanelState(PanelState.ANCHORED);
        slidingPanel.setAbort(false);
    }

    private void initMaps() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "302ebc73838dfe380c689a2739fae736", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "302ebc73838dfe380c689a2739fae736");
        } else {
            slidingPanel.addPanelSlideListener(new BaseTravelFragmentClosure7(this));

            menuAnchorView.setOnClickListener(new BaseTravelFragmentClosure8(this));
        }

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "f88c52e03fb855f419b7c3b1eebea772", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "f88c52e03fb855f419b7c3b1eebea772");
        } else {
            contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BaseTravelFragmentClosure6(this));
        }
        // mtMap is taken from the activity even when both blocks above dispatch through
        // PatchProxy; the cast assumes the host is a TravelModelActivity.
        mtMap = ((TravelModelActivity) getActivity()).getMTMap();

    }

    /**
     * 动态更新panel的大小
     */
    private void updatePanelLayout() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "71b5c656b611d267ec31b4d9d28e30bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "71b5c656b611d267ec31b4d9d28e30bb");
            return;
        }
        // Fraction of the range between the collapsed height and fullPanelHeight that the target
        // height covers. Example: collapsed 200, target 600, full 1400 gives 400 / 1200 ≈ 0.33.
        float p = (currentPanelHeight - slidingPanel.getPanelHeight()) /
                (fullPanelHeight - slidingPanel.getPanelHeight());
        slidingPanel.updateAnchorPoint(p);
        // Puts the button just above the panel. Example: root 2000, panel 600, button 100, bottom
        // margin 20 gives y = 1280.
        locationY = rootView.getHeight() - currentPanelHeight - locationButton.getMeasuredHeight()
                - (((ViewGroup.MarginLayoutParams) locationButton.getLayoutParams()).bottomMargin);
        locationButton.setY(locationY);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void moveCameraToLocation(LatLng location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "752715891026aa0a5ebbcfbe8e84119f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "752715891026aa0a5ebbcfbe8e84119f");
            return;
        }
        // Without a map or a position nothing happens, not even the camera-centre update.
        if (mtMap == null || location == null) {
            return;
        }

        // Shifts the camera centre before animating, so the target lands in the map area left
        // uncovered by the sheet.
        moveMapCenter();

        //缩放比例
        float zoomLevel;
        // Uses 0 as the zoom when it lies within the map's zoom bounds, and falls back to
        // Constants.ZOOM_LEVEL_TENCENT when it does not.
        if (PatchProxy.isSupport(new Object[]{0.0F}, this, changeQuickRedirect, false, "887ea79ef92dcf19a627f3c1af8dc7b4", 4611686018427387904L)) {
            zoomLevel = (Float) PatchProxy.accessDispatch(new Object[]{0.0F}, this, changeQuickRedirect, false, "887ea79ef92dcf19a627f3c1af8dc7b4");
        } else if (0.0F < mtMap.getMinZoomLevel() || 0.0F > mtMap.getMaxZoomLevel()) {
            zoomLevel = Constants.ZOOM_LEVEL_TENCENT;
        } else {
            zoomLevel = 0.0F;
        }
        // Below the threshold the camera moves and zooms; at or above it only the centre moves and
        // the current zoom is kept.
        if (mtMap.getZoomLevel() < Constants.ZOOM_LEVEL_THRESHOLD) {
            mtMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoomLevel));
        } else {
            mtMap.animateCamera(CameraUpdateFactory.newLatLng(location));
        }
    }

    /**
     * 移动地图中心
     */
    private void moveMapCenter() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "92420fd5f8f3dff029f58c07e03e3dad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "92420fd5f8f3dff029f58c07e03e3dad");
            return;
        }
        if (slidingPanel != null && mtMap != null) {
            // A slide offset of 1 or more, or a panel not yet laid out with zero width, leaves the
            // camera centre unchanged.
            float hr = slidingPanel.getSlideOffset();
            if (hr < 1.0f && slidingPanel.getWidth() > 0) {
                // Centre is half the panel width across and half the uncovered height down.
                // Example: width 1080 and height 1800 with offset 0.4 give (540, 540).
                mtMap.setCameraCenterProportion(slidingPanel.getWidth() >> 1, slidingPanel.getHeight() * (1 - hr) / 2f);
            }
        }
    }

    // Mock location if enabled, else the current location, else the last known one
    private LatLng getCurrentLatlng() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "84aa678e4326bbd716c053ba6634c904", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "84aa678e4326bbd716c053ba6634c904");
        }
        if (MockLocationConstants.isMockLocation) {
            // Mock coordinates are parsed as text, so a value that is not a number throws
            // NumberFormatException here.
            return new LatLng(Double.parseDouble(MockLocationConstants.lat),
                    Double.parseDouble(MockLocationConstants.lon));
        }
        Location currentLocation = getCurrentLocation();
        if (currentLocation != null) {
            return new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        }
        return new LatLng(LocationHelper.getInstance().getLat(), LocationHelper.getInstance().getLng());
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findChildView(int id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, "24c0a771c5b09a4649e19ad0d032f056", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, "24c0a771c5b09a4649e19ad0d032f056");
        } else {
            // The cast is unchecked, so a mismatch between the view found and the target type
            // fails at the caller's assignment, not here.
            return (T) rootView.findViewById(id);
        }
    }

    /**
     * 设置默认数据
     */
    public void setRouteItems(AddressInfo startPoint, AddressInfo endPoint, List<AddressInfo> addressItems) {
        // Values are always stored, even before the view exists, so onResume can push them to the
        // panel later.
        this.startItem = startPoint;
        this.endItem = endPoint;
        this.historyItems = addressItems;

        // A null bottomPanel means onCreateView has not run yet; a panel that is not resumed is
        // filled later by onResume.
        if (bottomPanel == null || !isResumed()) {
            return;
        }
        bottomPanel.setHomeAddress(startPoint);
        bottomPanel.setCompanyAddress(endPoint);
        bottomPanel.setCommonAddresses(addressItems);
    }

    /** 频道里的家、公司与常用地址更新了 */
    public void onAddressesUpdated(AddressInfo startAddress, AddressInfo endAddress, List<AddressInfo> allAddressList) {
        setRouteItems(startAddress, endAddress, allAddressList);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Preferences are saved on every visibility change, hiding as well as showing.
        savePreferences();
        if (!hidden) {
            if (bottomPanel != null) {
                bottomPanel.loadHistory();
            }
            if (mtMap != null) {
                mtMap.setTrafficEnabled(trafficEnabled);
            }
            Statistics3.reportView(getPageInfoKey(), "b_ditu_lr2pjdqv_mv",
                    title, getMapSource());
        }
    }

    /**
     * 保存数据
     */
    public final void savePreferences() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "3cea66be93494615917d4f776cdfbddc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "3cea66be93494615917d4f776cdfbddc");
            return;
        }

        // The flags only go from false to true: a non-null home or company item marks it as set,
        // and nothing here clears it again.
        boolean setHome = PreferenceHelper.getInstance(getContext()).isHomeSet();
        boolean setCompany = PreferenceHelper.getInstance(getContext()).isCompanySet();

        if (!setHome && startItem != null) {
            PreferenceHelper.getInstance(getContext()).setHomeSet(true);
        }
        if (!setCompany && endItem != null) {
            PreferenceHelper.getInstance(getContext()).setCompanySet(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on each pause records the home and company flags whenever the fragment leaves the
        // foreground.
        savePreferences();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
