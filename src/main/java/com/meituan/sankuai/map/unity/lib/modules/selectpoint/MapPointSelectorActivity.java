/*
 * Lets the user pick a location by panning a map under a fixed center pin, and returns the chosen
 * place to the caller as an activity result. Launch parameters come from a view-intent URI parsed
 * in initView, optionally with a route polyline read from RouteDataStore. After the map loads, the
 * camera is placed on the source point or fitted to the route; otherwise a delayed lookup is
 * posted. Each gesture-driven camera move that settles turns the visible center (above the bottom
 * panel) into a LatLng and starts a reverse-geocode through PointSelectorModel. The observed
 * result fills the bottom list with a synthetic center entry followed by nearby POIs.
 * mCurrentMapCenter, mIsGesture and mTransitCount are shared by the camera callbacks, list clicks
 * and location callbacks, and updateState switches the bottom panel between loading, detail and
 * error views.
 */
package com.meituan.sankuai.map.unity.lib.modules.selectpoint;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.interfaces.ItemClickListener;
import com.meituan.sankuai.map.unity.lib.manager.privacy.PrivacyLocation;
import com.meituan.sankuai.map.unity.lib.models.base.Admin;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.models.poi.ReGeoCodeResult;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RouteDataStore;
import com.meituan.sankuai.map.unity.lib.modules.selectpoint.adapter.PointSelectorAdapter;
import com.meituan.sankuai.map.unity.lib.modules.selectpoint.model.PointSelectorModel;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkUtils;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.PointSelectStatistics;
import com.meituan.sankuai.map.unity.lib.theme.ThemeColor;
import com.meituan.sankuai.map.unity.lib.utils.CallbackHandler;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.meituan.sankuai.map.unity.lib.utils.MarkerViewFactory;
import com.meituan.sankuai.map.unity.lib.utils.NoDoubleClickListener;
import com.meituan.sankuai.map.unity.lib.views.ExceptionView;
import com.meituan.sankuai.map.unity.lib.views.recyclerview.SpacingItemDecoration;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapPointSelectorActivity extends BaseMapActivity implements View.OnClickListener, MTMap.OnCameraChangeListener {
    /**
     * The what code of the delayed message posted by initMapCenter; mCallback acts only on
     * messages with this code.
     */
    public static final int MESSAGE_POINTDETAL_REQUEST = 0x01;
    /**
     * Key under which mMethodCall is put into the page-view labels in onResume.
     */
    public static final String KEY_METHOD_CALL = "methodcall";
    /**
     * Value for an overseas flag that was not supplied; initParams then derives overseas status
     * from the source coordinates instead.
     */
    public static final int OVERSEA_NOT_INITIAL = -1;
    /**
     * Bottom panel height in dp when the list of nearby POIs is shown; getBottomHeight converts it
     * to pixels for camera centering and route padding.
     */
    public static final int BOTTOM_HEIGHT_MULT = 290;
    /**
     * Bottom panel height in dp in single-address mode, used both to resize the container and to
     * offset the camera center.
     */
    public static final int BOTTOM_HEIGHT_SINGLE = 130;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Map point last used as a lookup or move target. It stays null until a source point, a
     * location fix, a list click or a request sets it, and while it is null and no route is shown,
     * onCameraChangeFinish starts no lookup.
     */
    public LatLng mCurrentMapCenter;
    public float mCurMapZoomLevel;
    public View mLocationIV;
    public Button mConfirmBtn;
    public View mBackIV;

    public ImageView mMarkerView;

    public View mBottomContainer;
    public View mBottomDetailLayout;
    public View mBottomFishFrameLayout;

    public PointSelectorModel mPointSelectorModel;
    /**
     * 选点收藏数据
     * POI
     */
    public POI mCurrentSelectPoi;

    public RecyclerView mRecyclerView;
    public PointSelectorAdapter mPointSelectorAdapter;
    /**
     * Set once moveMapToShowRoute has fitted the camera to a route. It lets camera callbacks start
     * lookups before mCurrentMapCenter exists, and it stops the first location fix from recentring
     * the map.
     */
    public boolean mHasRoute = false;
    public ExceptionView mBottomFailedLayout;
    /**
     * Balance of lift versus drop animations on the center pin. onCameraChange lifts only at zero
     * and onCameraChangeFinish drops only when it is positive, so the pin is raised once per drag.
     */
    public int mTransitCount = 0;
    /**
     * Initial center from the launch URI; initParams sets both to 0 when the pair is invalid and
     * no overseas flag was given.
     */
    public double sourceLocLat;
    public double sourceLocLon;
    /**
     * Latest usable device location; the first one stored decides in onLoadComplete whether the
     * map recentres on it.
     */
    public PrivacyLocation curLocation;
    /**
     * Becomes true when a reverse-geocode request starts; the delayed request in mCallback is
     * skipped once it is true.
     */
    public boolean mIsRequest = false;
    /**
     * Route end points taken off mArrLinePoint by drawPolyline and marked with their own pins;
     * moveMapToShowRoute still includes them in the camera bounds.
     */
    public LatLng routeStart;
    public LatLng routeEnd;
    /**
     * Single-address mode gives a shorter bottom panel and draws the route. It also bases both the
     * success test and the returned address on addrInfo rather than on the POI list.
     */
    public boolean mIsSingleAddress = false;
    /**
     * Selects the center pin icon and confirm label in initMarker; modes 1 and 2 also pin the
     * extra point as the opposite route end.
     */
    public int mMode = 0;  //页面类型
    /**
     * A value of 0 on either coordinate means no extra point, and initMarker then adds no marker.
     */
    public double mExtraLatitude = 0;                              // 需要额外添加的起点或终点的纬度
    public double mExtraLongitude = 0;                             // 需要额外添加的起点或终点的经度
    /**
     * Zoom from the launch URI (0 when absent or unparsable); every two-argument moveMapTo passes
     * it to getDefaultZoomLevel.
     */
    public float mZoomLevel;
    /**
     * Index of the last list item the user tapped; it is reported with the confirm click.
     */
    public int currentSelectPosition;
    public int mMethodCall;

    /**
     * Route points read from RouteDataStore. drawPolyline removes the first and last entries from
     * this same list in place, so later readers of this field see only the inner points.
     */
    public List<LatLng> mArrLinePoint;
    public boolean mIsGesture = true;              // 判断地图的移动是手势滑动导致，还是点击List item导致
    /**
     * Set by the location button; onOnceLocateComplete ignores fixes until it is true.
     */
    public boolean mIsMoveToLocation = false;

    // 延迟请求中心点详情的消息处理
    public Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message message) {
            // Only the delayed center lookup is handled, and only if no lookup has started in the
            // meantime; true is returned for every message.
            if (message.what == MESSAGE_POINTDETAL_REQUEST && !mIsRequest) {
                requestPointDetail();
            }
            return true;
        }
    };
    /**
     * Built around mCallback; onDestroy clears its queue so a pending delayed lookup cannot run
     * after the activity is gone.
     */
    public Handler handler = new CallbackHandler(mCallback);

    public void initParams(
            @NonNull String mapSource,
            double sourceLocLat,
            double sourceLocLon,
            @Nullable float zoomLevel,
            int methodCall,
            int mode,
            double extraLatitude,
            double extraLongitude,
            int overseasFlag,
            boolean isSingleAddress) {
        // When PatchProxy reports a replacement for this method, the call is handed to it with the
        // boxed arguments and the body below is skipped; the same guard opens most methods here.
        if (PatchProxy.isSupport(new Object[]{mapSource, new Double(sourceLocLat), new Double(sourceLocLon), new Float(zoomLevel), new Integer(methodCall), new Integer(mode), new Double(extraLatitude), new Double(extraLongitude), new Integer(overseasFlag), new Byte(isSingleAddress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "bf5e4873236f21472a5e664eded8cf39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mapSource, new Double(sourceLocLat), new Double(sourceLocLon), new Float(zoomLevel), new Integer(methodCall), new Integer(mode), new Double(extraLatitude), new Double(extraLongitude), new Integer(overseasFlag), new Byte(isSingleAddress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "bf5e4873236f21472a5e664eded8cf39");
            return;
        }
        // mMapSource and uploadParams are inherited state; the map source is also put into
        // uploadParams under "mapsource".
        this.mMapSource = mapSource;
        this.sourceLocLat = sourceLocLat;
        this.sourceLocLon = sourceLocLon;
        this.mExtraLatitude = extraLatitude;
        this.mExtraLongitude = extraLongitude;
        this.mZoomLevel = zoomLevel;
        this.mMethodCall = methodCall;
        uploadParams.put("mapsource", mapSource);
        this.mMode = mode;
        this.mIsSingleAddress = isSingleAddress;

        // An explicit flag wins: 1 means overseas, and any other value such as 0 or 2 means not.
        // With no flag, invalid source coordinates are zeroed and treated as domestic, while valid
        // ones are classified by LocationUtils.isOverseas.
        if (overseasFlag != OVERSEA_NOT_INITIAL) {
            this.isOverseasChannel = overseasFlag == 1;
        } else {
            if (!LocationUtils.isValidLatLng(this.sourceLocLat, this.sourceLocLon)) {
                this.isOverseasChannel = false;
                this.sourceLocLat = 0;
                this.sourceLocLon = 0;
            } else {
                this.isOverseasChannel = LocationUtils.isOverseas(this.sourceLocLat, this.sourceLocLon);
            }
        }
        // A route handed over through RouteDataStore under "line_points" is kept for drawing and
        // camera fitting; onDestroy removes that entry again.
        Object obj = RouteDataStore.getInstance().get("line_points");
        if (obj != null) {
            mArrLinePoint = (List<LatLng>) obj;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext and mMapABKey are inherited fields, set right after the base onCreate and
        // before the layout is inflated.
        this.mContext = this;
        this.mMapABKey = "ab_group_mmc_test_map_mapselection";

        setContentView(R.layout.activity_map_point_selector);
        // Starts a one-shot location fix without setting the location-button flag, so
        // onOnceLocateComplete will not move the map for this fix.
        triggerOnceLocate(false);
    }

    /**
     * Binds the views and styles the confirm button. It must run before any code touches the
     * bottom panel, marker view or recycler view, since those fields stay null until here.
     */
    private void findViewById() {
        mapView = (MapView) findViewById(R.id.mapView);
        mBackIV = findViewById(R.id.backIV);
        mLocationIV = findViewById(R.id.locationIV);
        mBottomContainer = findViewById(R.id.layout_bottom_container);
        mBottomDetailLayout = findViewById(R.id.layout_map_selector_bottom_detail);
        mConfirmBtn = (Button) mBottomDetailLayout.findViewById(R.id.point_selector_select_confirm);
        PreferenceHelper.getInstance(mContext);
        mConfirmBtn.setBackgroundResource(R.drawable.common_btn_theme_blue_corner_45);
        mConfirmBtn.setTextColor(ThemeColor.getInstance().getColorItem(1).getColor(mContext));

        mBottomFailedLayout = (ExceptionView) findViewById(R.id.layout_map_selector_bottom_failed);
        // A retry recomputes the visible center rather than reusing mCurrentMapCenter, so it looks
        // up wherever the map now sits.
        mBottomFailedLayout.setOnRetryClickListener(new ExceptionView.OnRetryClickListener() {
            @Override
            public final void onRetryClicked() {
                MapPointSelectorActivity.this.requestPointDetail();
            }
        });
        mBottomFishFrameLayout = findViewById(R.id.layout_map_selector_bottom_fishframe);
        mRecyclerView = (RecyclerView) findViewById(R.id.point_selector_recyclerview);
        mMarkerView = (ImageView) findViewById(R.id.point_selector_map_marker);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The launch URI is parsed first because initParams sets mMode, mIsSingleAddress and the
        // coordinates that the marker, list and route setup below depend on.
        parseScheme();

        findViewById();

        // Returning true consumes every touch on the bottom panel, so touches there are not passed
        // on.
        mBottomContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The view model scoped to this activity performs the reverse-geocode and exposes its
        // result as LiveData.
        mPointSelectorModel = ViewModelProviders.of(this).get(PointSelectorModel.class);

        initMapView(mapView);

        // Moves early if the source is valid; initMapCenter repeats the move after the map loads
        // and also records it as mCurrentMapCenter.
        if (LocationUtils.isValidLatLng(sourceLocLat, sourceLocLon)) {
            this.moveMapTo(sourceLocLat, sourceLocLon);
        }

        mConfirmBtn.setOnClickListener(this);
        mBackIV.setOnClickListener(this);
        mLocationIV.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                locationClick();
            }
        });

        // The observer is registered before any lookup can finish, and it is bound to this
        // activity's lifecycle.
        addPointDetailObserver();

        initMarker(mMode);
        initRecyclerView();

        // In single-address mode the route is drawn here, ahead of onMapLoaded, so routeStart and
        // routeEnd already exist when initMapCenter fits the camera to the route.
        if (mIsSingleAddress) {
            drawPolyline();
            changeContainerStyle();
        }
    }

    /**
     * 单点进入时，修改按钮外观以及区域高度
     */
    private void changeContainerStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ca5aa2af605cad2d446917a2901c6e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ca5aa2af605cad2d446917a2901c6e2");
            return;
        }
        // Applies BOTTOM_HEIGHT_SINGLE dp to the bottom container and resizes the confirm button.
        // getBottomHeight uses the same constant, so the camera centering matches the panel.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBottomContainer.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(this, BOTTOM_HEIGHT_SINGLE);

        ViewGroup.MarginLayoutParams buttonLayoutParams = (ViewGroup.MarginLayoutParams) mConfirmBtn.getLayoutParams();
        buttonLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.unity_margin);
        buttonLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.unity_margin);
        buttonLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.route_bottom_btn_height);
    }

    /**
     * 初始化地图Marker
     */
    private void initMarker(int mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, "9cb2d39b8eff8a360e595c111bfd7629", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, "9cb2d39b8eff8a360e595c111bfd7629");
            return;
        }
        // Mode 0 and modes 3 to 5 use the generic pin and differ only in button text. Modes 1 and
        // 2 use the start or end icon for the center pin and, when both extra coordinates are
        // nonzero, mark the extra point with the other end's icon. Unknown modes leave the layout
        // defaults.
        switch (mode) {
            case 0:
                mMarkerView.setImageResource(R.drawable.poi_detail_poi_marker);
                mConfirmBtn.setText(R.string.point_select_select_confirm);
                break;
            case 1:
                mMarkerView.setImageResource(R.drawable.ic_start_marker);

                // 将终点PIN显示到地图上
                if (mExtraLongitude != 0 && mExtraLatitude != 0) {
                    LatLng destLatLng = new LatLng(mExtraLatitude, mExtraLongitude);
                    addMarker(destLatLng, R.drawable.ic_end_marker);
                }

                mConfirmBtn.setText(R.string.point_select_select_orgin);
                break;
            case 2:
                mMarkerView.setImageResource(R.drawable.ic_end_marker);

                // 将起点PIN显示到地图上
                if (mExtraLongitude != 0 && mExtraLatitude != 0) {
                    LatLng startLatLng = new LatLng(mExtraLatitude, mExtraLongitude);
                    addMarker(startLatLng, R.drawable.ic_start_marker);
                }

                mConfirmBtn.setText(R.string.point_select_select_dest);
                break;
            case 3:
            case 4:
                mMarkerView.setImageResource(R.drawable.poi_detail_poi_marker);
                if (mode == 3) {
                    mConfirmBtn.setText(R.string.point_select_select_home);
                } else {
                    mConfirmBtn.setText(R.string.point_select_select_company);
                }
                break;
            case 5:
                mMarkerView.setImageResource(R.drawable.poi_detail_poi_marker);
                mConfirmBtn.setText(R.string.point_select_select_usual_address);
                break;
            default:
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        //布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //适配器
        mPointSelectorAdapter = new PointSelectorAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mPointSelectorAdapter);
        //分割线
        int offset = DensityUtils.dp2px(mContext, 21f);
        // 21 dp of spacing goes to the first two offsets of each item and none to the last two.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(mRecyclerView);
        spacingItemDecoration.setOffsets(offset, offset, 0, 0);
        mRecyclerView.addItemDecoration(spacingItemDecoration);
        // The adapter gets the mode flag before any data arrives.
        mPointSelectorAdapter.isSingleAddress = mIsSingleAddress;
        mPointSelectorAdapter.onItemClickListener = new ItemClickListener() {
            @Override
            public final void onItemClick(View view, int position) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, "8612953d93e13bd4c186fff67e50dc6b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, "8612953d93e13bd4c186fff67e50dc6b");
                    return;
                }
                // Taps are ignored when there is no adapter or the position is past the current
                // data.
                if (mPointSelectorAdapter == null) {
                    return;
                }
                if (mPointSelectorAdapter.getItemCount() <= position) {
                    return;
                }
                currentSelectPosition = position;
                // Marks the coming camera move as list-driven, so onCameraChangeFinish skips the
                // lookup and the tapped POI stays selected instead of the list being replaced.
                mIsGesture = false;
                mPointSelectorAdapter.selectedIndex = position;
                mPointSelectorAdapter.notifyDataSetChanged();
                POI poi = mPointSelectorAdapter.getItem(position);
                if (poi != null) {
                    //保存数据用于点击确认后返回
                    mCurrentSelectPoi = poi;
                    LatLng point = LocationUtils.parseLatLng(poi.getLocation());
                    if (point != null) {
                        mCurrentMapCenter = point;
                        // The current zoom is passed, so moveMapTo only recentres unless the map
                        // is zoomed out below the threshold.
                        moveMapTo(point.latitude, point.longitude, mtMap.getZoomLevel());
                    }
                } else {
                    // A null item causes no move, so the flag is put back to keep the next
                    // gesture's lookup.
                    mIsGesture = true;
                }
            }
        };
    }

    /**
     * 移动地图到初始点
     */
    private void initMapCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2e14ed84c179226ef81fd63f7fabbac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2e14ed84c179226ef81fd63f7fabbac");
            return;
        }
        //如果初始点有效
        if (LocationUtils.isValidLatLng(sourceLocLat, sourceLocLon)) {

            // mCurrentMapCenter is set only when the map view exists, which is what later lets
            // camera settles start lookups.
            if (this.mapView != null) {
                mCurrentMapCenter = new LatLng(sourceLocLat, sourceLocLon);
                //移动初始点
                this.moveMapTo(sourceLocLat, sourceLocLon);
            }
        } else {
            // Without a source point, a route is fitted if one was handed over. Otherwise
            // mCurrentMapCenter stays null, camera settles start no lookup, and the lookup is
            // posted to run after 2000 ms instead.
            if (mArrLinePoint != null) {
                moveMapToShowRoute();
            } else {
                //延迟请求中心点详情
                postMessage(MESSAGE_POINTDETAL_REQUEST, 2000);
            }
        }
    }

    /**
     * 获取地图中心点
     * 除开底部容器
     */
    private LatLng getVisibleMapCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd2ff516aa8d3fe38d1e3375ec298195", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd2ff516aa8d3fe38d1e3375ec298195");
        }
        if (mtMap == null) {
            return null;
        }
        // Uses the measured height of the bottom panel and falls back to the screen size when the
        // map view has not been laid out. Example: a 1080x1920 map with a 600 px panel gives
        // screen point (540, 660), the middle of the area above the panel.
        int bottomHeight = mBottomContainer.getHeight();
        int viewWidth = mapView.getWidth();
        int viewHeight = mapView.getHeight();
        if (mapView.getWidth() <= 0 || mapView.getHeight() <= 0) {
            viewWidth = screenWidth;
            viewHeight = screenHeight;
        }
        int x = viewWidth / 2;
        int y = (viewHeight - bottomHeight) / 2;
        return mtMap.getProjection().fromScreenLocation(new Point(x, y));
    }

    private void addMarker(LatLng latLng, int resId) {
        if (PatchProxy.isSupport(new Object[]{latLng, resId}, this, changeQuickRedirect, false, "3150f6c790e1039b7095439185e618b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{latLng, resId}, this, changeQuickRedirect, false, "3150f6c790e1039b7095439185e618b8");
            return;
        }
        // Anchor (0.5, 1) puts the bottom middle of the icon on the coordinate, so the pin's tip
        // marks the point; these markers show no info window and are made non-clickable.
        MarkerOptions options = new MarkerOptions().position(latLng);

        options.icon(BitmapDescriptorFactory.fromView(MarkerViewFactory.createView(mContext, resId))).anchor(0.5f, 1);
        options.infoWindowEnable(false);

        // Nothing is drawn when the map is not yet available.
        if (mtMap != null) {
            mtMap.addMarker(options).setClickable(false);
        }
    }

    /**
     * 地图中心点回到定位点
     */
    private void locationClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b38558a2b6b3e2fc2a1bc68ecb34a70e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b38558a2b6b3e2fc2a1bc68ecb34a70e");
            return;
        }
        // The flag is set before the fix is requested so that onOnceLocateComplete accepts the
        // result.
        mIsMoveToLocation = true;
        triggerOnceLocate(true);
    }

    /**
     * 移动地图到拖拽点
     */
    private void moveMapTo(double lat, double lon) {
        if (PatchProxy.isSupport(new Object[]{new Double(lat), new Double(lon)}, this, changeQuickRedirect, false, "2ded7f96dda779b5251868bb4e994243", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Double(lat), new Double(lon)}, this, changeQuickRedirect, false, "2ded7f96dda779b5251868bb4e994243");
            return;
        }
        // Always uses the launch zoom, unlike list clicks, which pass the map's current zoom.
        moveMapTo(lat, lon, mZoomLevel);
    }

    private void moveMapTo(double lat, double lon, float zoom) {
        if (PatchProxy.isSupport(new Object[]{new Double(lat), new Double(lon), new Float(zoom)}, this, changeQuickRedirect, false, "153c66a5087e16182b00c4f47da5675d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Double(lat), new Double(lon), new Float(zoom)}, this, changeQuickRedirect, false, "153c66a5087e16182b00c4f47da5675d");
            return;
        }
        if (mtMap == null) {
            return;
        }
        LatLng latLng = new LatLng(lat, lon);
        // getDefaultZoomLevel resolves the zoom target. It is applied only when the map's zoom is
        // below Constants.ZOOM_LEVEL_THRESHOLD; otherwise the camera keeps its zoom and only
        // recentres.
        mCurMapZoomLevel = getDefaultZoomLevel(zoom);
        if (mtMap.getZoomLevel() < Constants.ZOOM_LEVEL_THRESHOLD) {
            mtMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, mCurMapZoomLevel));
        } else {
            mtMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    @Override
    public void onResume() {
        // Sets the page name and the page-view labels (map source and mMethodCall) before the base
        // resume runs.
        Statistics.resetPageName(pageInfoKey, "c_ditu_e9sytfs1");

        //发送页面浏览标签
        HashMap<String, Object> pvValMap = new HashMap<>();
        pvValMap.put("mapsource", mMapSource);
        pvValMap.put(KEY_METHOD_CALL, mMethodCall);
        Statistics.setValLab(pageInfoKey, pvValMap);

        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.point_selector_select_confirm) {
            // currentSelectPosition is the last tapped index, or 0 if no item was tapped.
            PointSelectStatistics.reportConfirmClick(pageInfoKey, mMapSource, mMethodCall, currentSelectPosition);
            setResultForSelect();
        } else if (id == R.id.backIV) {
            onBackPressed();
        }
    }

    @Override
    public void onLoadComplete(PrivacyLocation info) {
        super.onLoadComplete(info);
        // mIsLoadedSucess is base-class state; no location is stored while it is false.
        if (!mIsLoadedSucess) {
            return;
        }
        // Only the first location recentres the map, and only when there is no valid source point
        // and no fitted route; later fixes just update curLocation.
        if (!LocationUtils.isValidLatLng(sourceLocLat, sourceLocLon) &&
                curLocation == null &&
                info != null &&
                !mHasRoute) {
            curLocation = info;
            moveMapTo(curLocation.getLatitude(), curLocation.getLongitude());
        } else {
            curLocation = info;
        }
    }

    @Override
    public void onOnceLocateComplete(@Nullable PrivacyLocation privacyLocation) {
        if (PatchProxy.isSupport(new Object[]{privacyLocation}, this, changeQuickRedirect, false, "f477a29d87256629aec1b7fcb849ee4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{privacyLocation}, this, changeQuickRedirect, false, "f477a29d87256629aec1b7fcb849ee4f");
            return;
        }
        // Fixes not started by the location button are ignored.
        if (!this.mIsMoveToLocation) {
            return;
        }

        // 页面当前中心点
        double currentLat = 0, currentLon = 0;
        // A null center compares as (0, 0), so any real location counts as different and causes a
        // move.
        if (this.mCurrentMapCenter != null) {
            currentLat = this.mCurrentMapCenter.latitude;
            currentLon = this.mCurrentMapCenter.longitude;
        }

        // An invalid fix keeps the previous curLocation, so the button falls back to the last good
        // location.
        if (privacyLocation != null && LocationUtils.isValidLatLng(privacyLocation.getLatitude(), privacyLocation.getLongitude())) {
            curLocation = privacyLocation;
        }

        // 判断定位点是否是当前页面的中心点
        if (curLocation != null) {
            // Moves only when either coordinate differs by more than 0.000005 degrees. Example: a
            // center latitude of 39.900000 and a fix at 39.900004 differ by 0.000004, so the map
            // stays put and no new lookup is started.
            if (Math.abs(curLocation.getLatitude() - currentLat) > 0.000005 || Math.abs(curLocation.getLongitude() - currentLon) > 0.000005) {
                this.mCurrentMapCenter = new LatLng(curLocation.getLatitude(), curLocation.getLongitude());
                this.moveMapTo(curLocation.getLatitude(), curLocation.getLongitude(), this.mZoomLevel);
            }
        }
    }

    /**
     * Marker加载动画
     */
    private synchronized void translate(boolean transit) {
        if (PatchProxy.isSupport(new Object[]{transit ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "1ae4e8bcffbd37345774fb5e891c9218", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{transit ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "1ae4e8bcffbd37345774fb5e891c9218");
            return;
        }
        TranslateAnimation transitAn;
        // A lift moves the pin 30 px up over 100 ms and holds it there through fill-after. A drop
        // animates from -30 back to 0 and ends at the layout position. The counter records which
        // of the two ran last.
        if (transit) {
            mTransitCount++;
            transitAn = new TranslateAnimation(0, 0, 0, -30);
            transitAn.setFillAfter(true);
        } else {
            mTransitCount--;
            transitAn = new TranslateAnimation(0, 0, -30, 0);
        }
        transitAn.setDuration(100);
        mMarkerView.startAnimation(transitAn);
    }

    /**
     * 相机移动回调
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        // Before any center, route or location exists, moves are ignored, so the pin does not
        // animate during initial setup.
        if (mCurrentMapCenter == null && !mHasRoute && curLocation == null) {
            return;
        }
        // Lifts only when the pin is resting, so repeated change events during one drag start a
        // single animation.
        if (mTransitCount == 0) {
            translate(true);
        }
    }

    /**
     * 地图移动完毕回调 Marker加载动画结束
     * 请求周围点位数据
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Drops the pin only if it was lifted.
        if (mTransitCount > 0) {
            translate(false);
        }
        // The center is read before the gesture check but is used only on gesture-driven moves.
        final LatLng centerPos = getVisibleMapCenter();
        // A list-driven move resets the flag and returns, leaving the tapped item's data in place.
        if (!mIsGesture) {
            mIsGesture = true;
            return;
        }
        // A lookup needs a prior center or a fitted route, which keeps moves made before initial
        // positioning from starting lookups.
        if (centerPos != null && (mCurrentMapCenter != null || mHasRoute)) {
            mCurrentMapCenter = centerPos;
            requestPointDetail(centerPos);
        }
    }

    /**
     * 用户触摸回调
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "551ef7f3bbbc1554581269fd5891132c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "551ef7f3bbbc1554581269fd5891132c");
            return;
        }
        super.onTouch(motionEvent);
        // Any touch marks the next camera settle as user-driven, overriding a pending list-click
        // flag.
        this.mIsGesture = true;
    }

    /**
     * Observe逆编码数据
     */
    private void addPointDetailObserver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10feafc5533839d0244263207803386b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10feafc5533839d0244263207803386b");
            return;
        }

        mPointSelectorModel.reGeoResult.observe(this, new Observer<ReGeoCodeResult>() {
            @Override
            public final void onChanged(@Nullable ReGeoCodeResult data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "6ff5514b629653c6c3ba4345b298337f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "6ff5514b629653c6c3ba4345b298337f");
                    return;
                }
                //查询结果为空
                if (data == null) {
                    // A null result is shown as state 2, with a retry button.
                    updateState(2);
                    return;
                }
                List<POI> dataPoiList = new ArrayList<>();
                // In single-address mode nearby POIs are never added, so the list holds only the
                // center entry. The lookup fails only when both the formatted addrInfo and the
                // formatted address are empty.
                if (mIsSingleAddress) {
                    // 单点进入时, addrInfo与formattedAddress均为空才视为失败
                    String addrInfo = LocationUtils.formatAddrInfo(data.getAddrInfo());
                    if (TextUtils.isEmpty(addrInfo)
                            && (data.getFormattedAddress() == null || "".equals(data.getFormattedAddress().trim()))) {
                        updateState(5);
                        return;
                    }
                } else {
                    // Otherwise a blank formatted address fails the lookup even if POIs came back;
                    // each POI is tagged with the result's source as its type.
                    if (data.getFormattedAddress() != null && !"".equals(data.getFormattedAddress().trim())) {
                        if (data.getPois() != null && data.getPois().size() > 0) {
                            for (POI poiItem : data.getPois()) {
                                poiItem.setPoiType(data.getSource());
                                dataPoiList.add(poiItem);
                            }
                        }
                    } else {
                        updateState(5);
                        return;
                    }
                }
                updateState(3);
                // The center entry is a synthetic POI named with point_select_point_name. It holds
                // a copy of addrInfo, the formatted address and mCurrentMapCenter, and
                // setResultForSelect recognises it by that name and returns its address as the
                // name.
                POI poidetail = new POI();
                if (data.getAddrInfo() != null) {
                    poidetail.setAddrInfo(new ArrayList<Admin>());
                    poidetail.getAddrInfo().addAll(data.getAddrInfo());
                }
                poidetail.setName(getString(R.string.point_select_point_name));
                poidetail.setAddress(data.getFormattedAddress());
                if (mCurrentMapCenter != null) {
                    poidetail.setLocation(LocationUtils.formatLatLng(mCurrentMapCenter));
                }
                poidetail.setPoiType(data.getSource());
                // Placed first so it is at the top after setDataToAdapter scrolls to position 0;
                // it is also the default selection until an item is tapped.
                dataPoiList.add(0, poidetail);
                setDataToAdapter(dataPoiList);
                mCurrentSelectPoi = poidetail;
            }
        });
    }

    private void requestPointDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4167c9bba273a11c86d3f26694f50341", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4167c9bba273a11c86d3f26694f50341");
            return;
        }

        // Reads the visible center at call time; the delayed message and the retry button both
        // come through here.
        if (mtMap != null) {
            LatLng centerPos = getVisibleMapCenter();
            if (centerPos != null) {
                requestPointDetail(centerPos);
            }
        }
    }

    /**
     * 请求中心点最近的数据
     */
    private void requestPointDetail(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, "ddbdf03df00bb71345ed08d90ec52acf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, "ddbdf03df00bb71345ed08d90ec52acf");
            return;
        }
        // Stores the looked-up point, so the center entry built from the result gets this
        // location.
        mCurrentMapCenter = latLng;
        //先更新状态
        mIsRequest = true;
        updateState(1);
        //判断网络
        if (NetworkUtils.getNetworkType(this) == 0) {
            // Network type 0 is treated as offline: the error state replaces loading and no
            // request is sent.
            updateState(4);
        } else {
            // The result arrives through reGeoResult and is handled by the observer registered in
            // addPointDetailObserver.
            mPointSelectorModel.reverseGeocode(latLng, -1, "GENERAL", getLifecycle());
        }
    }

    private void setDataToAdapter(List<POI> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "70fe0157e5ce41cdf3000b09b8f722c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "70fe0157e5ce41cdf3000b09b8f722c0");
            return;
        }
        if (mPointSelectorAdapter != null) {
            mPointSelectorAdapter.setData(list);
        }
        if (mRecyclerView != null) {
            // Scrolls to the top so the new center entry is visible.
            mRecyclerView.scrollToPosition(0);
        }
    }

    private void setFishFrameVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "123f98cbc0211a475ea8c49f669eab29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "123f98cbc0211a475ea8c49f669eab29");
            return;
        }
        if (visible) {
            mBottomFishFrameLayout.setVisibility(View.VISIBLE);
        } else {
            mBottomFishFrameLayout.setVisibility(View.GONE);
        }
    }

    private void setDetailVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "333c1071c5cfff91b8e8c2f1213ef29d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "333c1071c5cfff91b8e8c2f1213ef29d");
            return;
        }
        if (visible) {
            mBottomDetailLayout.setVisibility(View.VISIBLE);
        } else {
            mBottomDetailLayout.setVisibility(View.GONE);
        }
    }

    private void setFailedVisible(int state, int textRes, boolean hasRetry) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state), new Integer(textRes), hasRetry ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "a705804cb8db184a7b7165033be668d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(state), new Integer(textRes), hasRetry ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "a705804cb8db184a7b7165033be668d5");
            return;
        }
        // Only the state code is forwarded to ExceptionView; the retry listener was set in
        // findViewById.
        mBottomFailedLayout.setVisibility(View.VISIBLE);
        mBottomFailedLayout.initView(state);
    }

    private void setFailedGone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "91dc568c36422d76c122481218dcc925", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "91dc568c36422d76c122481218dcc925");
            return;
        }
        mBottomFailedLayout.setVisibility(View.GONE);
    }

    /**
     * 地图选点结果回调
     */
    private void setResultForSelect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "560c43ebb4565245f1cb2b058f67f6ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "560c43ebb4565245f1cb2b058f67f6ec");
            return;
        }
        Intent intent = new Intent();
        // Cancels when nothing is selected or its location string cannot be parsed; an empty
        // intent is still passed.
        if (mCurrentSelectPoi == null || LocationUtils.parseLatLng(mCurrentSelectPoi.getLocation()) == null) {
            setResult(RESULT_CANCELED, intent);
        } else {
            LatLng point = LocationUtils.parseLatLng(mCurrentSelectPoi.getLocation());
            // The synthetic center entry reports its address as its name, while real POIs keep
            // their own name.
            final String name = mCurrentSelectPoi.getName().equals(getString(R.string.point_select_point_name)) ? mCurrentSelectPoi.getAddress() : mCurrentSelectPoi.getName();

            String addrInfo = LocationUtils.formatAddrInfo(mCurrentSelectPoi.getAddrInfo());

            final String address;
            /** 单点池搜索小区、门牌号取addrInfo */
            if (!mIsSingleAddress || TextUtils.isEmpty(addrInfo)) {
                // Outside single-address mode, or when addrInfo formats to empty, the POI's own
                // address is returned.
                address = mCurrentSelectPoi.getAddress();
            } else {
                address = addrInfo;
            }

            intent.putExtra("name", name);
            intent.putExtra("address", address);
            intent.putExtra("latitude", point.latitude);
            intent.putExtra("longitude", point.longitude);
            // cityname is an empty string when no admin entry matches.
            intent.putExtra("cityname", getCity());
            intent.putExtra("meituanId", mCurrentSelectPoi.getMeituanId());
            intent.putExtra("poiId", mCurrentSelectPoi.getPoiId());
            intent.putExtra("poiType", mCurrentSelectPoi.getPoiType());
            setResult(RESULT_OK, intent);
        }
        // The activity finishes on both result paths.
        finish();
    }

    /**
     * 获取当前选定点位CityName
     */
    private String getCity() {
        //如果AddrInfo有adLevel == 5的对象则取其中的name作为cityname
        if (mCurrentSelectPoi != null && mCurrentSelectPoi.getAddrInfo() != null && mCurrentSelectPoi.getAddrInfo().size() != 0) {
            // Returns the name of the first admin entry, in list order, whose level string equals
            // "5"; an empty string is returned when none matches or nothing is selected.
            for (int i = 0; i < mCurrentSelectPoi.getAddrInfo().size(); i++) {
                Admin admin = mCurrentSelectPoi.getAddrInfo().get(i);
                if ("5".equals(admin.getAdminLevel())) {
                    return admin.getName();
                }
            }
        }
        return "";
    }

    /**
     * 未加载
     * 加载
     * 异常(无法获得POI信息 逆编码失败) BottomFailedLayout
     * 数据(至少拿到逆编码信息) BottomDetailLayout
     * 两者不能同时出现
     * 加载与异常可以同时出现
     * 加载与数据可以同时出现
     */
    private void updateState(int state) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, "bc6f934f2c35b2fb38052fb941a16236", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, "bc6f934f2c35b2fb38052fb941a16236");
            return;
        }
        // Each state sets all three panels at once, so the detail and error views never show
        // together; states 2, 4 and 5 differ only in the ExceptionView state code. Unknown values
        // change nothing.
        switch (state) {
            //开始加载
            case 1:
                setDetailVisible(false);
                setFailedGone();
                setFishFrameVisible(true);
                break;
            //定位失败
            case 2:
                setFishFrameVisible(false);
                setDetailVisible(false);
                setFailedVisible(7, R.string.loading_location_error, true);
                break;
            //加载成功
            case 3:
                setFishFrameVisible(false);
                setFailedGone();
                setDetailVisible(true);
                break;
            //网络异常
            case 4:
                setFishFrameVisible(false);
                setDetailVisible(false);
                setFailedVisible(2, R.string.network_error, true);
                break;
            //获取结果失败
            case 5:
                setFishFrameVisible(false);
                setDetailVisible(false);
                setFailedVisible(8, R.string.get_result_failed, false);
                break;
            default:
                break;

        }
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        // Uses the fixed dp height rather than the measured container. Example: a 1080x2200 map
        // with a 390 px panel sets the camera center at (540, 905), above the panel.
        int bottomHeight = getBottomHeight();
        mtMap.setCameraCenterProportion(
                mapView.getWidth() / 2, (mapView.getHeight() - bottomHeight) / 2);
        // Initial positioning waits for the map to load, so the camera center proportion is
        // already set.
        initMapCenter();
    }


    private void parseScheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32fa6c4e3d71cf98374baeab934841e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32fa6c4e3d71cf98374baeab934841e1");
            return;
        }
        Intent intent = this.getIntent();
        final String action = intent.getAction();
        final String scheme = intent.getScheme();
        final Uri uri = intent.getData();
        // Only view intents with a URI are parsed. When the host or path does not match the
        // configured strings, nothing is set: no map source, mode 0 and no coordinates.
        if (Intent.ACTION_VIEW.equals(action) && uri != null) {
            final String uriStr = intent.getDataString();
            final String host = uri.getHost();
            final String id = uri.getQueryParameter("id");
            final String path = uri.getPath();
            final String encodePath = uri.getEncodedPath();
            final String queryString = uri.getQuery();

            if (!TextUtils.isEmpty(host) && host.equals(getString(R.string.meituan_host))) {
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                if (path.equals(getString(R.string.map_unity_mappoint_selector_path))) {
                    this.parsePointSelector(uri);
                }
            }
        }
    }

    private void parsePointSelector(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, "6a28c0401c6f92be60c7232b2f517eef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, "6a28c0401c6f92be60c7232b2f517eef");
            return;
        }

        String mapSource = uri.getQueryParameter(getString(R.string.raise_up_deliver_map_source));
        String zoomLevelStr = uri.getQueryParameter(getString(R.string.scheme_zoomlevel));

        String latitude = uri.getQueryParameter(getString(R.string.raise_up_deliver_latitude));
        String longitude = uri.getQueryParameter(getString(R.string.raise_up_deliver_longitude));
        String modeStr = uri.getQueryParameter(getString(R.string.scheme_mode));
        String extraLatitudeStr = uri.getQueryParameter(getString(R.string.scheme_extra_latitude));
        String extraLongitudeStr = uri.getQueryParameter(getString(R.string.scheme_extra_longitude));
        String isOverseasStr = uri.getQueryParameter(getString(R.string.raise_up_deliver_overseas));
        String isSingleAddressStr = uri.getQueryParameter(getString(R.string.raise_up_deliver_is_single_address));

        // A missing map source cancels and finishes the activity before any parameters are set.
        if (mapSource == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // Each numeric parameter falls back to its default when absent or unparsable: -1 for the
        // overseas flag, and 0 for coordinates, zoom and mode.
        int isOverseasFlag = OVERSEA_NOT_INITIAL;
        if (!TextUtils.isEmpty(isOverseasStr)) {
            try {
                isOverseasFlag = Integer.parseInt(isOverseasStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        double oriLatitude = 0;
        if (!TextUtils.isEmpty(latitude)) {
            try {
                oriLatitude = Double.parseDouble(latitude);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        double oriLongitude = 0;
        if (!TextUtils.isEmpty(longitude)) {
            try {
                oriLongitude = Double.parseDouble(longitude);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        float zoomLevel = 0.f;
        if (null != zoomLevelStr && !"".equals(zoomLevelStr.trim())) {
            try {
                zoomLevel = Float.parseFloat(zoomLevelStr);
            } catch (NumberFormatException ignored) {
            }
        }

        int mode = 0;
        if (!TextUtils.isEmpty(modeStr)) {
            try {
                mode = Integer.parseInt(modeStr);
            } catch (NumberFormatException e) {
            }
        }

        double extraLatitude = 0;
        if (!TextUtils.isEmpty(extraLatitudeStr)) {
            try {
                extraLatitude = Double.parseDouble(extraLatitudeStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        double extraLongitude = 0;
        if (!TextUtils.isEmpty(extraLongitudeStr)) {
            try {
                extraLongitude = Double.parseDouble(extraLongitudeStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        boolean isSingleAddress = false;
        if (!TextUtils.isEmpty(isSingleAddressStr)) {
            // Boolean.parseBoolean yields true only for "true", in any letter case.
            isSingleAddress = Boolean.parseBoolean(isSingleAddressStr);
        }

        // The method call value is always 0 when launched through the URI.
        initParams(mapSource, oriLatitude, oriLongitude, zoomLevel, 0, mode, extraLatitude, extraLongitude, isOverseasFlag, isSingleAddress);
    }

    private void postMessage(int message, int timeDelay) {
        if (PatchProxy.isSupport(new Object[]{new Integer(message), new Integer(timeDelay)}, this, changeQuickRedirect, false, "2318864e4b22d474d78f4438b08d18b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(message), new Integer(timeDelay)}, this, changeQuickRedirect, false, "2318864e4b22d474d78f4438b08d18b6");
            return;
        }
        // Message.obtain takes a pooled message, which the handler delivers after timeDelay ms.
        Message msg = Message.obtain();
        msg.what = message;
        this.handler.sendMessageDelayed(msg, timeDelay);
    }

    /**
     * 展示规划后的折线
     */
    private void drawPolyline() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f9ad11fa60ef5c2ec1edbe916994d5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f9ad11fa60ef5c2ec1edbe916994d5e");
            return;
        }
        try {
            // Needs at least two points. Example: five points give start = point 0 and end = point
            // 4, each marked with a pin; the three middle points are drawn as the polyline, with
            // small markers at its first and last point.
            if (this.mArrLinePoint != null && this.mArrLinePoint.size() >= 2) {
                // 如果有线
                routeStart = this.mArrLinePoint.remove(0);
                routeEnd = this.mArrLinePoint.remove(this.mArrLinePoint.size() - 1);
                if (routeStart != null) {
                    this.addMarker(routeStart, R.drawable.ic_start_marker);
                }
                if (routeEnd != null) {
                    this.addMarker(routeEnd, R.drawable.ic_end_marker);
                }

                // With exactly two points, both are removed as ends and no line is drawn.
                if (!this.mArrLinePoint.isEmpty()) {
                    drawTexturePolyLine(this.mArrLinePoint);
                    updateStartEndMarker(new LatLng[]{this.mArrLinePoint.get(0), this.mArrLinePoint.get(this.mArrLinePoint.size() - 1)});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新起终点
     *
     * @param markerPoints 起终点
     */
    public void updateStartEndMarker(LatLng[] markerPoints) {
        if (PatchProxy.isSupport(new Object[]{markerPoints}, this, changeQuickRedirect, false, "e134f44e32a37f9408d7cf284f053cda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{markerPoints}, this, changeQuickRedirect, false, "e134f44e32a37f9408d7cf284f053cda");
            return;
        }
        if (mtMap != null) {
            for (LatLng point : markerPoints) {
                if (point != null) {
                    MarkerOptions options = new MarkerOptions();
                    // A centered anchor and z-index 198 keep these markers above the polyline,
                    // which is drawn at z-index 100.
                    options.position(point)
                            .anchor(0.5f, 0.5f)
                            .zIndex(198f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_startpoint));
                    mtMap.addMarker(options);
                }
            }
        }
    }

    public void drawTexturePolyLine(List<LatLng> arrPoint) {
        if (PatchProxy.isSupport(new Object[]{arrPoint}, this, changeQuickRedirect, false, "4e5a38515f81106b4d80569727c0baa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arrPoint}, this, changeQuickRedirect, false, "4e5a38515f81106b4d80569727c0baa9");
            return;
        }
        // A null list draws nothing.
        if (arrPoint == null) {
            return;
        }

        PolylineOptions options = new PolylineOptions();
        int width = getResources().getDimensionPixelSize(R.dimen.route_selected_width);

        PolylineOptions.SingleColorPatten pattern = new PolylineOptions.SingleColorPatten();
        // The line is a single blue color with a darker border and a repeating arrow texture; the
        // border and line widths come from dimension resources.
        pattern.setArrowTexture(BitmapDescriptorFactory.fromResource(R.drawable.polyline_arrow_large))
                .setColor(0xFF4797FF)
                .setBorderColor(0xFF1464CC)
                .setBorderWidth(getResources().getDimensionPixelSize(R.dimen.border_line_width));
        options.pattern(pattern);

        // Points are joined in list order.
        options.addAll(arrPoint).width(width).zIndex(100).clickable(true);
        mtMap.addPolyline(options);
    }

    @Override
    public String getLocationPrivacyBusinessId() {
        return "PRIVACY_BUSINESS_ID_PLACEHOLDER";
    }

    @Override
    public boolean shouldSaveMapState() {
        // Returning true makes onPause save the visible center and zoom.
        return true;
    }

    private int getBottomHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8e847f79ef36954b5566c2ac188050c", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8e847f79ef36954b5566c2ac188050c");
        }
        // Converts the dp constant for the current mode to pixels: 130 dp in single-address mode,
        // 290 dp otherwise.
        if (mIsSingleAddress) {

            return DensityUtils.dp2px(this, BOTTOM_HEIGHT_SINGLE);
        } else {

            return DensityUtils.dp2px(this, BOTTOM_HEIGHT_MULT);
        }
    }

    private void moveMapToShowRoute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47994bf7c5702c782e8ee36047fd8f18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47994bf7c5702c782e8ee36047fd8f18");
            return;
        }
        // hasPoint keeps bounds from being built out of an empty builder when every point is null.
        boolean hasPoint = false;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (routeStart != null) {
            builder.include(routeStart);
            hasPoint = true;
        }
        if (routeEnd != null) {
            builder.include(routeEnd);
            hasPoint = true;
        }

        // mArrLinePoint must be non-null here; initMapCenter checks it before calling.
        for (LatLng latLng : mArrLinePoint) {
            if (latLng != null) {
                builder.include(latLng);
                hasPoint = true;
            }
        }

        if (hasPoint) {
            final LatLngBounds bounds = builder.build();
            int paddingHor = getResources().getDimensionPixelOffset(R.dimen.padding_hor);
            int paddingVer = getResources().getDimensionPixelOffset(R.dimen.padding_ver);
            // The bottom padding adds the panel height, so the whole route fits in the visible
            // area above the panel.
            CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bounds, paddingHor, paddingHor, paddingVer, paddingVer + getBottomHeight());
            // Marks a route as shown, which lets camera callbacks start lookups and stops the
            // first location fix from recentring.
            mHasRoute = true;
            mtMap.moveCamera(update);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the visible center rather than the camera target, through the inherited setters,
        // and only when the map and a center are available.
        LatLng latLng = getVisibleMapCenter();
        if (mtMap != null && shouldSaveMapState() && latLng != null) {
            setMapCenter(LocationUtils.formatLatLng(latLng));
            setZoomLevel(mtMap.getZoomLevel());
        }
    }

    @Override
    public void onDestroy() {
        if (this.handler != null) {
            // Drops any pending delayed lookup.
            handler.removeCallbacksAndMessages(null);
        }
        RouteDataStore routeDataStore = RouteDataStore.getInstance();
        if (routeDataStore.dataMap != null) {
            // Removes the route handed over through RouteDataStore, so a later screen does not
            // read it.
            routeDataStore.dataMap.remove("line_points");
        }
        super.onDestroy();
    }
}
