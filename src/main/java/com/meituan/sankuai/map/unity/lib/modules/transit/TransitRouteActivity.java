/*
 * Shows one transit route plan, chosen from several, on a map with a sliding detail panel, and
 * collects error reports about it. launch stores the route objects in RouteDataStore,
 * parsingIntent reads them back, and initView builds a pager with one title view per plan.
 * Choosing a page calls updatePolyLine, which clears and redraws lines, markers and station
 * clusters and then fits the camera, and updateLineDetails, which fills the segment list. The
 * fields mPolylineList, mMarkerList and paddingVerticalBottom are shared by drawing, camera
 * fitting and collision detection, so panel moves and redraws both feed them. The feedback path
 * runs from a screenshot to the type list, the dialog, an optional image upload and
 * FeedBackReportViewModel.
 */
package com.meituan.sankuai.map.unity.lib.modules.transit;

import android.animation.ObjectAnimator;
import android.app.Activity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.sankuai.map.unity.lib.asynctask.ImageUploadTask;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.cluster.ClusterManager;
import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterAlgorithm;
import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterItem;
import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterMarkerGroup;
import com.meituan.sankuai.map.unity.lib.cluster.render.ClusterMarkerRender;
import com.meituan.sankuai.map.unity.lib.collision.CollisionItem;
import com.meituan.sankuai.map.unity.lib.collision.CollisionManager;
import com.meituan.sankuai.map.unity.lib.collision.CollisionMarkerItem;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.common.DataCenter;
import com.meituan.sankuai.map.unity.lib.dialog.ProblemFeedbackDialog;
import com.meituan.sankuai.map.unity.lib.dialog.calback.FeedbackCallback;
import com.meituan.sankuai.map.unity.lib.manager.privacy.PrivacyLocation;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.models.route.RidingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.Station;
import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitRoute;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.SearchBounds;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.OnOffConfig;
import com.meituan.sankuai.map.unity.lib.modules.route.adapter.TransitDetailAdapter;
import com.meituan.sankuai.map.unity.lib.modules.route.adapter.TransitViewPagerAdapter;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusCardLink;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusCardModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusEtaDetail;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.FeedBackReportViewModel;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteDataStore;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.TransitViewModel;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.VenusViewModel;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.BannerItem;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.StationMarkerModel;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkUtils;
import com.meituan.sankuai.map.unity.lib.network.response.BaseResponse2;
import com.meituan.sankuai.map.unity.lib.overlay.MarkerOverlay;
import com.meituan.sankuai.map.unity.lib.overlay.MarkerOverlayBase;
import com.meituan.sankuai.map.unity.lib.presenter.BannerLoadListener;
import com.meituan.sankuai.map.unity.lib.presenter.TransitPresenter;
import com.meituan.sankuai.map.unity.lib.statistics.Analytics2;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.statistics.RouteStatistics;
import com.meituan.sankuai.map.unity.lib.utils.CameraUtils;
import com.meituan.sankuai.map.unity.lib.utils.ColorUtils;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.EnvironmentUtils;
import com.meituan.sankuai.map.unity.lib.utils.IntentUtils;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils;
import com.meituan.sankuai.map.unity.lib.utils.MarkerViewFactory;
import com.meituan.sankuai.map.unity.lib.utils.NoDoubleClickListener;
import com.meituan.sankuai.map.unity.lib.utils.PermissionUtils;
import com.meituan.sankuai.map.unity.lib.utils.RouteHelper;
import com.meituan.sankuai.map.unity.lib.utils.StatusBarUtils;
import com.meituan.sankuai.map.unity.lib.utils.SubwayColorUtils;
import com.meituan.sankuai.map.unity.lib.utils.ToastUtils;
import com.meituan.sankuai.map.unity.lib.views.FlowImageView;
import com.meituan.sankuai.map.unity.lib.views.TransitLineTitleView;
import com.meituan.sankuai.map.unity.lib.views.TransitViewPager;
import com.meituan.sankuai.map.unity.lib.views.ZoomIndicator;
import com.meituan.sankuai.map.unity.lib.views.feedbackadapter.listener.FeedbackItemListener;
import com.meituan.sankuai.map.unity.lib.views.slide.PanelSlideListener;
import com.meituan.sankuai.map.unity.lib.views.slide.PanelState;
import com.meituan.sankuai.map.unity.lib.views.slide.SlidingUpPanelLayout;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.titans.widget.MediaWidget;
import com.sankuai.titans.widget.PickerBuilder;
import com.sankuai.youxuan.R;
import com.squareup.picasso.BaseTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.SizeReadyCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class TransitRouteActivity extends BaseMapActivity implements View.OnClickListener, BannerLoadListener {

    /**
     * Intent and data keys. The route objects travel through RouteDataStore, and only small values
     * such as names, indexes and POIs go into the Intent extras under these keys.
     */
    public static final String ROUTE_LIST = "route_list";
    public static final String START_POI = "start_poi";

    public static final String TRANSIT_CITY_ID = "transit_city_id";
    public static final String TRANSIT_LINE_INDEX = "transit_line_index";
    public static final String START_NAME = "start_name";
    public static final String END_NAME = "end_name";
    public static final String END_POI = "";
    public static final String BUS_CARD_URL = "buscardlink";
    public static final String SOURCE = "source";

    /**
     * Strings stored as a marker's object so that the click listener and clearEndMarker can tell
     * the plain end marker from the store front picture marker.
     */
    public static final String NORMAL_MARKER_TAG = "normal_marker_tag";
    public static final String STORE_FRONT_IMAGE = "store_front_image";

    /**
     * TOP is passed as a raw pixel top padding when fitting route bounds, while BOTTOM is
     * converted from dp and added to paddingVerticalBottom in updateMapBounds.
     */
    public static final int TOP = 280;
    public static final int BOTTOM = 50;
    /**
     * Map lines and markers drawn for the current plan. clearLineAndMarker removes them from the
     * map and empties both lists before each redraw, and collision detection reads them.
     */
    public List<Polyline> mPolylineList = new ArrayList<>();
    public List<MarkerOverlay> mMarkerList = new ArrayList<>();
    /**
     * One cluster manager per station group of the current plan. The field index counts how many
     * of them have finished clustering, so collision detection runs only after all of them are
     * done.
     */
    public CopyOnWriteArrayList<ClusterManager> clusterManagers = new CopyOnWriteArrayList<>();
    public volatile int index = 0;
    public int paddingHorizontal = 50;
    /**
     * Height in pixels of map area covered by the panel. updateMapBounds adds it to the bottom
     * padding and startDetect subtracts it from the visible region, so it is updated on every
     * panel state and layout change.
     */
    public int paddingVerticalBottom = 50;
    /**
     * Set to true here and not changed in the shown code. It picks clustered station markers over
     * the separate drawMarker path in updatePolyLine.
     */
    public boolean mIsCluster = true;
    public ImageView myLocate;
    public TransitDetailAdapter mTransitDetailAdapter;
    public RecyclerView mContentRecyclerView;
    public TransitPresenter mBannerPresenter;
    private BaseTarget endMarkerTarget;
    public CollisionManager mCollisionManger;
    /**
     * Last panel state handled by the slide listener. Comparing it with the new state is what
     * detects real transitions, and onResume reads it to decide whether to report the feedback
     * entry view.
     */
    public PanelState mCurrentPanelState = PanelState.ANCHORED;
    public String mBusCardUrl = "";
    public TransitEtaManager mTransitEtaManager;
    /**
     * Camera zoom and center from the last camera change. onCameraChangeFinish compares against
     * them to decide whether a pan alone needs new collision detection.
     */
    public float mLastZoomLevel = 0f;
    public LatLng mLastCenterLatlng;
    public PrivacyLocation currentLocation;
    public LinearLayout slidingHeaderView;
    public TransitRoute mTransitRoute;
    /**
     * initIndex is the plan chosen by the caller, contentViewHeight the last measured content
     * height (0 until first layout), mSelecteIndex the plan now shown, and mLocationMarginBottom
     * the gap kept between the location button and the panel.
     */
    public int initIndex, contentViewHeight, mSelecteIndex, mLocationMarginBottom = 0;
    public int slidingHeaderViewHeight;
    public int btnPaddingBottom;
    public TransitViewModel mTransitViewModel;
    public VenusViewModel venusViewModel;
    public FeedBackReportViewModel feedBackReportViewModel;
    public TransitViewPager viewPage;
    public LinearLayout scroll_view_container;
    public View fishFrame;
    public TextView transitCardTV;
    public TextView reportErrorTv;
    public SlidingUpPanelLayout slidingLayout;
    public View place_title;
    /**
     * Panel top position in the anchored state, set to half the content height. It drives the
     * anchor point, the camera's bottom padding and the resting position of the location button.
     */
    public float mSlidingLayoutPartlyHeight;
    public FrameLayout contentView;
    /**
     * Resting Y of the location button. It moves along with the content height when the layout
     * changes.
     */
    public float originalLocationIVY;
    public ConstraintLayout dragView;
    public FlowImageView mFlowImageList;//底部横向内容列表
    public ProblemFeedbackDialog problemFeedbackDialog;
    public LatLngBounds mLatLngBounds;
    /**
     * Set when a walking leg is requested while the panel is expanded. The panel is then moved to
     * anchored first, and the anchored handler zooms to mWalkBounds instead of the whole route.
     */
    public boolean mIsWalkConfirm = false;
    public FrontAndCommentsResult mFrontAndCommentsResult;

    public String startName;
    public String endName;
    /**
     * Bounds of the walking leg last shown from the list. Switching pages and anchoring without a
     * pending walk request clear it back to null.
     */
    public LatLngBounds mWalkBounds;

    public String searchRouteSource;

    public POI startPoi;
    public POI endPoi;

    public ArrayList routeList;

    /**
     * Makes sure the feedback type list is shown only once per capture, even though both the 500
     * ms timer and the map screenshot callback try to show it.
     */
    public AtomicBoolean mScreenShotswitch = new AtomicBoolean(false);

    public String errorType;

    /**
     * Merged screenshot of the page and map. The feedback dialog reads it when it opens. It stays
     * null until the map screenshot returns.
     */
    public Bitmap capturePic;

    /**
     * Time of the last permission request from the image picker path, and whether the permission
     * dialog was already shown for it. Both are reset on each request.
     */
    public long requestPermissionTime;
    public boolean mHasShowAlbumPermissionDialog = false;

    public View rootView;


    public ImageUploadTask mImgUploadTask;

    /**
     * Callback of the feedback dialog. It handles adding images through the media picker and
     * submitting a report with or without uploaded images.
     */
    public final FeedbackCallback mFeedCallback = new FeedbackCallback() {
        @Override
        public void onAddImageClick() {
            // The picker needs both camera and storage permission. When both are granted it opens
            // at once and returns. Otherwise it asks for each missing permission, and
            // onRequestPrivacyPermissionsResult calls this method again once both are granted.
            boolean isCameraAuth = PermissionUtils.isGranted(TransitRouteActivity.this, "Camera", "");
            boolean isStorageAuth = PermissionUtils.isGranted(TransitRouteActivity.this, "Storage", "");
            if (isCameraAuth && isStorageAuth) {
                PickerBuilder pickerBuilder = new PickerBuilder();
                // Request code 1000 must match the check in onActivityResult. The size limit works
                // out to 50 × 1024 × 1024 = 52,428,800 bytes, and only one image may be picked.
                pickerBuilder.mediaType("image")
                        .source("album", "camera")
                        .requestCode(1000)
                        .maxCount(1)
                        .maxFileSize(50 * 1024 * 1024L)
                        .accessToken("");
                MediaWidget.getInstance().openMediaPicker(TransitRouteActivity.this, pickerBuilder);
                return;
            }
            // The timestamp lets onRequestPrivacyPermissionsResult tell a denial that arrives
            // within 200 ms of this request.
            requestPermissionTime = System.currentTimeMillis();
            mHasShowAlbumPermissionDialog = false;
            if (!isCameraAuth) {
                requestPermission("Camera", "");
            }
            if (!isStorageAuth) {
                requestPermission("Storage", "");
            }
        }

        @Override
        public void onSubmit(String detail, String tel, String category, String note, List<Object> imgList) {
            // When images are attached, they are uploaded first and the report is sent with the
            // returned URLs. Without images, the report is sent right away with a null URL list.
            if (imgList != null && imgList.size() != 0) {
                // A new submission cancels any upload still running, so only the latest task can
                // send a report.
                if (mImgUploadTask != null && !mImgUploadTask.isCancelled()) {
                    mImgUploadTask.cancel(true);
                }
                mImgUploadTask = new ImageUploadTask(mContext, venusViewModel, imgList, new ImageUploadTask.ImageUploadCallback() {
                    @Override
                    public void onUploadFinish(List<String> urlList) {
                        // A null URL list means the upload failed. The dialog is put into state 4
                        // and a retry toast is shown, and no report is sent.
                        if (urlList == null) {
                            if (problemFeedbackDialog != null) {
                                problemFeedbackDialog.setState(4);
                            }
                            ToastUtils.showToast(TransitRouteActivity.this, getResources().getString(R.string.img_upload_failed_retry), false);
                            return;
                        }
                        sendFeedbackReport(detail, tel, category, urlList);
                    }
                });
                mImgUploadTask.execute();
            } else {
                // No images, so the report goes out directly, with a null image list.
                sendFeedbackReport(detail, tel, category, null);
            }
        }

        @Override
        public void onClose() {

        }
    };


    /**
     * Starts this screen. The route, the store front data and the plan list are put into the
     * RouteDataStore singleton, not the Intent. parsingIntent reads them back, and onDestroy
     * clears the store.
     */
    public static void launch(@NonNull Context context, @NonNull TransitRoute transitRoute,
                              int transitLineIndex, int citId, String startName, String endName,
                              boolean isOveriesChannel, String mapSource,
                              FrontAndCommentsResult frontAndCommentsResult, String busCardUrl, String source,
                              Object object, POI start, POI end) {
        RouteDataStore.getInstance().put("transit", transitRoute);
        RouteDataStore.getInstance().put("front_image", frontAndCommentsResult);
        RouteDataStore.getInstance().put("transit_list", object);

        Intent intent = new Intent(context, TransitRouteActivity.class);
        intent.putExtra(TRANSIT_LINE_INDEX, transitLineIndex);
        intent.putExtra(TRANSIT_CITY_ID, citId);
        intent.putExtra(START_NAME, startName);
        intent.putExtra(END_NAME, endName);
        intent.putExtra("key_overseas", isOveriesChannel);
        intent.putExtra("key_access_key", mapSource);
        intent.putExtra("buscardlink", busCardUrl);
        intent.putExtra(SOURCE, source);
        intent.putExtra(START_POI, start);
        intent.putExtra(END_POI, end);
        // Limits the explicit Intent to the caller's own package.
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the overseas flag only when recreated from saved state. onRestoreInstanceState
        // then finishes that instance anyway.
        if (savedInstanceState != null) {
            isOverseasChannel = savedInstanceState.getBoolean("key_overseas");
        }
        // The map AB key and the layout are set after super.onCreate. The base class then calls
        // parsingIntent and initView in its own order.
        mMapABKey = "ab_group_mmc_test_map_transitdetail";
        setContentViewWithDataBinding(this, R.layout.activity_transit_route);
    }


    @Override
    public void parsingIntent() {
        super.parsingIntent();
        mMapSource = getIntent().getStringExtra("key_access_key");
        // An empty map source only triggers a warning toast in debug builds. Release builds go on
        // with the empty value.
        if (TextUtils.isEmpty(mMapSource) && EnvironmentUtils.isDebug(mContext)) {
            ToastUtils.showToast((Activity) mContext,
                    "mapsource错误，请务必使用合法的mapsource，具体事宜请联系mapsupport01解决", true);
        }
        searchRouteSource = getIntent().getStringExtra(SOURCE);
        // These reads depend on launch having filled RouteDataStore first. If the store is empty,
        // mTransitRoute stays null and initView finishes the activity.
        routeList = (ArrayList) RouteDataStore.getInstance().get("transit_list");
        startPoi = (POI) getIntent().getParcelableExtra(START_POI);
        endPoi = (POI) getIntent().getParcelableExtra(END_POI);
        mTransitRoute = (TransitRoute) RouteDataStore.getInstance().get("transit");
        // The front image entry is only taken when it has the expected type. Otherwise
        // mFrontAndCommentsResult stays null and the end point gets the plain marker.
        if (RouteDataStore.getInstance().get("front_image") != null
                && RouteDataStore.getInstance().get("front_image") instanceof FrontAndCommentsResult) {
            mFrontAndCommentsResult = (FrontAndCommentsResult) RouteDataStore.getInstance().get("front_image");
        }

        // The plan index defaults to 0 when the extra is missing.
        initIndex = getIntent().getIntExtra(TRANSIT_LINE_INDEX, 0);
        startName = getIntent().getStringExtra(START_NAME);
        endName = getIntent().getStringExtra(END_NAME);
        mBusCardUrl = getIntent().getStringExtra(BUS_CARD_URL);
    }

    /**
     * A recreated instance closes itself instead of rebuilding. Its route objects come from
     * RouteDataStore, which onDestroy clears.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        finish();
    }

    /**
     * Order matters here. The view models must exist before addFeedbackObserver, the map must be
     * set up before marker listeners are added, and the pager and observers depend on
     * mTransitRoute being present.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        ImageView backIV = findViewById(R.id.backIV);
        contentView = findViewById(android.R.id.content);
        slidingLayout = findViewById(R.id.sliding_layout);
        slidingHeaderView = findViewById(R.id.slidingHeaderView);
        ZoomIndicator zoomIndicator = findViewById(R.id.indicator);
        fishFrame = findViewById(R.id.transit_detail_fish_frame);
        dragView = findViewById(R.id.dragView);
        myLocate = findViewById(R.id.my_location);
        viewPage = findViewById(R.id.view_page);
        place_title = findViewById(R.id.place_title);
        transitCardTV = findViewById(R.id.transit_detail_transit_card);
        reportErrorTv = findViewById(R.id.tv_route_feedback);
        reportErrorTv.setVisibility(View.VISIBLE);
        mContentRecyclerView = findViewById(R.id.transit_detail_recyclerview);
        mFlowImageList = findViewById(R.id.iv_bottom_flow_list);

        paddingHorizontal = this.getResources().getDimensionPixelOffset(R.dimen.padding_hor);
        btnPaddingBottom = (int) getResources().getDimension(R.dimen.map_bottom_button_margin_bottom);
        initRecyclerView();
        mTransitViewModel = ViewModelProviders.of(this).get(TransitViewModel.class);
        venusViewModel = ViewModelProviders.of(this).get(VenusViewModel.class);
        feedBackReportViewModel = ViewModelProviders.of(this).get(FeedBackReportViewModel.class);
        mapView = findViewById(R.id.mapView);
        initMapView(mapView);
        backIV.setOnClickListener(this);

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Provisional anchor height from the screen size. The first global layout pass replaces it
        // with half of the measured content height.
        mSlidingLayoutPartlyHeight = screenHeight / 2;
        slidingLayout.setPanelState(PanelState.ANCHORED);
        paddingVerticalBottom = (int) mSlidingLayoutPartlyHeight;
        mLocationMarginBottom = DensityUtils.dp2px(this, 50);

        addGlobalListener();
        addPanelLister();
        addFeedbackObserver();
        myLocate.setOnClickListener(this);
        // Listeners are already set up by this point. Without a route there is nothing to draw, so
        // the screen closes.
        if (mTransitRoute == null) {
            finish();
            return;
        }

        // The bus card link is fetched only when the caller passed none and at least one plan has
        // a bus line.
        if (TextUtils.isEmpty(mBusCardUrl) && RouteHelper.INSTANCE.hasBusLine(mTransitRoute.getTransits())) {
            addBusCardObserver();
            requestBusCard(mTransitRoute.getStartPoint(), mTransitRoute.getEndPoint());
        }

        TransitViewPagerAdapter transitViewPagerAdapter = new TransitViewPagerAdapter(initViewPage());
        viewPage.setAdapter(transitViewPagerAdapter);
        // The page limit is set to the page count so that every plan's title view stays created
        // while swiping.
        viewPage.setOffscreenPageLimit(transitViewPagerAdapter.getCount());
        viewPage.setCurrentItem(initIndex);
        zoomIndicator.addPagerData(viewPage, transitViewPagerAdapter.getCount(), initIndex);
        requestViewPagerHeight();
        addSubwayColorObserver(mTransitViewModel);

        // Every marker click is consumed by returning true. Only the marker tagged
        // STORE_FRONT_IMAGE opens the front image page and reports a click.
        mtMap.setOnMarkerClickListener(new MTMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker == null) {
                    return true;
                }

                if (marker.getObject() != null && marker.getObject() instanceof String) {
                    if (TextUtils.equals(STORE_FRONT_IMAGE, (String) marker.getObject())) {
                        IntentUtils.openFrontImage(mContext, mFrontAndCommentsResult, "", "", mMapSource, "", "");
                        RouteStatistics.instance.trackClick(mMapSource, "", null, null);
                    }
                }
                return true;
            }
        });

        transitCardTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.reportEvent("");
                IntentUtils.openUri(mContext, mBusCardUrl);
            }
        });
        // NoDoubleClickListener guards the report button, so a quick second tap does not start a
        // second capture.
        reportErrorTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                feedbackViewTypeClick("");
                judgeScreenCapture();
            }
        });
        mFlowImageList.setOnItemCloseClick(new FlowImageView.OnCloseClickListener() {
            @Override
            public void onCloseClicked() {
                feedbackViewTypeClick("");
            }
        });

        requestBusEta();
        mCollisionManger = new CollisionManager(mContext, mtMap);

        // Shows a walking leg sent through DataCenter. When the panel is expanded it first anchors
        // the panel, and the panel listener then fits mWalkBounds. In any other state the camera
        // fits the walk bounds at once.
        DataCenter.getInstance().with("view_walk", RidingRoute.class).observe(this, new Observer<RidingRoute>() {
            @Override
            public void onChanged(@Nullable RidingRoute walkRoute) {
                if (walkRoute != null && walkRoute.getLatlngs() != null) {
                    Analytics2.reportEvent("");
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    buildLatLogBounds(walkRoute.getLatlngs(), builder);
                    mWalkBounds = builder.build();

                    if (mCurrentPanelState == PanelState.EXPANDED) {
                        mIsWalkConfirm = true;
                        slidingLayout.setPanelState(PanelState.ANCHORED);
                    } else {
                        updateMapBounds(mWalkBounds);
                    }
                }
            }
        });

        // Banners load only when the on/off config has transitdetail set to 1. The result comes
        // back through onLoadSuccess or onLoadFailed.
        mBannerPresenter = new TransitPresenter(this, mTransitViewModel, this);
        mBannerPresenter.pageType = 1;
        OnOffConfig configData = ConfigManager.INSTANCE.getOnOffData(mContext);
        if (configData.getBanners() != null && configData.getBanners().getTransitdetail() == 1) {
            mBannerPresenter.loadBanners(mTransitRoute.getStartPoint(), mTransitRoute.getEndPoint());
        }
    }

    /**
     * Status 200 closes the dialog and shows a success toast, but only if the dialog is showing.
     * Any other result, or a null one, puts an existing dialog into state 3, or shows an error
     * toast when no dialog exists.
     */
    private void addFeedbackObserver() {
        feedBackReportViewModel.getReportResult().observe(this, new Observer<BaseResponse2>() {
            @Override
            public void onChanged(@Nullable BaseResponse2 s) {
                if (s != null && 200 == s.status) {
                    if (problemFeedbackDialog != null && problemFeedbackDialog.isShowing()) {
                        problemFeedbackDialog.dismiss();
                        ToastUtils.showToast(TransitRouteActivity.this, getResources().getString(R.string.mapchannel_feed_back_success), false);
                    }
                } else {
                    if (problemFeedbackDialog != null) {
                        problemFeedbackDialog.setState(3);
                    } else {
                        ToastUtils.showToast(TransitRouteActivity.this,
                                getResources().getString(R.string.route_feedback_report_error), false);

                    }
                }

            }
        });

    }

    /**
     * Captures the page for a feedback report. The decor view's drawing cache is taken first. The
     * type list is shown either by the map screenshot callback or, at the latest, by the 500 ms
     * timer. The merged picture is built when the map screenshot arrives.
     */
    public void judgeScreenCapture() {
        rootView = (this).getWindow().getDecorView();     //截图api：获取Activity中最底层容器FrameLayout
        rootView.invalidate();
        rootView.setDrawingCacheEnabled(true);            //启用绘图缓存
        final Bitmap decorCache = getWindow().getDecorView().getDrawingCache();  //从FrameLayout中获取bitmap

        // Resets the once-only guard and drops the previous picture, so each capture can show the
        // list again and a stale image is never attached.
        mScreenShotswitch.getAndSet(false);
        capturePic = null;
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                syncShowFeedBackList();
            }
        }, 500);
        if (mapView != null && mapView.getMap() != null) {
            mapView.getMap().getMapScreenShot(new MTMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(final Bitmap mapScreenShot, final int i) {

                }

                @Override
                public void onMapScreenShot(final Bitmap mapScreenShot) {
                    // The list is shown before merging, so it appears as soon as either the
                    // screenshot or the timer comes first. capturePic may therefore be set after
                    // the list is already visible.
                    syncShowFeedBackList();
                    if (mapScreenShot != null && dragView != null) {
                        dragView.invalidate();
                        // The last argument is how far the panel covers the map from its bottom.
                        // For example, with a map bottom of 2000 and a panel top of 1200, the
                        // merge gets 800.
                        capturePic = MarkerViewFactory.mergeScreenShot(decorCache, rootView, mapScreenShot, mapView,
                                mapView.getBottom() - dragView.getTop());
                    }
                }
            });
        }
    }

    private void syncShowFeedBackList() {
        // compareAndSet lets only the first of the two callers through until judgeScreenCapture
        // resets the flag.
        if (mScreenShotswitch.compareAndSet(false, true)) {
            showFeedBackList(true, searchRouteSource, routeList);
        }
    }

    /**
     * Shows four feedback types and remembers the source and plan list for the report. Clicking a
     * type stores it in errorType, opens the dialog, and reports the click.
     */
    public void showFeedBackList(boolean b, String searchRouteSource, ArrayList routeList) {
        this.searchRouteSource = searchRouteSource;
        this.routeList = routeList;
        mFlowImageList.showBottomImageViewList(this, 4, b, new FeedbackItemListener() {
            @Override
            public void onItemClick(Object o, int i) {
                if (o != null) {
                    errorType = o.toString();
                    if (feedBackReportViewModel.canReportError(errorType, endPoi) &&
                            "".equals("meituan")) {
                        String url = feedBackReportViewModel.buildUpdateUrl(endPoi);
                        if (!TextUtils.isEmpty(url)) {
                            Intent mIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            startActivity(mIntent);
                        }
                    } else {
                        showFeedbackDialog(errorType);
                    }
                    feedbackTypeClick(errorType);
                }
            }
        });
    }

    /**
     * The dialog is built once and reused. Its content listeners keep the type from the first
     * call, while showFeedback gets the current type and screenshot on every call.
     */
    private void showFeedbackDialog(final String type) {
        if (problemFeedbackDialog == null) {
            problemFeedbackDialog = new ProblemFeedbackDialog(TransitRouteActivity.this, mFeedCallback);
            problemFeedbackDialog.contentClickListener = new ProblemFeedbackDialog.Listener() {
                @Override
                public void onCategoryClick() {
                    feedbackPageContentClick(type, "");
                }

                @Override
                public void onDetailClick() {
                    feedbackPageContentClick(type, "");
                }

                @Override
                public void onPictureClick() {
                    feedbackPageContentClick(type, "");
                }

                @Override
                public void onContactClick() {
                    feedbackPageContentClick(type, "");
                }

                @Override
                public void onSubmitClick() {
                    feedbackPageContentClick(type, "");
                }
            };

        }
        problemFeedbackDialog.showFeedback(capturePic, type);
    }

    /**
     * Builds the report from the current state: travel type 2, the plan shown now (mSelecteIndex),
     * the issue index looked up from errorType, both POIs, the source, the plan list and the
     * dialog input. The result arrives through the observer set up in addFeedbackObserver.
     */
    public void sendFeedbackReport(String detail, String tel, String category, List<String> urlList) {
        FeedBackReportViewModel.ReportParams reportParams = new FeedBackReportViewModel.ReportParams();
        reportParams.travelType = 2;
        reportParams.lineIndex = mSelecteIndex;
        reportParams.issueType = mFlowImageList.getIndex(errorType);
        reportParams.startPoi = startPoi;
        reportParams.endPoi = endPoi;
        reportParams.source = searchRouteSource;
        reportParams.lineInfo = routeList;
        reportParams.detail = detail;
        reportParams.tel = tel;
        reportParams.mapType = getMapName();
        reportParams.imgList = urlList;
        reportParams.category = category;
        feedBackReportViewModel.submitReport(reportParams, this.getLifecycle());
    }

    /**
     * Runs for every permission result. Once both camera and storage are granted, it re-enters
     * onAddImageClick to open the picker.
     */
    @Override
    public void onRequestPrivacyPermissionsResult(String tag, int result) {
        super.onRequestPrivacyPermissionsResult(tag, result);
        boolean isStorageAuth = PermissionUtils.isGranted(this, "Storage", "");
        boolean isCameraAuth = PermissionUtils.isGranted(this, "Camera", "");
        if (isCameraAuth && isStorageAuth) {
            if (mFeedCallback != null) {
                mFeedCallback.onAddImageClick();
            }
        } else if (TextUtils.equals(tag, "Storage") && result == -4
                && !mHasShowAlbumPermissionDialog) {
            if (System.currentTimeMillis() - requestPermissionTime < 200) {
                try {
                    showAlbumPermissionDialog(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mHasShowAlbumPermissionDialog = true;
        } else if (TextUtils.equals(tag, "Locate.once") && result == -4
                && !mHasShowAlbumPermissionDialog) {
            if (System.currentTimeMillis() - requestPermissionTime < 200) {
                try {
                    showAlbumPermissionDialog(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mHasShowAlbumPermissionDialog = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the picker (code 1000) are handled. Photos are added only
        // while the feedback dialog is still showing, and otherwise they are dropped.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1000) {
                Bundle bundle = MediaWidget.onActivityResult(mContext, requestCode, resultCode, data, "");
                if (bundle == null) {
                    return;
                }

                final ArrayList<String> uriList = bundle.getStringArrayList("SELECTED_PHOTOS");
                if (uriList != null && uriList.size() > 0 && problemFeedbackDialog != null && problemFeedbackDialog.isShowing()) {
                    problemFeedbackDialog.addImages(uriList);
                }

            }
        }
    }

    @Override
    public void setLocationStyle() {
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        locationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        locationStyle.strokeColor(getResources().getColor(R.color.transparent));
        locationStyle.strokeWidth(0);
        BitmapDescriptor fromView = BitmapDescriptorFactory.fromView(
                MarkerViewFactory.createView(this, R.drawable.unity_icon_circle_location));
        locationStyle.myLocationIcon(fromView);
        if (mtMap != null) {
            mtMap.setMyLocationStyle(locationStyle);
        }
        setMyLocationEnable(true);
    }

    /**
     * On the first layout it measures the content, sets the panel height and the anchor point at
     * half height, and places the location button. Later passes shift these values by any height
     * change, such as the status or navigation bar appearing.
     */
    private void addGlobalListener() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (contentViewHeight == 0) {
                            contentViewHeight = contentView.getHeight();
                            slidingLayout.setPanelHeight(slidingHeaderView.getHeight());
                            mSlidingLayoutPartlyHeight = (contentViewHeight / 2.0f);
                            // Anchor fraction = (half height − panel height) / (height − panel
                            // height). For example, a height of 2000 and a panel of 200 give (1000
                            // − 200) / 1800 ≈ 0.444.
                            slidingLayout.setAnchorPoint((mSlidingLayoutPartlyHeight - slidingLayout
                                    .getPanelHeight()) / (contentViewHeight - slidingLayout.getPanelHeight()));
                            paddingVerticalBottom = (int) mSlidingLayoutPartlyHeight;
                            originalLocationIVY = mSlidingLayoutPartlyHeight - mLocationMarginBottom;
                            myLocate.setY(originalLocationIVY);
                        }
                        if (contentViewHeight == contentView.getHeight()) {
                            return;
                        } else if (contentViewHeight < contentView.getHeight()) {
                            int heightDiff = contentView.getHeight() - contentViewHeight;
                            contentViewHeight = contentView.getHeight();
                            originalLocationIVY += heightDiff;
                            mSlidingLayoutPartlyHeight += heightDiff / 2.0f;
                            myLocate.setY(myLocate.getY() + heightDiff);
                        } else {
                            int heightDiff = contentViewHeight - contentView.getHeight();
                            contentViewHeight = contentView.getHeight();
                            mSlidingLayoutPartlyHeight -= heightDiff / 2.0f;
                            originalLocationIVY -= heightDiff;
                            myLocate.setY(myLocate.getY() - heightDiff);
                        }
                        updateLocationY();
                        updateTopViewHeight(place_title);
                        // The bottom padding follows the panel state: the header height when
                        // collapsed, and the anchor height otherwise.
                        if (slidingLayout.getPanelState() == PanelState.COLLAPSED) {
                            paddingVerticalBottom = slidingHeaderView.getHeight();
                        } else {
                            paddingVerticalBottom = (int) mSlidingLayoutPartlyHeight;
                        }
                    }
                });

        // This listener removes itself on its first call, so it runs only once.
        dragView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        dragView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
    }

    private void initRecyclerView() {
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTransitDetailAdapter = new TransitDetailAdapter(this);
        mContentRecyclerView.setAdapter(mTransitDetailAdapter);
    }

    /**
     * If the plans have no subway titles, or colors are already known, it draws the first plan
     * right away. Otherwise it waits for the colors request. The page change listener is added
     * only at that point, so swiping before the colors arrive does not redraw.
     */
    private void addSubwayColorObserver(final TransitViewModel transitViewModel) {
        String colorKeys = SubwayColorUtils.getSubwayLineTitles(mTransitRoute);
        if (TextUtils.isEmpty(colorKeys) || (mTransitRoute.getSubwayColors() != null && mTransitRoute.getSubwayColors().size() > 0)) {
            try {
                addOnPageChangeListener();
                setFishFrameVisible(false);
                updatePolyLine(initIndex);
                updateLineDetails(initIndex, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        transitViewModel.subwayColors.observe(this, new Observer<List<SubwayColorModel>>() {
            @Override
            public void onChanged(@Nullable List<SubwayColorModel> subwayColorModels) {
                setFishFrameVisible(false);
                addOnPageChangeListener();
                // Stores the fetched colors on the route before drawing, because the line, station
                // and detail colors all look them up from mTransitRoute.
                mTransitRoute.setSubwayColors(SubwayColorUtils.toColorMap(subwayColorModels));
                try {
                    updatePolyLine(initIndex);
                    updateLineDetails(initIndex, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        transitViewModel.loadSubwayColors(colorKeys, this.getLifecycle());
    }

    private void requestBusCard(String origin, String destination) {
        int netWorkType = NetworkUtils.getNetworkType(mContext);
        // No request is made when NetworkUtils reports type 0.
        if (netWorkType == 0) {
            return;
        }
        mTransitViewModel.loadBusCard(origin, destination, "mtcross_map", this.getLifecycle());
    }

    private void addBusCardObserver() {
        // Only the first link is used. Visibility is updated only while the panel is anchored, and
        // only against the plan shown now.
        mTransitViewModel.busCard.observe(this, new Observer<BusCardModel>() {
            @Override
            public void onChanged(@Nullable BusCardModel busCardModel) {
                if (busCardModel == null || busCardModel.getLinks() == null || busCardModel.getLinks().length <= 0) {
                    return;
                }

                BusCardLink busCardLink = busCardModel.getLinks()[0];
                if (busCardLink != null) {
                    mBusCardUrl = busCardLink.getLink();
                    if (slidingLayout.getPanelState() == PanelState.ANCHORED) {
                        Transit transit = mTransitRoute.getTransits().get(mSelecteIndex);
                        if (transit != null) {
                            boolean isNeed = RouteHelper.INSTANCE.needBusCard(transit);
                            setBusCardVisible(!TextUtils.isEmpty(mBusCardUrl) && isNeed);
                        }
                    }
                }
            }
        });
    }

    /**
     * The ETA manager polls for the route's bus lines. Each update is stored in RouteDataStore and
     * the current plan's details are refreshed with dataUpdated set to true, which keeps the
     * expand state and bus card as they are. onPause stops polling, onResume resumes it, and
     * onDestroy stops it.
     */
    private void requestBusEta() {
        if (mTransitRoute == null || mTransitRoute.getTransits() == null) {
            return;
        }

        mTransitEtaManager = new TransitEtaManager(mTransitViewModel, this.getLifecycle());
        mTransitEtaManager.observeEta(this, new TransitEtaListener() {
            @Override
            public void onEtaUpdate(BusEtaDetail busEtaDetail) {
                RouteDataStore.getInstance().put("bus_eta_detail", busEtaDetail);
                updateLineDetails(mSelecteIndex, true);
            }
        });
        mTransitEtaManager.start(mTransitRoute.getStartPoint(), mTransitRoute.getEndPoint(),
                RouteHelper.INSTANCE.getEtaLineParams(mTransitRoute.getTransits()));
    }

    private void setFishFrameVisible(boolean visible) {
        if (visible) {
            fishFrame.setVisibility(View.VISIBLE);
        } else {
            fishFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the panel height in step with the header. The stored header height only grows, and
     * each increase is added to paddingVerticalBottom. For example, going from 150 to 180 adds 30
     * px. The panel height is always set to the measured value.
     */
    private void requestViewPagerHeight() {
        viewPage.requestLayout();
        int measuredHeight = slidingHeaderView.getHeight();
        if (slidingHeaderViewHeight != 0) {
            if (measuredHeight > slidingHeaderViewHeight) {
                int offset = measuredHeight - slidingHeaderViewHeight;
                slidingHeaderViewHeight = measuredHeight;
                paddingVerticalBottom = paddingVerticalBottom + offset;
            }
        } else {
            slidingHeaderViewHeight = measuredHeight;
        }
        slidingLayout.setPanelHeight(measuredHeight);
    }

    private void updateTopViewHeight(View view) {
        // Copies the title's layout parameters and sets its height to the status bar height.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(view.getLayoutParams());
        params.height = DensityUtils.getStatusBarHeight(this);
        view.setLayoutParams(params);
    }

    private void setViewVisible(boolean visible) {
        if (visible) {
            place_title.setVisibility(View.VISIBLE);
        } else {
            place_title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadComplete(PrivacyLocation privacyLocation) {
        super.onLoadComplete(privacyLocation);
        if (privacyLocation == null) {
            return;
        }
        this.currentLocation = privacyLocation;
    }

    /**
     * Builds one title view per plan. A view whose setup throws is still added, so the page count
     * always equals the plan count. With no plans it returns null.
     */
    private List<View> initViewPage() {
        if (mTransitRoute == null || mTransitRoute.getTransits() == null || mTransitRoute.getTransits().size() == 0) {
            return null;
        }

        List<View> list = new ArrayList<View>();
        for (Transit mTransit : mTransitRoute.getTransits()) {
            TransitLineTitleView transitLineTitleView = new TransitLineTitleView(this, null);
            try {
                transitLineTitleView.initView(mTransit, mTransitRoute.getSubwayColors());
            } catch (Exception e) {
                e.printStackTrace();
            }
            list.add(transitLineTitleView);
        }
        return list;
    }

    /**
     * dataUpdated false means a new plan was chosen, so expand and report flags are reset and the
     * bus card is re-evaluated. An ETA refresh passes true and only rebinds the list data.
     */
    private void updateLineDetails(int position, boolean dataUpdated) {
            mSelecteIndex = position;
            Transit mTransit = mTransitRoute.getTransits().get(position);
            if (!dataUpdated) {
                resetExpandAndReport();
                boolean isNeed = RouteHelper.INSTANCE.needBusCard(mTransit);
                setBusCardVisible(!TextUtils.isEmpty(mBusCardUrl) && isNeed);
            }
            if (mTransitDetailAdapter != null) {
                mTransitDetailAdapter.setPointNames(startName, endName);
                mTransitDetailAdapter.setFrontInfo(mFrontAndCommentsResult, pageInfoKey, mMapSource);
                mTransitDetailAdapter.setData(mTransit, mTransit.getTransitSegments(), mTransitRoute.getSubwayColors());
            }

    }

    /**
     * Clears the report flag and collapses every segment in all plans, not only the chosen one, so
     * any plan reopens collapsed.
     */
    private void resetExpandAndReport() {
            if (mTransitRoute == null || mTransitRoute.getTransits() == null
                    || mTransitRoute.getTransits().size() == 0) {
                return;
            }
            for (int i = 0; i < mTransitRoute.getTransits().size(); i++) {
                Transit transit = mTransitRoute.getTransits().get(i);
                if (transit == null) {
                    continue;
                }
                transit.isReport = false;
                List<TransitSegment> segmentList = transit.getTransitSegments();
                if (segmentList == null || segmentList.size() == 0) {
                    continue;
                }
                for (int j = 0; j < segmentList.size(); j++) {
                    TransitSegment segment = segmentList.get(j);
                    if (segment == null) {
                        continue;
                    }
                    segment.expand = false;
                }
            }

    }

    /**
     * Redraws the map for one plan. Walking segments become dotted lines. Transit segments become
     * colored lines with boarding and alighting stations. The first and last segments get start
     * and end dots, and the points of every drawn line are added to the bounds the camera fits at
     * the end.
     */
    private void updatePolyLine(int lineIndex) {
        clearLineAndMarker();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

            if (mTransitRoute == null || mTransitRoute.getTransits() == null) {
                return;
            }
            int transitCount = mTransitRoute.getTransits().size();
            if (transitCount == 0 || lineIndex > transitCount) {
                return;
            }
            Transit transit = mTransitRoute.getTransits().get(lineIndex);
            int segmentCount = transit.getTransitSegments().size();
            // This local index shadows the field of the same name. It gives station markers
            // z-orders from 101 upward, above the lines at 100 and below the start and end markers
            // at 198–201.
            int index = 101;
            List<List<StationMarkerModel>> lastClusterItemsGroup = new ArrayList<>();
            for (int i = 0; i < segmentCount; i++) {
                List<StationMarkerModel> clusterMarkerItems = new ArrayList<>();
                TransitSegment transitSegment = transit.getTransitSegments().get(i);


                // Mode 0 segments are drawn with drawWalkingLine. Their walking route's own start
                // and end points mark the plan's ends when the segment comes first or last.
                if (transitSegment != null && transitSegment.getMode() == 0) {
                    List<LatLng> walkPoints = drawWalkingLine(transitSegment);
                    buildLatLogBounds(walkPoints, builder);
                    if (i == 0) {//开始的走路要画起点
                        updateStartEndMarker(LocationUtils.parseLatLng(transitSegment.getWalkingRoute().getStartPoint()), null);
                    }

                    if (i == segmentCount - 1) {//结束为止走路要画终点
                        updateStartEndMarker(null, LocationUtils.parseLatLng(transitSegment.getWalkingRoute().getEndPoint()));
                    }
                    continue;
                }
                if (transitSegment != null && transitSegment.getMode() == 1) {
                    if (transitSegment.getTransitRoute() != null && transitSegment.getTransitRoute().getTransitLines() != null
                            && transitSegment.getTransitRoute().getTransitLines().size() > 0
                            && transitSegment.getTransitRoute().getTransitLines().get(0) != null) {
                        TransitLine transitLine = transitSegment.getTransitRoute().getTransitLines().get(0);

                        if (i == 0) {//第一段公交要画起点

                            // The first point is the text before the first ";" in the polyline. If
                            // there is no ";", substring(0, -1) throws, and the try blocks around
                            // updatePolyLine's callers catch it.
                            updateStartEndMarker(LocationUtils.parseLatLng(transitLine.getPolyline().substring(0, transitLine.getPolyline().indexOf(";"))), null);
                        }
                        if (i == segmentCount - 1) { //最后一段公交画终点
                            // The last point is the text after the last ";". With no separator,
                            // lastIndexOf gives −1, so the whole string is used.
                            updateStartEndMarker(null, LocationUtils.parseLatLng(transitLine.getPolyline().substring(transitLine.getPolyline().lastIndexOf(";") + 1)));
                        }

                        //画地铁站
                        Station stationStart = transitLine.getStationStart();
                        if (stationStart != null && stationStart.getLocation() != null) {
                            if (!mIsCluster) {
                                drawMarker(stationStart.getLocation(), true, index++);
                            } else {
                                // Station grouping: each boarding station goes to the front of the
                                // last group, and each alighting station starts a new group. For
                                // two lines A then B this gives [A board], [B board, A alight], [B
                                // alight], so transfer stations cluster together.
                                stationStart.setUp(true);
                                StationMarkerModel item = new StationMarkerModel(LocationUtils.parseLatLng(stationStart.getLocation()),
                                        stationStart.getName() + stationStart.getEntranceName(), stationStart.isUp(), mContext);
                                item.lineTitle = transitLine.getTitle();
                                item.location = stationStart.getLocation();
                                item.zIndex = index++;
                                item.anchorX = 0.5f;
                                item.anchorY = 0.5f;
                                item.color = SubwayColorUtils.getStationColor(transitLine.getTitle(), stationStart.getLocation(), mTransitRoute.getSubwayColors());

                                List<StationMarkerModel> newClusterItemList;
                                if (lastClusterItemsGroup.size() == 0) {
                                    newClusterItemList = new ArrayList<>();
                                    lastClusterItemsGroup.add(newClusterItemList);
                                } else {
                                    newClusterItemList = lastClusterItemsGroup.get(lastClusterItemsGroup.size() - 1);
                                }
                                newClusterItemList.add(0, item);//起点放在第一位
                            }

                        }
                        //画下车marker
                        Station stationEnd = transitLine.getStationEnd();
                        if (stationEnd != null && stationEnd.getLocation() != null) {
                            if (!mIsCluster) {
                                drawMarker(stationEnd.getLocation(), false, index++);
                            } else {
                                stationEnd.setUp(false);
                                StationMarkerModel item = new StationMarkerModel(LocationUtils.parseLatLng(stationEnd.getLocation()),
                                        stationEnd.getName() + stationEnd.getEntranceName(), stationEnd.isUp(), mContext);
                                item.lineTitle = transitLine.getTitle();
                                item.location = stationEnd.getLocation();
                                item.zIndex = index++;
                                item.anchorX = 0.5f;
                                item.anchorY = 0.5f;
                                item.color = SubwayColorUtils.getStationColor(transitLine.getTitle(), stationEnd.getLocation(), mTransitRoute.getSubwayColors());
                                // The group is added only when an alighting station exists.
                                // Without one, the next boarding station joins the earlier group.
                                clusterMarkerItems.add(item);
                                lastClusterItemsGroup.add(clusterMarkerItems);
                            }

                        }
                    }
                    List<LatLng> points = drawTransitLine(transitSegment);
                    buildLatLogBounds(points, builder);
                }
            }
            // Flags are drawn after the lines. The bounds are built only from drawn line points,
            // so a plan with no drawable lines gives bounds that updateMapBounds may skip as
            // invalid.
            if (mIsCluster) {
                initClusterManager(lastClusterItemsGroup);
            }
            drawFlagMarker(mTransitRoute.getStartPoint(), mTransitRoute.getEndPoint());
            mLatLngBounds = builder.build();
            moveCamera();


    }

    /**
     * Draws one transit line and returns its points for the camera bounds. It returns null when
     * there is no line, no polyline text, or fewer than two points. Vehicle 1 takes its color from
     * the subway color table, with a darker border blended from it. Any other vehicle gets fixed
     * colors.
     */
    private List<LatLng> drawTransitLine(TransitSegment transitSegment) {
        if (transitSegment.getTransitRoute().getTransitLines().size() <= 0
                || transitSegment.getTransitRoute().getTransitLines().get(0) == null
                || TextUtils.isEmpty(transitSegment
                .getTransitRoute().getTransitLines().get(0).getPolyline())) {
            return null;
        }
        TransitLine transitLine = transitSegment.getTransitRoute().getTransitLines().get(0);
        List<LatLng> list = transitLine.getLatlngs();
        if (list == null || list.size() < 2) {
            return null;
        }
        int color;
        if (transitLine.getVehicle() == 1) {
            color = Color.parseColor(SubwayColorUtils.getLineColor(transitLine.getTitle(), transitLine.getStationStart().getLocation(), mTransitRoute.getSubwayColors()));
        } else {
            color = 0xff3399ff;
        }

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(color);
        polylineOptions.setDottedLine(false);
        polylineOptions.width(getResources().getDimensionPixelSize(R.dimen.route_un_selected_width));
        polylineOptions.borderWidth(getResources().getDimensionPixelSize(R.dimen.transit_border_line_width));
        polylineOptions.zIndex(100);
        polylineOptions.addAll(list);

        int borderColor;
        if (transitLine.getVehicle() == 1) {
            borderColor = ColorUtils.getInstance().blendColor(0xb2000000, color);
        } else {
            borderColor = 0xff0077cc;
        }
        polylineOptions.borderColor(borderColor);
        polylineOptions.setDottedLine(true);
        polylineOptions.setUseTexture(true);
        polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.polyline_arrow_amall));
        // The added line is kept so that clearLineAndMarker can remove it and collision detection
        // can read it.
        mPolylineList.add(mtMap.addPolyline(polylineOptions));

        return list;
    }

    /**
     * Draws a walking leg as a textured dotted line and returns its points. It returns null when
     * there is no polyline or fewer than two points.
     */
    private List<LatLng> drawWalkingLine(TransitSegment transitSegment) {
        if (transitSegment.getWalkingRoute() == null || TextUtils
                .isEmpty(transitSegment.getWalkingRoute().getPolyline())) {
            return null;
        }

        List<LatLng> list = transitSegment.getWalkingRoute().getLatlngs();
        if (list == null || list.size() < 2) {
            return null;
        }

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.setDottedLine(true);
        BitmapDescriptor customTexture = BitmapDescriptorFactory.fromResource(R.drawable.walk_dot);
        polylineOptions.setCustomTexture(customTexture);
        polylineOptions.color(7);//7等于透明色
        polylineOptions.setDottedLine(true);
        polylineOptions.arrowSpacing(DensityUtils.dp2px(mContext, 11.0f));//设置虚线间距
        // The texture's width is halved and converted as a dp value. For example, a 30 px texture
        // gives dp2px(15). Without a usable texture it falls back to 13.5 dp.
        if (customTexture != null && customTexture.getWidth() > 0) {
            polylineOptions.width(DensityUtils.dp2px(mContext, (customTexture.getWidth() / 2)));//设置虚线宽
        } else {
            polylineOptions.width(DensityUtils.dp2px(mContext, 13.5f));
        }
        polylineOptions.zIndex(100);
        polylineOptions.addAll(list);
        mPolylineList.add(mtMap.addPolyline(polylineOptions));
        return list;
    }

    /**
     * Lists that are null or have fewer than two points add nothing. These are the cases where the
     * draw methods return null.
     */
    private void buildLatLogBounds(List<LatLng> drawPoints, LatLngBounds.Builder builder) {
        if (drawPoints == null || drawPoints.size() < 2) {
            return;
        }

        for (LatLng latLng : drawPoints) {
            builder.include(latLng);
        }
    }

    public void moveCamera() {
        updateMapBounds(mLatLngBounds);
    }

    /**
     * Bounds that are null or invalid are ignored. The bottom padding is paddingVerticalBottom
     * plus 50 dp. For example, an anchor height of 1000 px at density 3 gives 1150 px.
     */
    public void updateMapBounds(LatLngBounds latLngBounds){
            if(latLngBounds != null && latLngBounds.isValid()){
                CameraUpdate cameraUpdate = CameraUpdateFactory
                        .newLatLngBoundsRect(latLngBounds, paddingHorizontal, paddingHorizontal,
                                TOP, paddingVerticalBottom + DensityUtils.dp2px(mContext, BOTTOM));
                mtMap.animateCamera(cameraUpdate);
            }

    }

    /**
     * Separate boarding or alighting icon, used only when clustering is off. Unparseable
     * coordinates draw nothing.
     */
    private void drawMarker(String latLngStr, boolean isOnbus, int zOrder) {
        if (mtMap == null || LocationUtils.parseLatLng(latLngStr) == null) {
            return;
        }

        View view;
        if (isOnbus) {
            view = MarkerViewFactory.createView(mContext, R.drawable.ic_take_on);
        } else {
            view = MarkerViewFactory.createView(mContext, R.drawable.ic_take_off);
        }

        Marker marker = mtMap.addMarker(new MarkerOptions()
                .position(LocationUtils.parseLatLng(latLngStr))
                .anchor(0.5f, 0.5f)
                .zIndex(zOrder)
                .icon(BitmapDescriptorFactory.fromView(view)));

        MarkerOverlay markerOverlay = new MarkerOverlay(marker);
        markerOverlay.width = view.getWidth();
        markerOverlay.height = view.getHeight();
        mMarkerList.add(markerOverlay);
    }

    /**
     * The start flag (z 200) and the end marker (z 201) are anchored at their bottom center so the
     * pin tip touches the point. The end marker shows the store front picture when a small picture
     * URL exists, and the plain end icon otherwise.
     */
    private void drawFlagMarker(String startString, String endString) {
        if (mtMap == null) {
            return;
        }

        View view = MarkerViewFactory
                .createView(mContext, R.drawable.ic_start_marker);
        Marker startMarker = mtMap.addMarker(new MarkerOptions()
                .position(LocationUtils.parseLatLng(startString))
                .anchor(0.5f, 1)
                .zIndex(200)
                .icon(BitmapDescriptorFactory.fromView(view)));
        MarkerOverlay markerOverlay = new MarkerOverlay(startMarker);
        markerOverlay.width = view.getWidth();
        markerOverlay.height = view.getHeight();
        markerOverlay.anchorY = 1;
        markerOverlay.tag = "";
        mMarkerList.add(markerOverlay);

        final MarkerOptions endOptions = new MarkerOptions()
                .position(LocationUtils.parseLatLng(endString))
                .anchor(0.5f, 1)
                .zIndex(201)
                .infoWindowEnable(false);

        if (mFrontAndCommentsResult != null && mFrontAndCommentsResult.getFronts() != null
                && mFrontAndCommentsResult.getFronts().size() > 0
                && mFrontAndCommentsResult.getFronts().get(0) != null
                && !TextUtils.isEmpty(mFrontAndCommentsResult.getFronts().get(0).getSmallPicUrl())) {

            // onPrepareLoad draws a front frame without a picture. onBitmapLoaded removes the
            // tagged end markers and draws again with the bitmap. Both loaded callbacks return
            // early when the activity is finishing.
            BaseTarget target = new BaseTarget() {
                @Override
                public void getSize(SizeReadyCallback sizeReadyCallback) {
                    super.getSize(sizeReadyCallback);
                    if (isFinishing()) {
                        return;
                    }
                    int size = DensityUtils.dp2px(TransitRouteActivity.this, 50);
                    sizeReadyCallback.a(size, size);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    drawTipMark(mFrontAndCommentsResult, endOptions, null);
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        clearEndMarker();
                        drawTipMark(mFrontAndCommentsResult, endOptions, bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };

            // The target is kept in a field so it stays reachable while the picture is loading.
            endMarkerTarget = target;
            Picasso.i(mContext)
                    .c(mFrontAndCommentsResult.getFronts().get(0).getSmallPicUrl()).a(target);
        } else {
            BitmapDescriptor fromView = BitmapDescriptorFactory
                    .fromView(MarkerViewFactory.createView(mContext, R.drawable.ic_end_marker));
            Marker endMarker = mtMap.addMarker(endOptions.icon(fromView));
            // The tag lets clearEndMarker find this marker.
            endMarker.setObject(NORMAL_MARKER_TAG);

            MarkerOverlay overlay = new MarkerOverlay(endMarker);
            overlay.width = view.getWidth();
            overlay.height = view.getHeight();
            overlay.anchorY = 1;
            overlay.tag = "";
            mMarkerList.add(overlay);
        }
    }

    /**
     * The frame style depends on whether comments exist. Exposure is reported only when a real
     * bitmap is drawn, with markertype "1" when there are comments and "2" when there are none, so
     * the placeholder draw is not counted.
     */
    private void drawTipMark(FrontAndCommentsResult frontAndCommentsResult, MarkerOptions endOptions, Bitmap bitmap) {
        boolean hasComments = false;
        if (frontAndCommentsResult.getComments() != null && frontAndCommentsResult.getComments().size() > 0) {
            hasComments = true;
        }

        View view = MarkerViewFactory.createFrontView(mContext, bitmap,
                R.drawable.unity_front_frame_red, R.drawable.unity_front_frame_tip, hasComments);
        BitmapDescriptor fromView = BitmapDescriptorFactory.fromView(view);
        Marker endMarker = mtMap.addMarker(endOptions.icon(fromView));
        if(endMarker != null){
            endMarker.setObject(STORE_FRONT_IMAGE);
            MarkerOverlay overlay1 = new MarkerOverlay(endMarker);
            overlay1.width = view.getWidth();
            overlay1.height = view.getHeight();
            overlay1.anchorY = 1;
            mMarkerList.add(overlay1);

            if(bitmap != null){
                HashMap<String, Object> params = new HashMap<>();
                params.put("markertype",hasComments ? "1" : "2");
                RouteStatistics.instance.trackExpose(mMapSource, "", null, params);
            }
        }
    }

    /**
     * Removes every marker tagged as an end marker from the map, so the pictured marker replaces
     * the placeholder or plain one. The overlays stay in mMarkerList until the next
     * clearLineAndMarker.
     */
    private void clearEndMarker() {
        if (mMarkerList == null || mMarkerList.size() <= 0) {
            return;
        }

        for (MarkerOverlayBase overlay : mMarkerList) {
            if (overlay != null && overlay.marker != null) {
                Marker marker = overlay.marker;
                if (marker.getObject() == null || !(marker.getObject() instanceof String)) {
                    continue;
                }
                if (TextUtils.equals(NORMAL_MARKER_TAG,  (String) marker.getObject())
                        || TextUtils.equals(STORE_FRONT_IMAGE, (String) marker.getObject())) {
                    marker.remove();
                }
            }
        }
    }

    /**
     * Small start and end dots anchored at the center, with z 198 and 199, placed at the route's
     * first and last drawn points. The flags from drawFlagMarker sit above them.
     */
    public void updateStartEndMarker(LatLng start, LatLng end) {
        if (mtMap == null) {
            return;
        }

        if (start != null) {
            View startView = MarkerViewFactory
                    .createView(mContext, R.drawable.icon_map_startpoint);
            Marker startMarker = mtMap.addMarker(new MarkerOptions()
                    .position(start)
                    .anchor(0.5f, 0.5f)
                    .zIndex(198)
                    .icon(BitmapDescriptorFactory.fromView(startView)));

            MarkerOverlay startOverlay = new MarkerOverlay(startMarker);
            startOverlay.width = startView.getWidth();
            startOverlay.height = startView.getHeight();
            startOverlay.tag = "";
            mMarkerList.add(startOverlay);
        }

        if (end != null) {
            View endView = MarkerViewFactory
                    .createView(mContext, R.drawable.icon_map_endpoint);
            Marker endMarker = mtMap.addMarker(new MarkerOptions()
                    .position(end)
                    .anchor(0.5f, 0.5f)
                    .zIndex(199)
                    .icon(BitmapDescriptorFactory.fromView(endView)));
            MarkerOverlay endOverlay = new MarkerOverlay(endMarker);
            endOverlay.width = endView.getWidth();
            endOverlay.height = endView.getHeight();
            endOverlay.tag = "";
            mMarkerList.add(endOverlay);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Automatic page view tracking is turned off, and the page view is written here with the
        // map source and AB group before super.onResume.
        Statistics.disableAutoPV(pageInfoKey);
        mCid = "";
        HashMap<String, Object> val = new HashMap<String, Object>();
        val.put("mapsource", mMapSource);
        val.put("carab", "" + MapStatistics.carAbGroup);

        Statistics.getChannel("ditu").writePageView(pageInfoKey,
                mCid, val);
        Analytics2.bindPage(pageInfoKey);

        // The feedback entry is reported as seen only when the panel is not expanded, which
        // matches the panel listener's report on leaving the expanded state.
        if (mCurrentPanelState != PanelState.EXPANDED) {
            feedbackEntryDisplay();
        }
        super.onResume();
        if (mTransitEtaManager != null) {
            mTransitEtaManager.resume();
        }


        if ((problemFeedbackDialog != null) && problemFeedbackDialog.isShowing()) {
            problemFeedbackDialog.onHostResume();
        }
    }


    /**
     * These helpers all send routetype "2" with the map source and render type. mvReport and
     * mcReport set map-render again before sending, so callers may pass null.
     */
    public void feedbackEntryDisplay() {
        HashMap<String, Object> val = new HashMap<String, Object>();
        val.put("routetype", "2");
        val.put("tab_name", "");
        val.put("mapsource", mMapSource);
        val.put("map-render", this.getStatisticType());
        mvReport("", val);
    }

    public void feedbackTypeClick(String feedbackType) {
        HashMap<String, Object> val = new HashMap<String, Object>();
        val.put("routetype", "2");
        val.put("tab_name", "");
        val.put("mapsource", mMapSource);
        val.put("feedback_type", feedbackType);
        val.put("map-render", this.getStatisticType());

        mcReport("", val);
    }

    private void feedbackViewTypeClick(String feedbackType) {
        HashMap<String, Object> val = new HashMap<String, Object>();
        val.put("routetype", "2");
        val.put("tab_name", "");
        val.put("mapsource", mMapSource);
        val.put("map-render", this.getStatisticType());

        mcReport(feedbackType, val);
    }

    private void feedbackPageContentClick(String feedbackType, String rankNum) {
        HashMap<String, Object> val = new HashMap<String, Object>();
        val.put("routetype", "2");
        val.put("tab_name", "");
        val.put("mapsource", mMapSource);
        val.put("feedback_type", feedbackType);
        val.put("map-render", this.getStatisticType());
        mcReport(rankNum, val);
    }

    public void mvReport(String cid, HashMap<String, Object> val) {
        if(val ==null){
            val = new HashMap<>();
        }
        val.put("map-render", this.getStatisticType());
        Analytics2.reportView(cid, val);

    }

    public void mcReport(String reportCid, HashMap<String, Object> val) {
        if (val == null) {
            val = new HashMap<>();
        }

        val.put("map-render", this.getStatisticType());
        Analytics2.reportClick(reportCid, val);

    }

    /**
     * Clustering is cleared before super.onDestroy. The shared RouteDataStore is cleared after it,
     * so a later recreation finds no route data.
     */
    @Override
    public void onDestroy() {
        clearCluster();
        super.onDestroy();
        RouteDataStore.getInstance().clear();
        if (mTransitEtaManager != null) {
            mTransitEtaManager.stop();
        }

        if (problemFeedbackDialog != null && problemFeedbackDialog.isShowing()) {
            problemFeedbackDialog.dismiss();
            problemFeedbackDialog = null;
        }

        // Cancels a pending image upload so that its callback does not send a report after the
        // screen is gone.
        if (mImgUploadTask != null && !mImgUploadTask.isCancelled()) {
            try {
                mImgUploadTask.cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTransitEtaManager != null) {
            mTransitEtaManager.stop();
        }
    }

    /**
     * Clears cluster and collision state first, then removes every line and marker from the map,
     * and then empties both lists. Each redraw in updatePolyLine starts from this.
     */
    public void clearLineAndMarker() {
        clearCluster();

        if (mPolylineList != null && mPolylineList.size() > 0) {
            for (Polyline polyline : mPolylineList) {
                if (polyline != null) {
                    polyline.remove();
                }
            }
        }

        if (mMarkerList != null && mMarkerList.size() > 0) {
            for (MarkerOverlay overlay : mMarkerList) {
                if (overlay != null) {
                    overlay.marker.remove();
                }
            }
        }

        if (mPolylineList != null) {
            mPolylineList.clear();
        }

        if (mMarkerList != null) {
            mMarkerList.clear();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backIV) {
            finish();
        } else if (id == R.id.my_location) {
            triggerOnceLocate(true);
        }
    }

    /**
     * Centers on the location saved by onLoadComplete, not on this result. The center is offset by
     * half the panel-covered height so the point sits in the visible part of the map. For example,
     * a height of 2000 with the panel at y 1000 gives an offset of 500.
     */
    @Override
    public void onOnceLocateComplete(PrivacyLocation result) {
        super.onOnceLocateComplete(result);


        if (this.currentLocation != null) {
            LatLng location = new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude());
            CameraUpdate update = CameraUpdateFactory.newLatLng(CameraUtils.getOffsetLatLng(mtMap, location, (contentViewHeight - (int) dragView.getY()) / 2));

            mtMap.animateCamera(update, Constants.MAP_ANIM_TIME, null);
        }

    }

    // 为底部弹出面板添加监听器
    private void addPanelLister() {
        slidingLayout.addPanelSlideListener(new PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset, int top) {
                updateLocationY();
            }

            // Repeated states are ignored. Leaving the expanded state reports the feedback entry
            // view. Each state then sets the camera padding, the background, the title visibility
            // and the bus card fade, and finally resizes the panel header.
            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
                if (mCurrentPanelState == newState) {
                    return;
                }
                if (mCurrentPanelState == PanelState.EXPANDED && newState != PanelState.EXPANDED) {
                    feedbackEntryDisplay();
                }
                if (newState == PanelState.ANCHORED) {
                    LogUtils.debug("anchor showbuscard:true," + transitCardTV.getAlpha());
                    if (mCurrentPanelState == PanelState.COLLAPSED) {
                        showBusCard(true);
                    }
                    mCurrentPanelState = PanelState.ANCHORED;
                    paddingVerticalBottom = (int) mSlidingLayoutPartlyHeight;
                    // A walk request made while expanded is honoured here. Otherwise the whole
                    // route is fitted and the walk bounds are dropped.
                    if (mIsWalkConfirm && mWalkBounds != null) {
                        updateMapBounds(mWalkBounds);
                    } else {
                        updateMapBounds(mLatLngBounds);
                        mWalkBounds = null;
                    }
                    mIsWalkConfirm = false;
                    dragView.setBackgroundResource(R.drawable.top_corner_white_bg);
                    setViewVisible(false);
                } else if (newState == PanelState.COLLAPSED) {
                    showBusCard(false);
                    mCurrentPanelState = PanelState.COLLAPSED;
                    paddingVerticalBottom = slidingHeaderView.getHeight();
                    // When collapsed, the camera keeps fitting the walk bounds if one is still
                    // set, and the whole route otherwise.
                    updateMapBounds(mWalkBounds == null ? mLatLngBounds : mWalkBounds);
                    StatusBarUtils.setStatusBarColor(TransitRouteActivity.this, ContextCompat.getColor(mContext, R.color.transparent));
                    dragView.setBackgroundResource(R.drawable.top_corner_white_bg);
                    setViewVisible(false);
                } else if (newState == PanelState.EXPANDED) {
                    LogUtils.debug("expand showbuscard:true," + transitCardTV.getAlpha());
                    if (mCurrentPanelState == PanelState.COLLAPSED) {
                        showBusCard(true);
                    }
                    mCurrentPanelState = PanelState.EXPANDED;
                    dragView.setBackgroundResource(R.drawable.white_bg);
                    setViewVisible(true);
                } else {
                    dragView.setBackgroundResource(R.drawable.top_corner_white_bg);
                    setViewVisible(false);
                }
                requestViewPagerHeight();

            }
        });

        // Tapping the panel cycles anchored → expanded → collapsed → anchored.
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slidingLayout.getPanelState() == PanelState.ANCHORED) {
                    slidingLayout.setPanelState(PanelState.EXPANDED);
                } else if (slidingLayout.getPanelState() == PanelState.EXPANDED) {
                    slidingLayout.setPanelState(PanelState.COLLAPSED);
                } else if (slidingLayout.getPanelState() == PanelState.COLLAPSED) {
                    slidingLayout.setPanelState(PanelState.ANCHORED);
                }
            }
        });
    }


    private void addOnPageChangeListener() {
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Switching plans redraws the map, drops the walk bounds, rebinds the list and scrolls
            // it to the top. The header height is then remeasured outside the try, so it runs even
            // if drawing throws.
            @Override
            public void onPageSelected(int position) {
                try {
                    setFishFrameVisible(false);
                    updatePolyLine(position);
                    mWalkBounds = null;
                    updateLineDetails(position, false);
                    mContentRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                requestViewPagerHeight();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Builds one cluster manager per station group, each with the shared cluster distance,
     * center-anchored rendering and a common cluster icon. Each manager's finish listener adds to
     * the field index, and once all groups are done the items are collected and passed to
     * collision detection.
     */
    private void initClusterManager(final List<List<StationMarkerModel>> clusterItemGroup) {
        if (clusterItemGroup == null || clusterItemGroup.size() == 0) {
            return;
        }
        clusterManagers.clear();
        clusterMarkers.clear();
        // Resets the finish counter, because the listeners compare it with the number of groups to
        // know when the last manager finishes.
        index = 0;
       try{ for (int i = 0; i < clusterItemGroup.size(); i++) {
            List<StationMarkerModel> markerList = clusterItemGroup.get(i);
            if(markerList == null || markerList.size() == 0){
                continue;
            }
            ClusterAlgorithm<StationMarkerModel> clusterAlgorithm = new ClusterAlgorithm<>(true);
            ClusterAlgorithm.clusterDistance = (int) getResources().getDimension(R.dimen.transit_cluster_distance);
            ClusterManager.ClusterManagerBuilder<StationMarkerModel> builder = new ClusterManager.ClusterManagerBuilder<>(this, mapView);
            ClusterManager<StationMarkerModel> clusterManager = builder.setAlgorithm(clusterAlgorithm).setClusterType(2).build();
            clusterManagers.add(clusterManager);
            clusterManager.setRenderEnabled(true);
            if(clusterManager.render != null  && clusterManager.render instanceof ClusterMarkerRender){
                ((ClusterMarkerRender)clusterManager.render).x = 0.5f;
                ((ClusterMarkerRender)clusterManager.render).y = 0.5f;
            }
            ClusterManager.ClusterIconProvider<StationMarkerModel> provider = new ClusterManager.ClusterIconProvider<StationMarkerModel>() {

                @Override
                public BitmapDescriptor getIcon(ClusterItem<StationMarkerModel> item) {
                    View view = MarkerViewFactory.createView(mContext, R.drawable.unity_icon_station_cluster);
                    return BitmapDescriptorFactory.fromView(view);
                }
            };
            clusterManager.setClusterIconProvider(provider);
            clusterManager.finishListener = new ClusterManager.ClusterFinishListener() {
                @Override
                public void onClusterFinish() {
                    index++;
                    LogUtils.debug("devtrace onclusterfinish:" + index + "," + clusterItemGroup.size());
                    // The items are collected from the last manager to the first, copied into
                    // mLastClusterMarkers for later pans, and the working list is emptied after
                    // detection.
                    if (index == clusterItemGroup.size()) {
                        index = 0;
                        LogUtils.debug("devtrace start add item and detect");
                        for (int i = clusterManagers.size() - 1; i >= 0; i--) {
                            ClusterManager singleManager = clusterManagers.get(i);
                            if (singleManager.clusterItems != null) {
                                Iterator<ClusterItem> iterator = singleManager.clusterItems.iterator();
                                while (iterator.hasNext()) {
                                    ClusterItem item = iterator.next();
                                    clusterMarkers.add(item);
                                }
                            }
                        }
                        mLastClusterMarkers.clear();
                        mLastClusterMarkers.addAll(clusterMarkers);
                        LogUtils.debug("" + clusterMarkers.size());
                        startDetect(mLastClusterMarkers);
                        clusterMarkers.clear();
                    }
                }
            };
            clusterManager.clearItems();
            clusterManager.addItems(markerList);
        }}catch (Exception e){

        }
    }

    /**
     * clusterMarkers collects items while the managers finish. mLastClusterMarkers keeps the last
     * complete set so that onCameraChangeFinish can run detection again after a pan.
     */
    public List<ClusterItem> clusterMarkers = new ArrayList<>();
    public List<ClusterItem> mLastClusterMarkers = new ArrayList<>();

    /**
     * The visible region runs from the top right at (screenWidth, 0) to the bottom left just above
     * the panel. For example, a height of 2000 with 1000 px of padding gives y 1000. When a
     * location is known, a box the size of the user icon, converted to degrees and centered on it,
     * is added as a search bound.
     */
    private void startDetect(List<ClusterItem> markerList) {
        if (markerList == null || markerList.size() == 0) {
            return;
        }
        if (mCollisionManger != null) {
            mCollisionManger.setVisibleRegion(new Point(screenWidth, 0), new Point(0, contentViewHeight - paddingVerticalBottom));
            List<SearchBounds> searchBoundsList = new ArrayList<>();
            if (mtMap.getProjection() != null && currentLocation != null) {
                double userWidth = CameraUtils.widthToDegrees(mtMap, locationStyle.getMyLocationIcon().getWidth());
                double userHeight = CameraUtils.heightToDegrees(mtMap, locationStyle.getMyLocationIcon().getHeight());
                searchBoundsList.add(new SearchBounds(currentLocation.getLongitude() - userWidth / 2, currentLocation.getLongitude() + userWidth / 2,
                        currentLocation.getLatitude() - userHeight / 2, currentLocation.getLatitude() + userHeight / 2));
            }
            mCollisionManger.searchBounds = searchBoundsList;
            mCollisionManger.markers = mMarkerList;
            mCollisionManger.polylines = mPolylineList;
            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.transit_marker_name_padding);
            mCollisionManger.padding = new int[]{padding, padding, padding, padding};
            mCollisionManger.detect(generateItems(markerList));
        }

    }

    /**
     * Turns cluster results into collision items. A group contributes its representative
     * StationMarkerModel, a bare StationMarkerModel is used as it is, and anything else is
     * skipped. Every item is center-anchored.
     */
    private List<CollisionItem> generateItems(List<ClusterItem> markerOverlays) {
        List<CollisionItem> loadItems = new ArrayList<>();
        for (int i = 0; i < markerOverlays.size(); i++) {
            ClusterItem clusterItem = markerOverlays.get(i);
            StationMarkerModel clusterMarkerItem = null;
            if (clusterItem != null) {
                if (clusterItem instanceof ClusterMarkerGroup) {
                    clusterMarkerItem = (StationMarkerModel) clusterItem.getItem();
                } else if ((Object) clusterItem instanceof StationMarkerModel) {
                    clusterMarkerItem = (StationMarkerModel) (Object) clusterItem;
                }
            }
            if (clusterMarkerItem == null) {
                continue;
            }
            CollisionMarkerItem markerItem = new CollisionMarkerItem(clusterMarkerItem.position, clusterMarkerItem.lineTitle, clusterMarkerItem.up);
            markerItem.color = clusterMarkerItem.color;
            markerItem.icon = clusterMarkerItem.icon;
            markerItem.zIndex = clusterMarkerItem.zIndex;
            markerItem.anchorX = 0.5f;
            markerItem.anchorY = 0.5f;
            loadItems.add(markerItem);
        }
        return loadItems;
    }

    /**
     * Clears the collision manager and, for each cluster manager, its groups, icons, items and
     * finish listener, so callbacks from an old plan stop, and then empties the manager list.
     */
    private void clearCluster() {
        if (mCollisionManger != null) {
            mCollisionManger.clear();
        }

        if (clusterManagers != null) {
            for (ClusterManager clusterManager : clusterManagers) {
                if (clusterManager == null) {
                    continue;
                }
                if (clusterManager.markerGroup != null) {
                    clusterManager.markerGroup.clear();
                }
                if (clusterManager.iconProvider != null) {
                    clusterManager.iconProvider.clear();
                }
                clusterManager.clusterItems.clear();
                clusterManager.clearItems();
                clusterManager.finishListener = null;
                clusterManager.setCameraIdleFinish(false);
            }
            clusterManagers.clear();
        }
    }


    /**
     * Fades the bus card in or out over 350 ms. It does nothing without a URL, or when the alpha
     * already matches the target.
     */
    public void showBusCard(boolean show) {
        if (TextUtils.isEmpty(mBusCardUrl)) {
            return;
        }
        ObjectAnimator objectAnimator = null;
        if (show) {
            if (transitCardTV.getAlpha() == 1.0f) {
                return;
            }
            objectAnimator = ObjectAnimator.ofFloat(transitCardTV, "alpha", 0.0f, 1.0f);
        } else {
            if (transitCardTV.getAlpha() == 0.0f) {
                return;
            }
            objectAnimator = ObjectAnimator.ofFloat(transitCardTV, "alpha", 1.0f, 0.0f);
        }
        objectAnimator.setDuration(350);
        objectAnimator.start();
    }

    public void setBusCardVisible(boolean visible) {
        transitCardTV.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition != null) {
            float offset = Math.abs(cameraPosition.zoom - mLastZoomLevel);
            if (offset != 0) {
            } else if (Math.abs(cameraPosition.target.latitude - mLastCenterLatlng.latitude) > 0.000005 ||
                    Math.abs(cameraPosition.target.longitude - mLastCenterLatlng.longitude) > 0.000005) {
                startDetect(mLastClusterMarkers);
            }
            mLastCenterLatlng = cameraPosition.target;
            mLastZoomLevel = cameraPosition.zoom;
        }

        if (clusterManagers != null) {
            for (ClusterManager clusterManager : clusterManagers) {
                if (clusterManager == null) {
                    continue;
                }
                clusterManager.onCameraChangeFinish(cameraPosition);
            }
        }
    }

    /**
     * The button follows the panel only while the panel top is below the anchor height, staying
     * mLocationMarginBottom above it. For example, a panel at y 1400 with a 150 px margin puts the
     * button at 1350.
     */
    private void updateLocationY() {
        if (originalLocationIVY == 0) {
            originalLocationIVY = myLocate.getY();
        }
        if (dragView.getY() <= mSlidingLayoutPartlyHeight) {
            return;
        }
        float y = dragView.getY() - mLocationMarginBottom;
        myLocate.setY(y);
    }

    @Override
    public void onLoadSuccess(List<BannerItem> list) {
        OnOffConfig configData = ConfigManager.INSTANCE.getOnOffData(mContext);
        boolean isNeedShow = false;
        if (configData.getBanners() != null) {
            isNeedShow = configData.getBanners().getTransitdetail() == 1;
        }
        List<BannerItem> showItem = new ArrayList<>();
        showItem.add(list.get(0));
        if (mTransitDetailAdapter != null) {
            mTransitDetailAdapter.setBanner(isNeedShow, showItem);
            mTransitDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFailed() {
        if (mTransitDetailAdapter != null) {
            mTransitDetailAdapter.setBanner(false, null);
            mTransitDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getLocationPrivacyBusinessId() {
        return "";
    }

    @Override
    public boolean shouldSaveMapState() {
        return true;
    }

    @Override
    public boolean useContinueLocation() {
        return true;
    }
}
