/*
 * Abstract base fragment for a route-planning map screen: it reads launch arguments, subscribes to
 * DataCenter channels and turns their events into route redraws, marker or polyline selection and
 * camera moves. updateRoute and refreshRoute check the start and end strings and the network
 * state, then hand off to the subclass's searchRoute; subclasses supply route drawing, bottom
 * info, clearData and the taxi and bicycle handling. Every marker and polyline put on the map is
 * recorded in mMarkerList, mPolylineList or mPolylineRoadNameList so clearLineAndMarker can remove
 * it, and the collision manager shares those same lists. initClickListener must run on the
 * inflated view before updateState, moveCamera or moveToMyLocation, which use views it assigns. A
 * handler message posted after each clear ends arrive-time label detection.
 */
package com.meituan.sankuai.map.unity.lib.base;

import androidx.lifecycle.Observer;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.collision.CollisionItem;
import com.meituan.sankuai.map.unity.lib.collision.CollisionManager;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.common.DataCenter;
import com.meituan.sankuai.map.unity.lib.manager.privacy.OnceLocationComponent;
import com.meituan.sankuai.map.unity.lib.manager.privacy.OnceLocationComponent.OnceLocateCallback;
import com.meituan.sankuai.map.unity.lib.manager.privacy.PrivacyLocation;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.Direction;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;
import com.meituan.sankuai.map.unity.lib.modules.route.model.PointGatherModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiState;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkUtils;
import com.meituan.sankuai.map.unity.lib.overlay.MarkerOverlay;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.IntentUtils;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils;
import com.meituan.sankuai.map.unity.lib.utils.MarkerViewFactory;
import com.meituan.sankuai.map.unity.lib.utils.NoDoubleClickListener;
import com.meituan.sankuai.map.unity.lib.utils.ToastUtils;
import com.meituan.sankuai.map.unity.lib.views.ExceptionView;
import com.meituan.sankuai.map.unity.lib.views.TacticsView;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.youxuan.R;
import com.squareup.picasso.BaseTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.SizeReadyCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseRouteMapViewFragment extends BaseMapViewFragment implements ExceptionView.OnExceptionClickListener {

    /**
     * Load states consumed by updateState; LOADING_NO_BOTTOM is chosen when only one of start or
     * end is known, hiding the bottom panels and the refresh button.
     */
    public static final int LOADING = 1;
    public static final int LOADING_FAILED = 2;
    public static final int LOADING_SUCCESS = 3;
    public static final int LOADING_NO_BOTTOM = 4;
    /**
     * Keys of the DataCenter channels observed in initDataCenter; STORE_FRONT_IMAGE and
     * NORMAL_MARKER_TAG are also set as marker objects, which lets clearEndMarker and the
     * marker-click observer recognise end markers.
     */
    public static final String POLYLINE_CLICK = "poly_line_click";
    public static final String MARKER_CLICK = "marker_click";
    public static final String STORE_FRONT_IMAGE = "store_front_image";
    public static final String NORMAL_MARKER_TAG = "normal_marker_tag";
    public static final String ON_CAMERA_CHANGE_FINISH = "on_camera_change_finish";
    public static final String ORIGIN_CITY_ID = "city_id";

    /**
     * Filled from the OVERSEA_TAG argument in onCreate; false when there are no arguments.
     */
    public boolean isOverSea;
    public static final String OVERSEA_TAG = "oversea_tag";
    public static final String BICYCLE_VALID_CHANGED = "bicycle_valid_changed";
    public static final String TAXI_COST_CHANGED = "taxi_cost_changed";
    /**
     * Area the camera fits in moveCamera; while it is null moveCamera does nothing.
     * moveStartEndToCenter sets it from the start and end points.
     */
    public LatLngBounds mLatLngBounds;
    public View tacticsFistLine;
    public View tacticsSecLine;
    public TacticsView singleTacticsView;
    public View tacticsContainer;
    public ExceptionView routeException;
    public TextView routeOperation;
    public TextView startNavigation;

    public OnceLocationComponent mOnceLocationComponent;
    public OnceLocationComponent mRefreshLocationComponent;
    public View bottomBannerContainer;
    public static final String START_END_CHANGED = "start_end_changed";
    /**
     * Filled by initClickListener with the first, second and third tactic views in that order, so
     * a list index equals the route index passed to tacticsClick and updateRoute.
     */
    public List<TacticsView> mTacticsViews = new ArrayList<>();
    public View reportErrorView;
    public int hornConfigMapType = -1;
    /**
     * Route lines in the order they were appended by drawTexturePolyLine; clickPolyline turns a
     * clicked line's position here into a tactic index, so lines must be appended in route-index
     * order.
     */
    public List<Polyline> mPolylineList = new ArrayList<>();
    /**
     * Transparent road-name lines from drawRoadNamePolyline; their position is also read as a
     * tactic index when one is clicked.
     */
    public List<Polyline> mPolylineRoadNameList = new ArrayList<>();
    public String routeFrom;
    public static final String CANCELL_DOWNLOAD = "cancell_download";
    public static final int ARRIVE_TIME_MARKER = 1;
    /**
     * Overlays of every start, end and flag marker on the map; the collision manager receives this
     * same list object, so clearing it here also empties its view.
     */
    public List<MarkerOverlay> mMarkerList = new ArrayList<>();
    /**
     * Camera padding in pixels, loaded from dimension resources in onCreate and used by
     * moveCamera.
     */
    public int paddingTop = 0;
    public int paddingHorizontal = 0;
    public int paddingBottom = 0;
    public View myLocationView;
    public View refreshView;
    public LinearLayout mBottomTotalContainer;
    public HashMap<String, Object> uploadParams = new HashMap<>();
    public static final String KEY_FROM = "key_from";
    /**
     * Location strings parsed by LocationUtils.parseLatLng; an empty value means that end of the
     * route is not set, which drives the branches in updateRoute, refreshRoute and
     * onHiddenChanged.
     */
    public String startPoint;
    public String endPoint;
    public int mTheme = 0;
    public String routeSource;
    /**
     * Set true by refreshRoute and refreshRouteAndCardInfo and false by updateRoute, so code
     * running in searchRoute can tell a refresh from a fresh search.
     */
    public boolean isRefreash = false;
    /**
     * True only while reTryClicked's synchronous updateRoute call runs.
     */
    public boolean isRetry = false;
    public Object routeList;//用于截屏
    public static final String MAP_SOURCE = "map_source";
    /**
     * Index of the selected route; moveCamera passes it to drawPolyline.
     */
    public int mSelected = 0;
    public String mMapSource;
    public View mFishFrame;
    /**
     * Stays true until the first animated camera move in moveCamera finishes or is cancelled;
     * tactic taps are ignored until then.
     */
    public boolean mIsFirstRoute = true;
    public static final String DESTINATION_LOCATION = "destination";
    /**
     * Text for the arrive-time label at the destination; startArriveTimeDetect needs this and
     * desArriveTime to be non-empty or it stops detection instead.
     */
    public String desAddressName = null;
    public String desArriveTime = null;
    /**
     * Created lazily by startArriveTimeDetect and released and nulled by stopArriveTimeDetect, so
     * a new one is built after each stop.
     */
    public CollisionManager mCollisionManger = null;
    /**
     * On ARRIVE_TIME_MARKER the label text is dropped and detection stopped; returning true marks
     * every message as handled, so Handler.handleMessage is not called.
     */
    public final Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == ARRIVE_TIME_MARKER) {
                desAddressName = null;
                desArriveTime = null;
                stopArriveTimeDetect();
            }
            return true;
        }
    };
    /**
     * Handler(Callback) binds to the Looper of the thread that builds the fragment; pending
     * messages are dropped in onDestroy.
     */
    public final Handler mArriveTimeHandler = new Handler(mCallback);
    public static final String PAGE_INFO_KEY = "page_info_key";
    public String mPageInfoKey;
    /**
     * Holds "width,height" of the end view from updateStartEndMarker, for example "60,80", and is
     * copied into each collision item; empty until that method draws an end marker.
     */
    public String bound = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional; without them the over-sea flag, page key, map source and origin
        // keep their defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isOverSea = bundle.getBoolean(OVERSEA_TAG);
            mPageInfoKey = bundle.getString(PAGE_INFO_KEY);
            mMapSource = bundle.getString(MAP_SOURCE);
            routeFrom = bundle.getString(KEY_FROM);
        }
        // Replaces the -1 default with the configured map type.
        hornConfigMapType = ConfigManager.INSTANCE.getMapType();

        // PreferenceHelper is initialised with the host activity, and mTheme becomes 1, only when
        // the fragment is attached.
        if (getActivity() != null) {
            PreferenceHelper.init(getActivity());
            mTheme = 1;
        }
        paddingHorizontal = getResources().getDimensionPixelOffset(R.dimen.padding_hor);
        paddingTop = getResources().getDimensionPixelOffset(R.dimen.padding_ver);
        paddingBottom = getResources().getDimensionPixelOffset(R.dimen.padding_ver_bottom);
    }

    /**
     * Route type code; getTabName maps it to a tab label, and feedbackEntryReport skips reports
     * when it is 2.
     */
    public int mType;

    /**
     * Registers every observer with this fragment as LifecycleOwner, so LiveData-style delivery
     * follows the fragment's lifecycle; it is called from onCreateView.
     */
    public void initDataCenter() {
        DataCenter.getInstance().with(TAXI_COST_CHANGED, TaxiState.class).observe(this, new Observer<TaxiState>() {
            @Override
            public void onChanged(@Nullable TaxiState taxiState) {
                if (taxiState != null) {
                    updateTaxiCost(taxiState);
                }
            }
        });
        // After subscribing, any TaxiState already stored on the channel is also applied directly,
        // so a cost published before this fragment existed is shown.
        if ((DataCenter.getInstance().with(TAXI_COST_CHANGED, TaxiState.class) != null) &&
                ((DataCenter.getInstance().with(TAXI_COST_CHANGED, TaxiState.class).getValue()) != null)) {
            TaxiState taxiState = DataCenter.getInstance().with(TAXI_COST_CHANGED, TaxiState.class).getValue();
            if (taxiState != null) {
                updateTaxiCost(taxiState);
            }
        }

        DataCenter.getInstance().with(BICYCLE_VALID_CHANGED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean valid) {
                if (valid != null) {
                    bicycleValidChanged(valid);
                }
            }
        });

        // New start and end points are always stored, but a route is searched only while visible;
        // a hidden fragment picks them up in onHiddenChanged when shown.
        DataCenter.getInstance().with(START_END_CHANGED, PointGatherModel.class).observe(this, new Observer<PointGatherModel>() {
            @Override
            public void onChanged(@Nullable PointGatherModel pointGatherModel) {
                if (pointGatherModel != null) {
                    startPoint = pointGatherModel.getStartPoint();
                    endPoint = pointGatherModel.getEndPoint();
                    if (isVisible()) {
                        updateRoute();
                    }

                }
            }
        });

        // Clicks are dropped while hidden or when isPolylineClickEnable is false; the route lines
        // are searched first and the road-name lines only when no route line matches.
        DataCenter.getInstance().with(POLYLINE_CLICK, Polyline.class).observe(this, new Observer<Polyline>() {
            @Override
            public void onChanged(@Nullable Polyline polyline) {
                if (isHidden() || !isPolylineClickEnable()) {
                    return;
                }
                if (!clickPolyline(polyline, mPolylineList)) {
                    clickPolyline(polyline, mPolylineRoadNameList);
                }

            }
        });
        DataCenter.getInstance().with(MARKER_CLICK, Marker.class).observe(this, new Observer<Marker>() {
            @Override
            public void onChanged(@Nullable Marker marker) {
                if (isHidden()) {
                    return;
                }
                // A click on the store-front marker, while visible, reports a bubble click and
                // opens the front image viewer; every other marker, including null, goes to
                // onMarkerClick.
                if (marker != null && marker.getObject() != null && marker.getObject() instanceof String) {
                    if (TextUtils.equals(STORE_FRONT_IMAGE, (String)marker.getObject()) && isVisible()) {
                        bubbleReport(1, 0);
                        // Casts the host to MainRouteActivity, so this path requires that host.
                        IntentUtils.openFrontImage(getContext(), ((MainRouteActivity) getActivity()).getFrontImage(),
                                "", "", mMapSource, "", "");
                        return;
                    }
                }
                onMarkerClick(marker);
            }
        });
        // A new front-image value redraws the end marker so it can switch to the picture frame.
        DataCenter.getInstance().with(STORE_FRONT_IMAGE, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (isVisible()) {
                    drawEndMarker();
                }
            }
        });
        DataCenter.getInstance().with(ON_CAMERA_CHANGE_FINISH, CameraPosition.class).observe(this, new Observer<CameraPosition>() {
            @Override
            public void onChanged(@Nullable CameraPosition cameraPosition) {
                onCameraChangeFinish();
            }
        });
    }

    /**
     * Empty hook called on every camera-stop event; subclasses override it.
     */
    public void onCameraChangeFinish() {

    }

    /**
     * Registers the DataCenter observers as a side effect and returns null; a subclass that
     * inflates a layout supplies the view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initDataCenter();
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Hook that the polyline-click observer checks; overriding it to return false makes line taps
     * ignored.
     */
    public boolean isPolylineClickEnable()
    {
        return  true;
    }

    /**
     * Shows the tactic views for the number of routes found. Example: count 3 makes the container,
     * all three views and both divider lines visible and hides the single view; count 2 shows two
     * views and only the first line; count 1 shows only the single view; count 0 hides the
     * container.
     */
    public void updateTactics(int tacticsCount) {
        if (tacticsContainer != null) {
            tacticsContainer.setVisibility(tacticsCount == 0 ? View.GONE : View.VISIBLE);
        }
        for (int i = 0; i < mTacticsViews.size(); i++) {
            // The separate tactic views appear only when there is more than one route; a single
            // route uses singleTacticsView instead.
            if (i < tacticsCount && tacticsCount > 1) {
                mTacticsViews.get(i).setVisibility(View.VISIBLE);
            } else {
                mTacticsViews.get(i).setVisibility(View.GONE);
            }
        }

        if (singleTacticsView != null) {
            singleTacticsView.setVisibility(tacticsCount == 1 ? View.VISIBLE : View.GONE);
        }

        if (tacticsFistLine != null && tacticsSecLine != null) {
            if (tacticsCount == 3) {
                tacticsFistLine.setVisibility(View.VISIBLE);
                tacticsSecLine.setVisibility(View.VISIBLE);
            } else if (tacticsCount == 2) {
                tacticsFistLine.setVisibility(View.VISIBLE);
                tacticsSecLine.setVisibility(View.GONE);
            } else {
                tacticsFistLine.setVisibility(View.GONE);
                tacticsSecLine.setVisibility(View.GONE);
            }
        }


    }

    /**
     * With isFlight true, the tactic views, navigation button, banner, tactics container and fish
     * frame are never looked up and stay null; the location, refresh, exception and bottom
     * container views are wired in both cases.
     */
    public void initClickListener(View view, boolean isFlight) {
        reportErrorView = view.findViewById(R.id.tv_route_feedback);
        if (!isFlight) {
            TacticsView tacticsFirst = view.findViewById(R.id.tactics_first);
            tacticsFirst.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Tactic taps are ignored until the first camera animation has drawn the
                    // routes.
                    if (mIsFirstRoute) {
                        return;
                    }
                    tacticsClick(0, false);
                }
            });

            TacticsView tacticsSec = view.findViewById(R.id.tactics_sec);
            tacticsSec.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mIsFirstRoute) {
                        return;
                    }
                    tacticsClick(1, false);
                }
            });

            TacticsView tacticsThird = view.findViewById(R.id.tactics_third);
            tacticsThird.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mIsFirstRoute) {
                        return;
                    }
                    tacticsClick(2, false);
                }
            });

            singleTacticsView = view.findViewById(R.id.tactics_single);
            tacticsFistLine = view.findViewById(R.id.tactic_fist_line);
            tacticsSecLine = view.findViewById(R.id.tactics_sec_line);

            // The add order fixes the index each view answers to in tacticsClick.
            mTacticsViews.add(tacticsFirst);
            mTacticsViews.add(tacticsSec);
            mTacticsViews.add(tacticsThird);

            routeOperation = view.findViewById(R.id.route_operation);
            startNavigation = view.findViewById(R.id.start_navigation);
            bottomBannerContainer = view.findViewById(R.id.route_banner_container);
            tacticsContainer = view.findViewById(R.id.route_tactic_container);
            mFishFrame = view.findViewById(R.id.fragment_bottom_fish_frame);
            startNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipped when the activity is gone or finishing, since startNavigate calls
                    // into it.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    startNavigate();
                }
            });

        }

        myLocationView = view.findViewById(R.id.my_location);
        refreshView = view.findViewById(R.id.refresh);
        routeException = view.findViewById(R.id.route_exception);
        routeException.setExceptionOnClickListener(this);
        mBottomTotalContainer = view.findViewById(R.id.route_bottom_total_container);
        myLocationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The one-shot location component is built on first tap and reused; its success
                // callback moves the camera to the fix.
                if (mOnceLocationComponent == null) {
                    mOnceLocationComponent = new OnceLocationComponent(BaseRouteMapViewFragment.this,
                            mActivity.getLocationPrivacyBusinessId(),
                            mActivity.getPageInfoKey(),
                            mActivity.getCid());
                    mOnceLocationComponent.callback = mOnceLocateCallback;
                }
                mOnceLocationComponent.locate(getActivity(), true);
            }
        });
        refreshView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                String originName = mActivity.getOriginName();
                String destinationName = mActivity.getDestinationName();
                // When either end is the current-location label, a fresh fix is taken first and
                // mRefreshLocateCallback then calls refreshRouteAndCardInfo; otherwise the refresh
                // runs at once.
                if (TextUtils.equals(originName, "我的位置") ||
                        TextUtils.equals(destinationName, "我的位置")) {
                    if (mRefreshLocationComponent == null) {
                        mRefreshLocationComponent = new OnceLocationComponent(BaseRouteMapViewFragment.this,
                                "pt-0000000000000000",
                                mActivity.getPageInfoKey(),
                                mActivity.getCid());
                        mRefreshLocationComponent.callback = mRefreshLocateCallback;
                    }
                    mRefreshLocationComponent.locate(getActivity(), true);
                } else {
                    refreshRouteAndCardInfo();
                }

            }
        });
        if (reportErrorView != null) {
            reportErrorView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    feedbackEntryReport("b_ditu_dsvo76ll_mc");
                    // The capture is given the bottom container height; without that container it
                    // captures with height 0, and only while the map view is visible.
                    if (mBottomTotalContainer != null) {
                        mActivity.judgeScreenCapture(mBottomTotalContainer.getHeight(), mType, mSelected, routeSource, routeList);
                    } else {
                        if (mMapView.getVisibility() == View.VISIBLE) {
                            mActivity.judgeScreenCapture(0, mType, mSelected, routeSource, routeList);
                        }
                    }
                }
            });
        }
    }

    public void setFishFrameVisible(boolean isVisible) {
        // Null in flight mode, where initClickListener never looks it up.
        if (mFishFrame == null) {
            return;
        }
        if (isVisible) {
            mFishFrame.setVisibility(View.VISIBLE);
        } else {
            mFishFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When shown: both points set searches the full route, neither set centres on the user,
        // exactly one set centres that point. When hidden: overlays, subclass data and the
        // arrive-time label are cleared.
        if (!hidden) {
            if (!TextUtils.isEmpty(startPoint) && !TextUtils.isEmpty(endPoint)) {
                updateRoute();
            } else if (TextUtils.isEmpty(startPoint) && TextUtils.isEmpty(endPoint)) {
                moveToMyLocation();
            } else {
                moveToPoiCenter();
            }
            feedbackEntryReport("b_ditu_dsvo76ll_mv");
        } else {
            clearLineAndMarker();
            clearData();
            clearArriveTimeInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only for a MainRouteActivity host with no points yet: the camera jumps to the
        // destination, then origin and destination are copied from the activity and a route search
        // starts.
        if (getActivity() != null && (getActivity() instanceof MainRouteActivity) && TextUtils.isEmpty(startPoint) && TextUtils.isEmpty(endPoint)) {
            String destinationLocation = ((MainRouteActivity) getActivity()).getDestinationLocation();
            if (!TextUtils.isEmpty(destinationLocation)) {
                LatLng dest = LocationUtils.parseLatLng(destinationLocation);
                if (dest != null) {
                    mMTMap.moveCamera(CameraUpdateFactory.newLatLng(dest));
                    drawEndMarker();
                }
            }
            startPoint = ((MainRouteActivity) getActivity()).getOriginLocation();
            endPoint = ((MainRouteActivity) getActivity()).getDestinationLocation();
            updateRoute();
        }
        feedbackEntryReport("b_ditu_dsvo76ll_mv");
    }

    public abstract void bicycleValidChanged(boolean isValid);

    /**
     * Reports only when mType is not 2 and the feedback entry is visible; the map carries the
     * route type, its tab label, the map source and the render type.
     */
    public void feedbackEntryReport(String key) {
        if (mType != 2 && reportErrorView != null && reportErrorView.getVisibility() == View.VISIBLE) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("routetype", "" + mType);
            map.put("tab_name", getTabName(mType));
            map.put("mapsource", mMapSource);
            map.put("map-render", mActivity.getStatisticType());

            clickReport(key, map);
        }
    }

    /**
     * Uses refreshRoute rather than updateRoute, so existing lines and markers stay on the map
     * while the new search runs.
     */
    public void checkAndUpdateRoute() {
        if (getActivity() != null && (getActivity() instanceof MainRouteActivity)) {
            startPoint = ((MainRouteActivity) getActivity()).getOriginLocation();
            endPoint = ((MainRouteActivity) getActivity()).getDestinationLocation();
            refreshRoute();
        }
    }

    /**
     * Out-of-range and already-selected indexes are ignored. All views are deselected before the
     * update, and the chosen view is selected afterwards even when updateRoute threw, since the
     * exception is only printed.
     */
    public void tacticsClick(int index, boolean isPolylineClick) {
        if (index < 0 || index >= mTacticsViews.size()) {
            return;
        }
        if (mTacticsViews.get(index).isSelected()) {
            return;
        }
        for (TacticsView tactics : mTacticsViews) {
            tactics.setSelected(false);
        }
        try {
            updateRoute(index, isPolylineClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTacticsViews.get(index).setSelected(true);

    }

    public abstract void updateRoute(int index, boolean isPolylineClick);

    public abstract void updateRoute(int index);

    public abstract void getRouteBounds(int index);

    /**
     * Overlays, subclass data and the arrive-time label are cleared before the activity check, so
     * they are cleared even when no search can follow.
     */
    public void updateRoute() {
        isRefreash = false;
        clearLineAndMarker();
        clearData();
        clearArriveTimeInfo();
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Example: start "a" and end "" shows LOADING_NO_BOTTOM and centres on the start; both
        // empty centres on the user and shows no state change.
        if (TextUtils.isEmpty(startPoint) || TextUtils.isEmpty(endPoint)) {
            if (TextUtils.isEmpty(startPoint) && TextUtils.isEmpty(endPoint)) {
                moveToMyLocation();
                return;
            } else {
                // 605 only matters for LOADING_FAILED, the one state that passes type to the
                // exception view.
                updateState(LOADING_NO_BOTTOM, 605);

                moveToPoiCenter();
            }
            return;
        }
        updateState(LOADING, 605);
        int connectState = NetworkUtils.getNetworkType(mActivity);
        // A network type of 0 shows the failure panel with type -2 and still fits the camera to
        // the start and end flags.
        if (connectState == 0) {
            updateState(LOADING_FAILED, -2);
            moveStartEndToCenter();
            return;
        }
        searchRoute();
    }


    public abstract void searchRoute();

    /** 开始导航：交给其他地图应用 */
    public void startNavigate() {
        mActivity.showOtherMapList(mType);
    }

    /**
     * Unlike updateRoute, this keeps the current overlays, does not move the camera when a point
     * is missing, and on no network shows a toast instead of the failure panel.
     */
    public void refreshRoute() {
        isRefreash = true;
        clearArriveTimeInfo();
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(startPoint) || TextUtils.isEmpty(endPoint)) {
            updateState(LOADING_NO_BOTTOM, 605);
            return;
        }
        int connectState = NetworkUtils.getNetworkType(mActivity);
        if (connectState == 0) {
            showError();
            return;
        }
        searchRoute();
    }

    public void showError() {
        ToastUtils.showToast(getActivity(), getResources().getString(R.string.route_refresh_failed_and_retry), false);
    }

    /**
     * Pending messages are dropped and one fresh message posted, so stopArriveTimeDetect runs on
     * the next Looper turn rather than inside this call.
     */
    private void clearArriveTimeInfo() {
        desArriveTime = null;
        desAddressName = null;
        mArriveTimeHandler.removeCallbacksAndMessages(null);
        mArriveTimeHandler.sendEmptyMessage(ARRIVE_TIME_MARKER);
    }

    public void clearLineAndMarker() {
        Picasso.i(getContext());
        // Without a map view the markers and lines are left in their lists untouched.
        if (mMapView == null) {
            return;
        }
        if (mMarkerList != null && mMarkerList.size() > 0) {
            for (MarkerOverlay markerOverlay : mMarkerList) {
                if (markerOverlay != null && markerOverlay.marker != null) {
                    markerOverlay.marker.remove();
                }
            }
        }
        if (mMarkerList != null) {
            mMarkerList.clear();
        }
        clearPolyline();
    }

    public void clearPolyline() {
        clearPolyline(mPolylineList);
        clearPolyline(mPolylineRoadNameList);
    }

    /**
     * Each line is removed from the map and the list is then cleared in place, so anyone holding
     * the same list, such as the collision manager, sees it empty too.
     */
    private void clearPolyline(List<Polyline> polylineList) {
        if (polylineList != null && polylineList.size() > 0) {
            for (Polyline polyline : polylineList) {
                if (polyline != null) {
                    polyline.remove();
                }
            }
        }
        if (polylineList != null) {
            polylineList.clear();
        }
    }

    public abstract void drawPolyline(int index);

    public void moveCamera() {
        if (mLatLngBounds == null) {
            return;
        }
        // The bottom padding grows by paddingBottom when the tactics container or the failure
        // panel is showing. Example: paddingTop 40 and paddingBottom 200 give a bottom padding of
        // 240.
        int padding = paddingTop;
        int option = 0;
        if (tacticsContainer != null && tacticsContainer.getVisibility() == View.VISIBLE) {
            option = 1;
        } else if (routeException.getVisibility() == View.VISIBLE) {
            option = 1;
        }
        if (option == 1) {
            padding = paddingTop + paddingBottom;
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(mLatLngBounds, paddingHorizontal,
                paddingHorizontal, paddingTop, padding);
        // The first fit animates over 500 ms and draws the selected route only once the animation
        // finishes or is cancelled, then clears mIsFirstRoute; later fits draw first and animate
        // with the default duration.
        if (mIsFirstRoute) {
            mMTMap.animateCamera(cameraUpdate, 500, new MTMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    drawPolyline(mSelected);
                    mIsFirstRoute = false;
                }

                @Override
                public void onCancel() {
                    drawPolyline(mSelected);
                    mIsFirstRoute = false;
                }
            });
            return;
        }
        drawPolyline(mSelected);
        mMTMap.animateCamera(cameraUpdate);
    }

    public void moveToMyLocation() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Nothing happens when location is disabled or no current fix is known.
        if (!mActivity.checkLocationInfoEnable()) {
            return;
        }
        PrivacyLocation location = mActivity.getmCurrentLocation();
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            int option = 0;
            if (tacticsContainer != null && tacticsContainer.getVisibility() == View.VISIBLE) {
                option = 1;
            } else if (routeException.getVisibility() == View.VISIBLE) {
                option = 1;
            }
            // When a bottom panel is showing, the camera centres the user and then scrolls by half
            // the fish-frame height. Example: a 300 px height scrolls by 150 px.
            if (option == 1) {
                int offset = getResources().getDimensionPixelSize(R.dimen.route_fishframe_height);
                mMTMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                mMTMap.moveCamera(CameraUpdateFactory.scrollBy(0, offset / 2.0f));
                return;
            }
            mMTMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    /**
     * type is used only for LOADING_FAILED; LOADING_SUCCESS leaves the tactics container to the
     * subclass and fills the bottom area through updateBottomInfo.
     */
    public void updateState(int state, int type) {
        switch (state) {
            case LOADING:
                setFishFrameVisible(true);
                tacticsContainer.setVisibility(View.GONE);
                bottomBannerContainer.setVisibility(View.GONE);
                routeException.setVisibility(View.GONE);
                break;
            case LOADING_FAILED:
                setFishFrameVisible(false);
                tacticsContainer.setVisibility(View.GONE);
                bottomBannerContainer.setVisibility(View.GONE);
                routeException.setVisibility(View.VISIBLE);
                routeException.initView(type, mType);
                break;
            case LOADING_SUCCESS:
                setFishFrameVisible(false);
                routeException.setVisibility(View.GONE);
                bottomBannerContainer.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.VISIBLE);
                updateBottomInfo();
                break;
            case LOADING_NO_BOTTOM:
                setFishFrameVisible(false);
                tacticsContainer.setVisibility(View.GONE);
                routeException.setVisibility(View.GONE);
                bottomBannerContainer.setVisibility(View.GONE);
                refreshView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when exactly one point is set and parses; it centres that point at the fixed zoom
     * and draws its flag. With both or neither set nothing moves.
     */
    public void moveToPoiCenter() {
        if (mMapView == null || mMTMap == null) {
            return;
        }
        int zoom = Constants.ZOOM_LEVEL_TENCENT;
        if (LocationUtils.parseLatLng(startPoint) != null && TextUtils.isEmpty(endPoint)) {
            mMTMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LocationUtils.parseLatLng(startPoint), zoom));
            updateFlagMarker(LocationUtils.parseLatLng(startPoint), null);
        } else if (LocationUtils.parseLatLng(endPoint) != null && TextUtils.isEmpty(startPoint)) {
            mMTMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LocationUtils.parseLatLng(endPoint), zoom));
            updateFlagMarker(null, LocationUtils.parseLatLng(endPoint));
        }
    }

    /**
     * Both points must parse; the flags are drawn and the camera fits a box spanning them through
     * moveCamera.
     */
    public void moveStartEndToCenter() {
        if (LocationUtils.parseLatLng(startPoint) != null && LocationUtils.parseLatLng(endPoint) != null) {
            updateFlagMarker(LocationUtils.parseLatLng(startPoint), LocationUtils.parseLatLng(endPoint));
            mLatLngBounds = LatLngBounds.builder().include(LocationUtils.parseLatLng(startPoint))
                    .include(LocationUtils.parseLatLng(endPoint)).build();
            moveCamera();
        }
    }

    /**
     * The start flag is anchored at its bottom centre with z-index 200. The end argument only acts
     * as a switch: drawEndMarker draws at endPoint, not at end.
     */
    public void updateFlagMarker(LatLng start, LatLng end) {
        LogUtils.d("marker update start end start");
        if (mMTMap != null) {
            if (start != null) {
                final View startView = MarkerViewFactory.createView(getContext(), R.drawable.ic_start_marker);
                Marker startMarker = mMTMap.addMarker(new MarkerOptions().position(start).anchor(0.5f, 1f).zIndex(200)
                        .icon(BitmapDescriptorFactory.fromView(startView)));
                LogUtils.d("marker update start end set false:" + startMarker);
                if (startMarker != null) {
                    MarkerOverlay startOverlay = new MarkerOverlay(startMarker);
                    startOverlay.width = startView.getWidth();
                    startOverlay.height = startView.getHeight();
                    startOverlay.anchorX = 0.5f;
                    startOverlay.anchorY = 1f;
                    LogUtils.d("marker update start end add list");
                    mMarkerList.add(startOverlay);
                }
            }
            if (end != null) {
                drawEndMarker();
            }
        }
    }

    public boolean mShowFrontImg;

    /**
     * mShowFrontImg records whether the picture frame was chosen; startArriveTimeDetect reads it
     * to pick the collision icon.
     */
    public void drawEndMarker() {
        mShowFrontImg = false;
        if (mMTMap == null || mMarkerList == null || TextUtils.isEmpty(endPoint)) {
            return;
        }
        // Any earlier end marker, tagged NORMAL_MARKER_TAG or STORE_FRONT_IMAGE, is taken off the
        // map first so only one end marker shows.
        clearEndMarker();
        // z-index 201 keeps the end marker above the start flag's 200.
        final MarkerOptions endOptions = new MarkerOptions().position(LocationUtils.parseLatLng(endPoint)).anchor(0.5f, 1).infoWindowEnable(false).zIndex(201);

        final FrontAndCommentsResult frontAndCommentsResult = ((MainRouteActivity) getActivity()).getFrontImage();
        // The picture frame is used only when the first front entry exists and has a small picture
        // URL; otherwise the plain end marker is drawn.
        if (frontAndCommentsResult != null && frontAndCommentsResult.getFronts() != null &&
                frontAndCommentsResult.getFronts().size() > 0 && frontAndCommentsResult.getFronts().get(0) != null
                && !TextUtils.isEmpty(frontAndCommentsResult.getFronts().get(0).getSmallPicUrl())) {
            //图标资源
            mShowFrontImg = true;
            // onPrepareLoad draws the frame without a picture, and onBitmapLoaded removes it and
            // draws the frame with the loaded bitmap; both skip work when the activity is gone.
            BaseTarget baseTarget = new BaseTarget() {
                @Override
                public void getSize(SizeReadyCallback cb) {
                    super.getSize(cb);
                    if (getActivity() == null || getActivity().isFinishing() || getContext() == null) {
                        return;
                    }
                    // The requested size is a 50 dp square in pixels, passed as both width and
                    // height.
                    int width = DensityUtils.dp2px(getActivity(), 50);
                    cb.a(width, width);
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    //资源加载完成监听
                    if (getActivity() == null || getActivity().isFinishing() || getContext() == null) {
                        return;
                    }
                    try
                    {
                        clearEndMarker();
                        drawTipMark(frontAndCommentsResult, endOptions, bitmap);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPrepareLoad(Drawable drawable) {
                    try
                    {
                        drawTipMark(frontAndCommentsResult, endOptions, null);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            };
            RequestCreator requestCreator = Picasso.i(getContext()).c(frontAndCommentsResult.getFronts().get(0).getSmallPicUrl());
            requestCreator.m = CANCELL_DOWNLOAD;
            requestCreator.a(baseTarget);
        } else if (getActivity() != null && !getActivity().isFinishing() && getContext() != null) {
            final View endView = MarkerViewFactory.createView(getContext(), R.drawable.ic_end_marker);
            final BitmapDescriptor endBitmap = BitmapDescriptorFactory.fromView(endView);
            final Marker endMarker = mMTMap.addMarker(endOptions.icon(endBitmap));
            if (endMarker != null) {
                endMarker.setObject(NORMAL_MARKER_TAG);
                MarkerOverlay endOverlay = new MarkerOverlay(endMarker);
                endOverlay.width = endView.getWidth();
                endOverlay.height = endView.getHeight();
                endOverlay.anchorX = 0.5f;
                endOverlay.anchorY = 1f;

                mMarkerList.add(endOverlay);
            }
        }
        // Hook called after either branch, including when the picture frame is still loading.
        drawArriveMarker();
    }

    public void drawArriveMarker() {
    }

    /**
     * A frame with a tip is built when the front result has comments. The bubble impression is
     * reported only for a real bitmap: state 1 with comments, 2 without.
     */
    private void drawTipMark(FrontAndCommentsResult frontAndCommentsResult, MarkerOptions endOptions, Bitmap bitmap) {
        if (getActivity() == null || getActivity().isFinishing() || getContext() == null) {
            return;
        }
        boolean hasComment = frontAndCommentsResult.getComments() != null && frontAndCommentsResult.getComments().size() > 0;
        final View endView = MarkerViewFactory.createFrontView(getContext(), bitmap, R.drawable.unity_front_frame_red, R.drawable.unity_front_frame_tip, hasComment);
        final BitmapDescriptor endBitmap = BitmapDescriptorFactory.fromView(endView);
        final Marker endMarker = mMTMap.addMarker(endOptions.icon(endBitmap));
        if (endMarker != null) {
            // The STORE_FRONT_IMAGE tag is what routes a click on this marker to the front image
            // viewer.
            endMarker.setObject(STORE_FRONT_IMAGE);
            MarkerOverlay endOverlay = new MarkerOverlay(endMarker);
            endOverlay.width = endView.getWidth();
            endOverlay.height = endView.getHeight();
            endOverlay.anchorX = 0.5f;
            endOverlay.anchorY = 1f;

            mMarkerList.add(endOverlay);
        }
        if (bitmap != null) {
            bubbleReport(0, hasComment ? 1 : 2);
        }
    }

    /**
     * Only markers whose object is one of the two end tags are removed; start flags and route
     * markers stay.
     */
    private void clearEndMarker() {
        if (mMarkerList != null && mMarkerList.size() > 0) {
            for (MarkerOverlay markerOverlay : mMarkerList) {
                if (markerOverlay != null && markerOverlay.marker != null) {
                    Marker marker = markerOverlay.marker;
                    if (marker.getObject() != null && marker.getObject() instanceof String
                            && (TextUtils.equals(NORMAL_MARKER_TAG, (String) marker.getObject()) || TextUtils.equals(STORE_FRONT_IMAGE, (String) marker.getObject()))) {
                        marker.remove();
                    }
                }
            }
        }
    }

    /**
     * Route start and end markers are centre-anchored with z-index 198 and 199, below the flag and
     * end markers. bound is reset first and set only when an end marker is drawn.
     */
    public void updateStartEndMarker(LatLng start, LatLng end) {
        bound="";
        if (mMTMap != null) {
            if (start != null) {//起点
                final View startView = MarkerViewFactory.createView(getContext(), R.drawable.icon_map_startpoint);
                Marker startMarker = mMTMap.addMarker(new MarkerOptions().position(start).anchor(0.5f, 0.5f).zIndex(198)
                        .icon(BitmapDescriptorFactory.fromView(startView)));
                if (startMarker != null) {
                    MarkerOverlay startOverlay = new MarkerOverlay(startMarker);
                    startOverlay.width = startView.getWidth();
                    startOverlay.height = startView.getHeight();
                    mMarkerList.add(startOverlay);
                }
            }
            if (end != null) {
                final View endView = MarkerViewFactory.createView(getContext(), R.drawable.icon_map_endpoint);
                Marker endMarker = mMTMap.addMarker(new MarkerOptions().position(end).anchor(0.5f, 0.5f).zIndex(199)
                        .icon(BitmapDescriptorFactory.fromView(endView)));
                bound=endView.getWidth()+","+endView.getHeight();
                if (endMarker != null) {
                    MarkerOverlay endOverlay = new MarkerOverlay(endMarker);
                    endOverlay.width = endView.getWidth();
                    endOverlay.height = endView.getHeight();
                    mMarkerList.add(endOverlay);
                }
            }

        }
    }

    /**
     * Selected routes get z-index 100, the wider width and a dotted arrow texture in strong blue;
     * others get z-index 99, the narrower width and lighter solid colours. Every drawn line is
     * clickable and appended to mPolylineList.
     */
    public void drawTexturePolyLine(List<LatLng> latLngArrayList, boolean isSelected) {

        int zIndex = 99;
        if (isSelected) {
            zIndex = 100;
        }
        // A null list draws nothing, though zIndex has already been chosen.
        if (latLngArrayList == null) {
            return;
        }

        PolylineOptions polylineOptions = new PolylineOptions();
        int lineWidth = isSelected ? getContext().getResources().getDimensionPixelSize(R.dimen.route_selected_width) :
                getContext().getResources().getDimensionPixelSize(R.dimen.route_un_selected_width);
        if (isSelected) {
            polylineOptions.setUseTexture(true);
            polylineOptions.setDottedLine(true);
            polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.polyline_arrow_large));
        } else {
            polylineOptions.setDottedLine(false);
        }
        polylineOptions.addAll(latLngArrayList)
                .borderWidth(getContext().getResources().getDimensionPixelSize(R.dimen.border_line_width))
                .width(lineWidth).zIndex(zIndex).clickable(true).color(isSelected ? 0xFF4797FF : 0xFFC0D3EB)
                .borderColor(isSelected ? 0xFF1464CC : 0xFFA3B3C7);

        Polyline publicLine = mMTMap.addPolyline(polylineOptions);

        mPolylineList.add(publicLine);

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((MainRouteActivity) getActivity()).updateLinePoint(latLngArrayList);
    }

    public void drawRoadNamePolyline(List<List<LatLng>> detailLatLngsArrayList, List<String> roadNames, boolean isSelected) {
        if (getContext() == null) {
            return;
        }
        // Point lists and names must pair one to one; a size mismatch or empty input draws
        // nothing.
        if (detailLatLngsArrayList == null || roadNames == null || detailLatLngsArrayList.size() == 0 || detailLatLngsArrayList.size() != roadNames.size()) {
            return;
        }

        List<LatLng> lineRounte = new ArrayList<>();
        List<PolylineOptions.SegmentText> segments = new ArrayList<>();
        int last = 0;
        // Segments are joined into one line and each gets a text range. Example: lists of 3 and 4
        // points give a 7-point line with ranges 0 to 2 and 2 to 6; neighbouring ranges share
        // their boundary point.
        for (int i = 0; i < detailLatLngsArrayList.size(); i++) {
            List<LatLng> latLng = detailLatLngsArrayList.get(i);
            // An empty segment is skipped without moving last, so its road name is dropped.
            if (latLng == null || latLng.size() <= 0) {
                continue;
            }
            lineRounte.addAll(latLng);
            String roadName = roadNames.get(i);
            if (TextUtils.isEmpty(roadName)) {
                // A blank name becomes a single space so each kept segment still gets a text
                // entry.
                roadName = " ";
            }
            segments.add(new PolylineOptions.SegmentText(last, lineRounte.size() - 1, roadName));
            last = lineRounte.size() - 1;
        }

        // Text needs at least two points and two named segments; a route on one road gets no
        // road-name line.
        if (lineRounte.size() < 2) {
            return;
        }

        if (segments.size() < 2) {
            return;
        }

        PolylineOptions.Text text = new PolylineOptions.Text.Builder(segments)
                .color(ContextCompat.getColor(getContext(), isSelected ? R.color.color_292929 : R.color.color_666666)).strokeColor(0xFFFFFFFF)
                .size(isSelected ? 12 : 11).priority(isSelected ? PolylineOptions.TextPriority.HIGH : PolylineOptions.TextPriority.NORMAL).build();

        int zIndex = 99;
        if (isSelected) {
            zIndex = 100;
        }
        int lineWidth = isSelected ? getContext().getResources().getDimensionPixelSize(R.dimen.route_selected_width) :
                getContext().getResources().getDimensionPixelSize(R.dimen.route_un_selected_width);
        // 画经过路名的polyine
        PolylineOptions roadNameLineOptions = new PolylineOptions();
        // Fully transparent but clickable and as wide as the route line, so it carries the road
        // names and its clicks reach clickPolyline through mPolylineRoadNameList.
        roadNameLineOptions.addAll(lineRounte)
                .width(lineWidth).zIndex(zIndex).clickable(true)
                .color(0x00000000).alpha(0.0f);
        roadNameLineOptions.setText(text);

        Polyline rougarTextePolyline = mMTMap.addPolyline(roadNameLineOptions);
        mPolylineRoadNameList.add(rougarTextePolyline);

    }

    public abstract void updateBottomInfo();

    public abstract void clearData();

    public void moveToCenter(LatLng position) {

    }

    /**
     * Asks the host to fetch the front image again, then reruns the full search with isRetry true
     * only for the duration of that call.
     */
    @Override
    public void reTryClicked() {
        ((MainRouteActivity) getActivity()).requestFrontImage();
        isRetry = true;
        updateRoute();
        isRetry = false;
    }

    public abstract void updateTaxiCost(TaxiState taxiState);

    public void onMarkerClick(Marker marker) {

    }

    /**
     * Page ids passed to IntentUtils.openPage: with upTimes "6" and "621"; otherwise null and
     * "600", or "620" when routeFrom is "travel_home".
     */
    public void gotoBicycle(boolean upTimes) {
        if (mActivity != null && !mActivity.isFinishing()) {
            String pageId = "600";
            if (routeFrom != null && routeFrom.equals("travel_home")){
                pageId = "620";
            }
            IntentUtils.openPage(mActivity, upTimes ? "6" : null, upTimes ? "621" : pageId );
        }
    }

    /**
     * Reports go to the host only when it is a MainRouteActivity; otherwise they are dropped.
     */
    public void clickReport(String cid, HashMap<String, Object> map) {
        if (getActivity() != null && (getActivity() instanceof MainRouteActivity)) {
            ((MainRouteActivity) getActivity()).mcReport(cid, map);
        }
    }

    public void viewReport(String cid, HashMap<String, Object> map) {
        if (getActivity() != null && (getActivity() instanceof MainRouteActivity)) {
            ((MainRouteActivity) getActivity()).mvReport(cid, map);
        }
    }

    public abstract void bubbleReport(int type, int state);

    /**
     * Sends the route type and count with the tab label and the city status; the direct cast
     * requires a MainRouteActivity host.
     */
    public void routeParamReport(int type, int number) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("routetype", type);
        map.put("routenumber", number);
        map.put("tab_name", getTabName(type));
        map.put("region_state", "" + ((MainRouteActivity)getActivity()).getStatusOfCityId());
        viewReport("b_ditu_z5g7fbut_mv", map);
    }

    /**
     * Maps route type codes to tab labels; 3, 6 and 7 share a label and unknown codes give an
     * empty string.
     */
    public String getTabName(int type) {
        switch (type) {
            case 2:
                return "公交";
            case 3:
            case 6:
            case 7:
                return "骑行";
            case 1:
                return "驾车";
            case 4:
                return "步行";
            case 0:
                return "打车";
            default:
                return "";
        }
    }
    /**
     * Each axis must differ by less than 1e-7 degrees. Example: latitudes 39.9 and 39.90000005
     * match; either string failing to parse gives false.
     */
    public boolean isSameLatlng(String point1, String point2) {
        LatLng p1 = LocationUtils.parseLatLng(point1);
        LatLng p2 = LocationUtils.parseLatLng(point2);
        if ((p1 != null && p2 != null)) {
            // 纬度
            double latitude1 = p1.latitude;
            double latitude2 = p2.latitude;
            // 经度
            double longitude1 = p1.longitude;
            double longitude2 = p2.longitude;

            if ((Math.abs(latitude1 - latitude2) < 0.0000001) && (Math.abs(longitude1 - longitude2) < 0.0000001)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Entries hold four fields joined by "-->", and each checked entry must split into at least
     * four parts. A null history changes nothing.
     */
    public void addAndRemoveHistoryPoi(String history, List<String> historyPoiList, MainRouteActivity mainRouteActivity) {
        if (history != null) {
            // 历史消息上限10条，超出十条，最老的一条消息被删除
            // entry format: originName-->destinationName-->originLocation-->destinationLocation
            if (historyPoiList.size() < 10) {
                // Below ten entries, the first entry matching the current route by both locations
                // or by both names is removed, and the new entry is appended at the end.
                for (int i = 0; i < historyPoiList.size(); i++) {
                    String message = historyPoiList.get(i);
                    String[] messages = message.split("-->");

                    if (isSameLatlng(messages[2], mainRouteActivity.getOriginLocation()) && isSameLatlng(messages[3], mainRouteActivity.getDestinationLocation())) {
                        historyPoiList.remove(message);
                        break;
                    }
                    if (TextUtils.equals(messages[0], mainRouteActivity.getOriginName()) && TextUtils.equals(messages[1], mainRouteActivity.getDestinationName())) {
                        historyPoiList.remove(message);
                        break;
                    }
                }
            } else {
                boolean isRemove = false;
                for (int j = 0; j < historyPoiList.size(); j++) {
                    String message = historyPoiList.get(j);
                    String[] messages = message.split("-->");
                    if (isSameLatlng(messages[2], mainRouteActivity.getOriginLocation()) && isSameLatlng(messages[3], mainRouteActivity.getDestinationLocation())) {
                        historyPoiList.remove(message);
                        isRemove = true;
                        break;
                    }
                    if (TextUtils.equals(messages[0], mainRouteActivity.getOriginName()) && TextUtils.equals(messages[1], mainRouteActivity.getDestinationName())) {
                        historyPoiList.remove(message);
                        isRemove = true;
                        break;
                    }
                }
                // At ten entries with no match the oldest entry, at index 0, is removed, so the
                // list stays at ten after the append.
                if (!isRemove) {
                    historyPoiList.remove(0);
                }
            }
            historyPoiList.add(history);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending arrive-time messages so the callback does not run after destruction.
        mArriveTimeHandler.removeCallbacksAndMessages(null);
    }

    public void startArriveTimeDetect() {
        // Arrive-time detection runs only when the config value is 1; missing label text or points
        // stop any running detection instead.
        if (ConfigManager.INSTANCE.getMrnConfig() != 1) {
            return;
        }
        if (TextUtils.isEmpty(desAddressName) || TextUtils.isEmpty(desArriveTime) || TextUtils.isEmpty(endPoint) || TextUtils.isEmpty(startPoint)) {
            stopArriveTimeDetect();
            return;
        }
        List<CollisionItem> collisionList = new ArrayList<>();
        // One collision item is placed at the end point, with the frame icon when the picture
        // frame is shown and z-index 201 like the end marker.
        CollisionItem item = new CollisionItem(LocationUtils.parseLatLng(endPoint), desAddressName, desArriveTime);
        item.iconRes = mShowFrontImg ? R.drawable.unity_front_frame_red : R.drawable.ic_start_marker;
        item.anchorX = 0.5f;
        item.anchorY = 1f;
        item.bound = bound;
        item.zIndex = 201;
        collisionList.add(item);
        // The manager is set up once with screen-width and bottom-area padding, shares the marker
        // and line lists, and tries label directions bottom, left, top, then right.
        if (mCollisionManger == null) {
            mCollisionManger = new CollisionManager(getContext(), mMTMap);
            mCollisionManger.setPadding(new Point(DensityUtils.getScreenWidth(), 0), new Point(0, getCollisionBottomHeightByMapView()));
            mCollisionManger.markers = mMarkerList;
            mCollisionManger.polylines = mPolylineList;
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.transit_marker_name_padding);
            mCollisionManger.padding = new int[]{padding, padding, padding, padding};
            List<Direction> directions = new ArrayList<>();
            directions.add(Direction.BOTTOM);
            directions.add(Direction.LEFT);
            directions.add(Direction.TOP);
            directions.add(Direction.RIGHT);
            mCollisionManger.directions = directions;
            mCollisionManger.defaultDirection = Direction.BOTTOM;
        }

        mCollisionManger.addItems(collisionList);
    }

    public void stopArriveTimeDetect() {
        // Gated by the same config value as startArriveTimeDetect, so with any other value the
        // manager is never released here.
        if (ConfigManager.INSTANCE.getMrnConfig() != 1) {
            return;
        }
        if (mCollisionManger != null) {
            mCollisionManger.release();
            mCollisionManger = null;
        }
    }


    /**
     * Height of the map area above the bottom container. Example: a 2000 px map and a 600 px
     * container give 1400; 0 when either view is missing.
     */
    public int getCollisionBottomHeightByMapView() {
        if (mMapView != null && mBottomTotalContainer != null)
            return mMapView.getHeight() - mBottomTotalContainer.getHeight();
        return 0;
    }


    /**
     * Lines are matched by map id; the matching position becomes the tactic index, passed with
     * isPolylineClick true. A null line or empty list returns false.
     */
    private boolean clickPolyline(Polyline polyline, List<Polyline> polylineList) {
        if (polyline != null && polylineList != null && polylineList.size() > 0) {
            for (int i = 0; i < polylineList.size(); i++) {
                if (polylineList.get(i) != null && TextUtils.equals(polylineList.get(i).getId(), polyline.getId())) {
                    tacticsClick(i, true);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Marks the pass as a refresh, refreshes the bottom card and re-reads both points from the
     * host before refreshRoute.
     */
    private void refreshRouteAndCardInfo() {
        isRefreash = true;
        updateBottomInfo();
        checkAndUpdateRoute();

    }

    /**
     * After a tap on the location button the fix is handed to the host and the camera centres on
     * it; a timeout toasts only when retrying is allowed.
     */
    public OnceLocateCallback mOnceLocateCallback = new OnceLocateCallback() {
        @Override
        public void onLoadSuccess(PrivacyLocation location) {
            mActivity.onOnceLocation(location);
            moveToMyLocation();
        }

        @Override
        public void onLoadTimeout(boolean canRetry) {
            if (canRetry && getContext() != null) {
                ToastUtils.showToast(getActivity(), getContext().getString(R.string.mapchannel_locate_failed_tips), true);
            }
        }
    };
    /**
     * After the refresh-triggered fix the host is updated before the refresh, so the new location
     * is read by checkAndUpdateRoute.
     */
    public OnceLocateCallback mRefreshLocateCallback = new OnceLocateCallback() {
        @Override
        public void onLoadSuccess(PrivacyLocation location) {
            mActivity.onOnceLocation(location);
            refreshRouteAndCardInfo();
        }

        @Override
        public void onLoadTimeout(boolean canRetry) {
            if (canRetry && getContext() != null) {
                ToastUtils.showToast(getActivity(), getContext().getString(R.string.mapchannel_locate_failed_tips), true);
            }
        }
    };

    /**
     * Fixed source type for this route screen; subclasses can override it.
     */
    public String getAbServerSourceType() {
        return "MT_ROUTE";
    }
}
