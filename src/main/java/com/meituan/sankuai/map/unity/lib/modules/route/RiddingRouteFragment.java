/*
 * Shows cycling routes on the map for a route-planning screen and changes behaviour by routeType.
 * Plain RIDING routes draw as textured polylines and run arrival-time detection. MTMOTORBIKE
 * routes add dotted lead-in and lead-out legs, parking regions, markers and collision-avoiding
 * distance labels. MTBIKE routes add operation, stopping and no-stopping enclosures. searchRoute
 * chooses between the view model's waypoint request and requestRouteFromServer, and updateRoute
 * clears the map before getRouteBounds fits the camera for the selected index.
 * onCameraChangeFinish switches zoom-dependent overlays; created polygons are recorded in
 * polygonList so clearPolygonsAndMarkers can remove them.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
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
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseRouteMapViewFragment;
import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.collision.CollisionItem;
import com.meituan.sankuai.map.unity.lib.collision.CollisionManager;
import com.meituan.sankuai.map.unity.lib.collision.CollisionTextItem;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.models.base.EBikeModelConfig;
import com.meituan.sankuai.map.unity.lib.models.route.Enclosure;
import com.meituan.sankuai.map.unity.lib.models.route.MTRidingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.MtBikeRidingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.RidingRoute;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.Direction;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiState;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RiddingViewModel;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.view.ExceptionTipView;
import com.meituan.sankuai.map.unity.lib.overlay.MarkerOverlay;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.utils.CallbackHandler;
import com.meituan.sankuai.map.unity.lib.utils.CameraUtils;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.IntentUtils;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils;
import com.meituan.sankuai.map.unity.lib.utils.MapShowTypeUtils;
import com.meituan.sankuai.map.unity.lib.utils.MarkerViewFactory;
import com.meituan.sankuai.map.unity.lib.utils.TimeFormatUtils;
import com.meituan.sankuai.map.unity.lib.utils.ToastUtils;
import com.meituan.sankuai.map.unity.lib.views.EBikeView;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Riding tab fragment built on the shared route map base class. onCreateView sets mType to 3, and
 * the route button passes whether mType equals 7 to gotoBicycle, so other code can change mType to
 * alter that button's behaviour.
 */
public class RiddingRouteFragment extends BaseRouteMapViewFragment {
    public static final String TAG = "RiddingRouteFragment";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Toggle for the bike-only map mode. updateBikeMapText shows or hides it, and
     * updateBikeMapIcon draws its open or closed icon.
     */
    public TextView bikeMapModeView;
    /**
     * Bottom panel that can switch between bike kinds. It is hidden when the fragment is hidden
     * and before a waypoint route request, and its visibility also decides the retry branch in
     * searchRoute.
     */
    public EBikeView bikeView;
    /**
     * Created lazily in onCameraChangeFinish, only for MTMOTORBIKE routes below zoom 17, to place
     * the parking distance labels. clearCollisionManager releases it and resets it to null so the
     * next camera change builds a fresh one.
     */
    public CollisionManager collisionManager = null;
    /**
     * Read from the "map_source" argument. The value "mthome" changes the route button's text and
     * click action and makes resolveRouteType fall back to "mtbike".
     */
    public String mapSource;
    public ExceptionTipView tipView;
    public RiddingViewModel viewModel;
    /**
     * Phantom parking markers for the selected MTMOTORBIKE route. They are set in
     * fitMotorBikeRoute, restyled on each camera change, and anchor the distance labels;
     * onMarkerClick recentres only on these two markers.
     */
    public Marker firstPhantomMarker;
    public Marker lastPhantomMarker;
    /**
     * Parking-point markers and region polygons of the selected MTMOTORBIKE route. They start
     * hidden and are shown only at zoom 17 or closer, and clearData resets all six fields to null.
     */
    public Marker firstPointMarker;
    public Marker lastPointMarker;
    public Polygon firstRegionPolygon;
    public Polygon lastRegionPolygon;
    /**
     * Label text for the start and end parking distance labels, read from the route page config in
     * onCreateView.
     */
    public String parkStartTip;
    public String parkEndTip;
    /**
     * Walking distances to the phantom markers, truncated to int from the route's getOridistance
     * and getDesdistance. A label is built only when the value is above 0.
     */
    public int firstDistance;
    public int lastDistance;
    /**
     * Current route results, indexed by the selection number mSelected. Depending on routeType,
     * the drawing methods cast the elements to MTRidingRoute or MtBikeRidingRoute.
     */
    public List<? extends RidingRoute> ridingRoutes = new ArrayList<>();
    /**
     * Every polygon added by addOptPolygon, addStopPolygon and createPolygon is recorded here,
     * which lets clearPolygonsAndMarkers remove all of them from the map in one pass.
     */
    public List<Polygon> polygonList = new ArrayList<>();
    /**
     * Chooses the drawing path: "MTMOTORBIKE", "MTBIKE", or anything else, which is treated like
     * "RIDING". It is also sent as the mode in requestRouteFromServer.
     */
    public String routeType = "RIDING";
    /**
     * Stored bike preference, loaded in onCreateView. resolveRouteType maps it to the request type
     * before falling back to mode and mapSource.
     */
    public String bikeType = "";
    /**
     * While true, searchRoute skips the first waypoint-request branch.
     */
    public boolean routeLoading = false;
    // Re-centres the camera on the posted point once the zoom step has been applied.
    public Handler.Callback cameraCallback = new Handler.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final boolean handleMessage(Message message) {
            // The posted point is used only while the map, map view and activity are all still
            // alive, so a message arriving after the screen closes does nothing.
            if (message.what == 1 && RiddingRouteFragment.this.mActivity.getMap() != null
                    && RiddingRouteFragment.this.mMapView != null
                    && !RiddingRouteFragment.this.mActivity.isFinishing()) {
                // Half the pixel height from arg1 is passed as the offset. For example, a 400 px
                // frame height shifts the target by 200 px through CameraUtils.getOffsetLatLng
                // before the animated move.
                LatLng latLng = CameraUtils.getOffsetLatLng(RiddingRouteFragment.this.mActivity.getMap(), (LatLng) message.obj, message.arg1 / 2);
                RiddingRouteFragment.this.mActivity.getMap().animateCamera(CameraUpdateFactory.newLatLng(latLng), Constants.MAP_ANIM_TIME, null);
            }
            // Returning true marks every message as handled by this callback.
            return true;
        }
    };
    /**
     * moveToCenter posts its delayed recentre message here.
     */
    public Handler cameraHandler = new CallbackHandler(cameraCallback);
    /**
     * MTBIKE enclosure objects for the selected route, filled by addMtBikeEnclosure. Their
     * visibility and icons are switched by zoom in setPolygonsVisible and updateEnclosureIcons.
     * The lists are emptied in clearPolygonsAndMarkers, while the polygons themselves are removed
     * through polygonList.
     */
    public List<Marker> enclosureCenterMarkers = new ArrayList<>();
    public List<Marker> forbidEnclosureMarkers = new ArrayList<>();
    public List<Polygon> optEnclosurePolygons = new ArrayList<>();
    public List<Polygon> stopEnclosurePolygons = new ArrayList<>();
    public List<Polygon> forbidStopEnclosurePolygons = new ArrayList<>();

    /**
     * Static accessors below read or write a field, or forward to one instance method, for a
     * fragment passed in as the first argument.
     */
    public static MainRouteActivity access$100(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.mActivity;
    }

    public static Object access$202(RiddingRouteFragment riddingRouteFragment, Object routeList) {
        riddingRouteFragment.routeList = routeList;
        return routeList;
    }

    public static String access$302(RiddingRouteFragment riddingRouteFragment, String routeType) {
        riddingRouteFragment.routeType = routeType;
        return routeType;
    }

    public static List access$402(RiddingRouteFragment riddingRouteFragment, List ridingRoutes) {
        riddingRouteFragment.ridingRoutes = ridingRoutes;
        return ridingRoutes;
    }

    /**
     * Sends a click report with the new bike-map state (1 when turned on, 0 when off) and the map
     * source.
     */
    public static void reportRidingMapState(RiddingRouteFragment riddingRouteFragment, int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a patch for the method, the call goes to
        // PatchProxy.accessDispatch and the body below is skipped. Most methods in this class
        // begin with this same guard.
        if (PatchProxy.isSupport(objArr, riddingRouteFragment, changeQuickRedirect2, false, "539ecbc041cae9d11dda1ee844d9bf38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, riddingRouteFragment, changeQuickRedirect2, false, "539ecbc041cae9d11dda1ee844d9bf38");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("ridingmap_state", i + "");
        hashMap.put("mapsource", riddingRouteFragment.mapSource);
        riddingRouteFragment.clickReport("b_ditu_5k0cix9q_mc", hashMap);
    }

    /**
     * Moves the fragment to state 3 with code 605, whatever the two int values are.
     */
    public static void access$500(RiddingRouteFragment riddingRouteFragment, int i, int i2) {
        riddingRouteFragment.updateState(3, 605);
    }

    public static void access$600(RiddingRouteFragment riddingRouteFragment, String str, HashMap hashMap) {
        riddingRouteFragment.clickReport(str, hashMap);
    }

    public static void access$700(RiddingRouteFragment riddingRouteFragment, String str, List list, MainRouteActivity mainRouteActivity) {
        riddingRouteFragment.addAndRemoveHistoryPoi(str, list, mainRouteActivity);
    }

    public static void access$800(RiddingRouteFragment riddingRouteFragment, boolean z) {
        riddingRouteFragment.updateBikeMapIcon(z);
    }

    public static MapView access$900(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.mMapView;
    }

    public static String access$1000(RiddingRouteFragment riddingRouteFragment, int i) {
        return riddingRouteFragment.getTabName(i);
    }

    public static String access$1102(RiddingRouteFragment riddingRouteFragment, String bikeType) {
        riddingRouteFragment.bikeType = bikeType;
        return bikeType;
    }

    /**
     * Moves the fragment to state 2 with code -1.
     */
    public static void access$1200(RiddingRouteFragment riddingRouteFragment, int i, int i2) {
        riddingRouteFragment.updateState(2, -1);
    }

    public static void access$1300(RiddingRouteFragment riddingRouteFragment, boolean z) {
        riddingRouteFragment.gotoBicycle(z);
    }

    public static int access$1402(RiddingRouteFragment riddingRouteFragment, int mType) {
        riddingRouteFragment.mType = mType;
        return mType;
    }

    public static MainRouteActivity access$1500(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.mActivity;
    }

    public static String access$1602(RiddingRouteFragment riddingRouteFragment, String routeSource) {
        riddingRouteFragment.routeSource = routeSource;
        return routeSource;
    }

    /**
     * Moves the fragment to state 2, passing the second argument on as the code.
     */
    public static void access$1700(RiddingRouteFragment riddingRouteFragment, int i, int i2) {
        riddingRouteFragment.updateState(2, i2);
    }

    /**
     * Sets the bottom controls for bike mode z. The bike-map toggle appears only when z is false
     * and the bike panel holds a bike of the switchable kind. In that case a view event is
     * reported (one key when the panel shows that bike kind, another otherwise) and the icon
     * matches the panel. In every unpatched case the navigation button hides when z is true, and
     * the route button turns white-on-blue.
     */
    public static void updateBikeModeViews(RiddingRouteFragment riddingRouteFragment, boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, riddingRouteFragment, changeQuickRedirect2, false, "1cd3c622fde79ea7a2adc9b85d65d434", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, riddingRouteFragment, changeQuickRedirect2, false, "1cd3c622fde79ea7a2adc9b85d65d434");
            return;
        }
        Object[] objArr2 = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // A second patch point guards the toggle handling; when it dispatches, only the button
        // styling below still runs.
        if (PatchProxy.isSupport(objArr2, riddingRouteFragment, changeQuickRedirect3, false, "9177c97462c166126e8c96edd1ddd875", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, riddingRouteFragment, changeQuickRedirect3, false, "9177c97462c166126e8c96edd1ddd875");
        } else if (!z && riddingRouteFragment.bikeView != null && riddingRouteFragment.bikeView.hasMTBike()) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("mapsource", riddingRouteFragment.mapSource);
            if (riddingRouteFragment.bikeView.isShowingMTBike()) {
                riddingRouteFragment.viewReport("b_ditu_09h30aaq_mv", hashMap);
            } else {
                riddingRouteFragment.viewReport("b_ditu_wdrnbbvm_mv", hashMap);
            }
            riddingRouteFragment.updateBikeMapText(true);
            riddingRouteFragment.updateBikeMapIcon(riddingRouteFragment.bikeView.isShowingMTBike());
        } else {
            riddingRouteFragment.updateBikeMapText(false);
        }
        // 8 and 0 are View.GONE and View.VISIBLE.
        riddingRouteFragment.startNavigation.setVisibility(z ? 8 : 0);
        riddingRouteFragment.routeOperation.setTextColor(z ? riddingRouteFragment.getResources().getColor(R.color.color_FFFFFF)
                : riddingRouteFragment.getResources().getColor(R.color.color_E6000000));
        riddingRouteFragment.routeOperation.setBackground(z ? riddingRouteFragment.getResources().getDrawable(R.drawable.common_btn_theme_blue)
                : riddingRouteFragment.getResources().getDrawable(R.drawable.bg_rect_stroke_1f000000));
    }

    public static int access$1802(RiddingRouteFragment riddingRouteFragment, int mType) {
        riddingRouteFragment.mType = mType;
        return mType;
    }

    public static MainRouteActivity access$1900(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.mActivity;
    }

    /**
     * Reports the route parameters with a route count of 0, ignoring the second argument.
     */
    public static void access$2000(RiddingRouteFragment riddingRouteFragment, int i, int i2) {
        riddingRouteFragment.routeParamReport(i, 0);
    }

    public static boolean access$2102(RiddingRouteFragment riddingRouteFragment, boolean routeLoading) {
        riddingRouteFragment.routeLoading = routeLoading;
        return routeLoading;
    }

    public static MainRouteActivity access$2200(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.mActivity;
    }

    /**
     * Sends a view report carrying the map source and the given empty-result flag for the e-bike
     * search.
     */
    public static void reportEBikeNullResult(RiddingRouteFragment riddingRouteFragment, int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, riddingRouteFragment, changeQuickRedirect2, false, "3db45fb2bf313ae9351ed70cac5305fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, riddingRouteFragment, changeQuickRedirect2, false, "3db45fb2bf313ae9351ed70cac5305fe");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("mapsource", riddingRouteFragment.mapSource);
        hashMap.put("mtebike_nullresult", i + "");
        riddingRouteFragment.viewReport("b_ditu_wdrnbbvm_mv", hashMap);
    }

    /**
     * Always hides the tip view, whatever flag is passed.
     */
    public static void access$2300(RiddingRouteFragment riddingRouteFragment, boolean z) {
        riddingRouteFragment.setTipVisible(false);
    }

    public static EBikeView access$000(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.bikeView;
    }

    public static MainRouteActivity access$2400(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.mActivity;
    }

    public static MainRouteActivity access$2500(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.mActivity;
    }

    public static int access$2600(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.mType;
    }

    public static int access$2700(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.mType;
    }

    public static MainRouteActivity access$2800(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.mActivity;
    }

    public static String access$2900(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.mapSource;
    }

    public static int access$3000(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.mType;
    }

    public static String access$3100(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.routeType;
    }

    public static void access$3200(RiddingRouteFragment riddingRouteFragment) {
        riddingRouteFragment.clearCollisionManager();
    }

    public static void access$3300(RiddingRouteFragment riddingRouteFragment) {
        riddingRouteFragment.updateRoute();
    }

    public static String access$3400(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.bikeType;
    }

    public static void access$3500(RiddingRouteFragment riddingRouteFragment) {
        riddingRouteFragment.requestRouteFromServer();
    }

    /**
     * Sends a route view report with the route type, its tab name and the activity's render
     * statistic type.
     */
    public static void reportRouteView(RiddingRouteFragment riddingRouteFragment) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, riddingRouteFragment, changeQuickRedirect2, false, "4292438c2588a25cd89daadeff0fb966", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, riddingRouteFragment, changeQuickRedirect2, false, "4292438c2588a25cd89daadeff0fb966");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("routetype", riddingRouteFragment.mType + "");
        hashMap.put("tab_name", riddingRouteFragment.getTabName(riddingRouteFragment.mType));
        hashMap.put("map-render", riddingRouteFragment.mActivity.getStatisticType());
        riddingRouteFragment.viewReport("b_ditu_oy4gsnl5_mv", hashMap);
    }

    public static boolean access$3600(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.isRefreash;
    }

    public static void access$3700(RiddingRouteFragment riddingRouteFragment) {
        riddingRouteFragment.clearLineAndMarker();
    }

    public static void access$3800(RiddingRouteFragment riddingRouteFragment) {
        riddingRouteFragment.moveStartEndToCenter();
    }

    public static int access$3900(RiddingRouteFragment riddingRouteFragment) {
        return riddingRouteFragment.mType;
    }

    /**
     * Puts the five values in the argument Bundle. onCreate reads "mode" and onCreateView reads
     * "map_source", so a fragment created any other way has to supply those keys itself.
     */
    public static RiddingRouteFragment newInstance(boolean z, String str, String str2, String str3, String str4) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0), str, str2, str3, str4};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bcf55600c25443084ae10aed33fd5a41", 4611686018427387904L)) {
            return (RiddingRouteFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bcf55600c25443084ae10aed33fd5a41");
        }
        RiddingRouteFragment riddingRouteFragment = new RiddingRouteFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("oversea_tag", z);
        bundle.putString("page_info_key", str);
        bundle.putString("map_source", str2);
        bundle.putString("key_from", str3);
        bundle.putString("mode", str4);
        riddingRouteFragment.setArguments(bundle);
        return riddingRouteFragment;
    }

    public String mode;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // getArguments is used without a null check, so this relies on arguments having been set,
        // as newInstance does; a missing "mode" becomes "".
        this.mode = getArguments().getString("mode", "");
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // 3 is the starting tab type. The route button later compares mType with 7 to choose the
        // gotoBicycle argument.
        this.mType = 3;
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.mapSource = arguments.getString("map_source");
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_ridding, viewGroup, false);
        // The view model is scoped to this fragment, so its LiveData observers below end with the
        // fragment's lifecycle.
        this.viewModel = ViewModelProviders.of(this).get(RiddingViewModel.class);
        this.bikeView = (EBikeView) inflate.findViewById(R.id.bottom_bike_type_container);
        this.tipView = (ExceptionTipView) inflate.findViewById(R.id.tip_view);
        this.bikeMapModeView = (TextView) inflate.findViewById(R.id.tv_route_bike_map_mode);
        initClickListener(inflate, false);
        // The home entry point shows a scan-to-ride label instead of the normal ride label.
        if ("mthome".equals(this.mapSource)) {
            this.routeOperation.setText(R.string.to_scan_and_ride);
        } else {
            this.routeOperation.setText(R.string.to_ride);
        }
        this.bikeMapModeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (RiddingRouteFragment.access$000(RiddingRouteFragment.this) != null) {
                    boolean switchBikeAndMTBike = RiddingRouteFragment.access$000(RiddingRouteFragment.this).switchBikeAndMTBike();
                    RiddingRouteFragment.this.updateBikeMapIcon(switchBikeAndMTBike);
                    if (switchBikeAndMTBike) {
                        RiddingRouteFragment.reportRidingMapState(RiddingRouteFragment.this, 1);
                        ToastUtils.showToast(RiddingRouteFragment.this.getActivity(), "示例单车专用地图已打开", false);
                        return;
                    }
                    RiddingRouteFragment.reportRidingMapState(RiddingRouteFragment.this, 0);
                    ToastUtils.showToast(RiddingRouteFragment.this.getActivity(), "示例单车专用地图已关闭", false);
                }
            }
        });
        this.startNavigation.setText(R.string.bike_navigation);
        this.routeOperation.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                // Reports the click first. The home source then opens a scan page, and every other
                // source calls gotoBicycle, passing true only when mType is 7.
                if (RiddingRouteFragment.this.mActivity != null && !RiddingRouteFragment.this.mActivity.isFinishing()) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("routetype", RiddingRouteFragment.this.mType + "");
                    hashMap.put("tab_name", RiddingRouteFragment.this.getTabName(RiddingRouteFragment.this.mType));
                    hashMap.put("map-render", RiddingRouteFragment.this.mActivity.getStatisticType());
                    RiddingRouteFragment.this.clickReport("b_ditu_wbms54z4_mc", hashMap);
                    if ("mthome".equals(RiddingRouteFragment.this.mapSource)) {
                        IntentUtils.openUri(RiddingRouteFragment.this.getContext(), "exampleapp://app.example/scanQRCode?openAR=1");
                    } else {
                        RiddingRouteFragment.this.gotoBicycle(RiddingRouteFragment.this.mType == 7);
                    }
                }
            }
        });
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "70c3dfff486581a35f284108175d179b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "70c3dfff486581a35f284108175d179b");
        } else {
            // Bike-panel clicks are handled by a separate closure class that holds this fragment.
            this.bikeView.setEBikeClickListener(new RiddingRouteFragmentClosure4(this));
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "839d506aa904ec1ad3985d7339567dfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "839d506aa904ec1ad3985d7339567dfd");
        } else {
            this.viewModel.eBikeResult.observe(this, new RiddingRouteFragmentClosure5(this));
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "d2e711bcfc12d00f86a91c28cd2ff441", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "d2e711bcfc12d00f86a91c28cd2ff441");
        } else {
            // Gets the view model's route LiveData, creating it on first use so the observer never
            // sees null.
            RiddingViewModel riddingViewModel = this.viewModel;
            Object[] objArr4 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect5 = RiddingViewModel.changeQuickRedirect;
            LiveData liveData;
            if (PatchProxy.isSupport(objArr4, riddingViewModel, changeQuickRedirect5, false, "2905f56442ea3bc9f167c263e0bd4380", 4611686018427387904L)) {
                liveData = (LiveData) PatchProxy.accessDispatch(objArr4, riddingViewModel, changeQuickRedirect5, false, "2905f56442ea3bc9f167c263e0bd4380");
            } else {
                if (riddingViewModel.routesResult == null) {
                    riddingViewModel.routesResult = new MutableLiveData<>();
                }
                liveData = riddingViewModel.routesResult;
            }
            liveData.observe(this, new RiddingRouteFragmentClosure6(this));
        }
        // Both tip strings come from the route page config and later label the phantom markers.
        this.parkStartTip = ConfigManager.INSTANCE.getOnOffData(getContext()).getRoutePage().getParkStartTip();
        this.parkEndTip = ConfigManager.INSTANCE.getOnOffData(getContext()).getRoutePage().getParkEndTip();
        this.bikeType = PreferenceHelper.getInstance(getActivity()).getBikeType();
        this.routeException.setExceptionOnClickListener(this);
        // The base class's onCreateView is called last, after every view and field above is set,
        // and its return value is ignored in favour of this fragment's own layout.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        return inflate;
    }

    @Override
    public void onMarkerClick(Marker marker) {
        Object[] objArr = {marker};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "004356a51bc87ec3471d9cf4b371a2e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "004356a51bc87ec3471d9cf4b371a2e4");
        } else if (marker != null && (marker.equals(this.firstPhantomMarker) || marker.equals(this.lastPhantomMarker))) {
            moveToCenter(marker.getPosition());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mActivity != null) {
            // In this class bicycleValidChanged always hides the route button, whatever validity
            // the activity reports.
            bicycleValidChanged(this.mActivity.isBicycleValid());
        }
        if (!isHidden()) {
            // reportRouteButtonView sends the view event only if the route button is visible at
            // this point.
            reportRouteButtonView();
        }
    }

    @Override
    public void onHiddenChanged(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "56a6e1c67b472f136e2983d2c92fff6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "56a6e1c67b472f136e2983d2c92fff6a");
            return;
        }
        super.onHiddenChanged(z);
        // When shown, this only reports the route button. When hidden, it releases the distance
        // labels and hides the bike panel so neither stays on a map that is no longer in front.
        if (!isHidden()) {
            reportRouteButtonView();
            return;
        }
        clearCollisionManager();
        if (this.bikeView != null) {
            this.bikeView.setVisibility(View.GONE);
        }
    }

    private void reportRouteButtonView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "792b98a66a673675473067d89542a170", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "792b98a66a673675473067d89542a170");
        } else if (this.routeOperation != null && this.routeOperation.getVisibility() == 0) {
            HashMap hashMap = new HashMap();
            hashMap.put("routetype", this.mType + "");
            hashMap.put("tab_name", getTabName(this.mType));
            hashMap.put("map-render", this.mActivity.getStatisticType());
            viewReport("b_ditu_wbms54z4_mv", hashMap);
        }
    }

    @Override
    public final void onOtherNavigationClicked() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7790b047ddf02c488019af5e47947142", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7790b047ddf02c488019af5e47947142");
        } else if (this.mActivity != null && !this.mActivity.isFinishing()) {
            // Shows the list of other map apps for the current route type, but only while the
            // activity is alive.
            this.mActivity.showOtherMapList(this.mType);
        }
    }

    @Override
    public void bicycleValidChanged(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1661d3b66bf8019f6ec16332b9ec6ba3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1661d3b66bf8019f6ec16332b9ec6ba3");
        } else {
            // The route button is hidden whatever value z has.
            this.routeOperation.setVisibility(View.GONE);
        }
    }

    @Override
    public void searchRoute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "130a887a0cd45ab34959704519680135", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "130a887a0cd45ab34959704519680135");
            return;
        }
        // Only the "mtebike" mode is passed on as an extra request filter; every other mode sends
        // null.
        String[] strArr = "mtebike".equals(this.mode) ? new String[]{this.mode} : null;
        // First request, or a fresh one: with bike tabs on and nothing loading, refreshing or
        // retrying, the bike panel is hidden and the view model's waypoint request runs.
        if (isBikeTabEnabled() && !this.routeLoading && !this.isRefreash && !this.isRetry) {
            this.bikeView.setVisibility(View.GONE);
            this.viewModel.requestRidingRouteWithWaypoints(this.startPoint, this.endPoint, resolveRouteType(), strArr, getLifecycle());
        } else if (isBikeTabEnabled() && this.isRetry && this.bikeView.getVisibility() == 8) {
            this.viewModel.requestRidingRouteWithWaypoints(this.startPoint, this.endPoint, resolveRouteType(), strArr, getLifecycle());
        } else {
            requestRouteFromServer();
        }
    }

    private String resolveRouteType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "afc5d128a9d802bb905866c682b8805b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "afc5d128a9d802bb905866c682b8805b");
        }
        // Priority order: the stored bikeType, then mode, then mapSource, then the preference
        // again. For example, bikeType "" with mode "mtbike" returns "mtbike", and bikeType ""
        // with mapSource "mthome" and another mode returns "mtbike". If nothing matches and
        // mActivity is null, "" is returned.
        String str = "";
        if ("MTMOTORBIKE".equals(this.bikeType)) {
            str = "mtebike";
        } else if ("RIDING".equals(this.bikeType)) {
            str = "riding";
        } else if ("MTBIKE".equals(this.bikeType)) {
            str = "mtbike";
        } else if ("mtebike".equals(this.mode) || "mtbike".equals(this.mode)) {
            return this.mode;
        } else {
            if ("mthome".equals(this.mapSource)) {
                return "mtbike";
            }
            if (this.mActivity != null) {
                // Last fallback: a stored "mtbike" preference is sent as "riding", and any other
                // stored value is returned unchanged.
                str = PreferenceHelper.getInstance(this.mActivity).getBikeType();
                if ("mtbike".equals(str)) {
                    return "riding";
                }
            }
        }
        return str;
    }

    private void requestRouteFromServer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3b46a7b056511d2857e268a50dba5d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3b46a7b056511d2857e268a50dba5d1");
            return;
        }
        // Unlike the waypoint request, this sends the upper-case routeType, the PDC and POI ids
        // for both ends, both POI sources, the AB source type and the map show type parameter.
        this.viewModel.requestRouteByMode(this.startPoint, this.endPoint, this.mActivity.getPdcId(this.startPoint), this.mActivity.getPdcId(this.endPoint), this.mActivity.getPoiId(this.startPoint), this.mActivity.getPoiId(this.endPoint), this.mActivity.getStartPoiSource(), this.mActivity.getDestinationPoiSource(), this.routeType, getAbServerSourceType(), MapShowTypeUtils.getMapShowTypeParam(this.mMapShowType), getLifecycle());
        // The activity is cast to MainRouteActivity, so this fragment must be hosted by one.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((MainRouteActivity) getActivity()).riddingReport();
        }
    }

    @Override
    public void updateBottomInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab344d9c199dfc3667d77a113f760480", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab344d9c199dfc3667d77a113f760480");
            return;
        }
        // One route uses the single tactics view, marked selected, and returns early. Otherwise
        // each route up to the number of tactics views fills one view, and the first view is
        // selected. For example, 3 routes with 2 views leave the third route without a view.
        updateTactics(this.ridingRoutes.size());
        if (this.ridingRoutes.size() == 1 && this.singleTacticsView != null) {
            this.singleTacticsView.initView(this.ridingRoutes.get(0).getDuration(), this.ridingRoutes.get(0).getDistance(), 0, 0, true);
            return;
        }
        for (int i = 0; i < this.ridingRoutes.size(); i++) {
            if (i < this.mTacticsViews.size()) {
                this.mTacticsViews.get(i).initView(this.ridingRoutes.get(i).getDuration(), this.ridingRoutes.get(i).getDistance(), -1, i, false);
                this.mTacticsViews.get(i).setSelected(false);
            }
        }
        // Index 0 is selected to match the default selection.
        this.mTacticsViews.get(0).setSelected(true);
    }

    @Override
    public void updateRoute(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d8d3aa27c12a74c18062f90ea24a572", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d8d3aa27c12a74c18062f90ea24a572");
        } else if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
        } else {
            // Order matters: the selection is stored before reporting, every old line, marker,
            // polygon and tip is cleared, the flags are placed, and only then does getRouteBounds
            // draw the new overlays and fit the camera for index i.
            this.mSelected = i;
            routeParamReport(this.mType, this.ridingRoutes.size());
            clearLineAndMarker();
            clearPolygonsAndMarkers();
            setTipVisible(false);
            updateFlagMarker(LocationUtils.parseLatLng(this.startPoint), LocationUtils.parseLatLng(this.endPoint));
            getRouteBounds(this.mSelected);
        }
    }

    /**
     * Fits the camera to the points of all routes plus the start and end points, and sets the
     * start and end markers from the first and last point of route i. An empty point list makes
     * get(0) throw; the catch then prints it and the camera is not moved.
     */
    private void fitBoundsForRoute(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75e370f4249a32ed36d3af51b486d1d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75e370f4249a32ed36d3af51b486d1d2");
        } else if (this.ridingRoutes == null || this.ridingRoutes.size() <= 0) {
        } else {
            try {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i2 = 0; i2 < this.ridingRoutes.size(); i2++) {
                    List<LatLng> latlngs = this.ridingRoutes.get(i2).getLatlngs();
                    if (latlngs != null) {
                        for (LatLng latLng : latlngs) {
                            builder.include(latLng);
                        }
                        if (i2 == i) {
                            updateStartEndMarker(latlngs.get(0), latlngs.get(latlngs.size() - 1));
                        }
                    }
                }
                // The flag markers are placed again from the parsed start and end strings after
                // the route markers.
                updateFlagMarker(LocationUtils.parseLatLng(this.startPoint), LocationUtils.parseLatLng(this.endPoint));
                // Empty start or end strings are left out of the bounds so they are never parsed.
                if (!TextUtils.isEmpty(this.startPoint)) {
                    builder.include(LocationUtils.parseLatLng(this.startPoint));
                }
                if (!TextUtils.isEmpty(this.endPoint)) {
                    builder.include(LocationUtils.parseLatLng(this.endPoint));
                }
                this.mLatLngBounds = builder.build();
                moveCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws every route as a textured polyline, with route i highlighted, and sets the start and
     * end markers from route i's first and last point. Any exception, such as an empty point list,
     * is printed and drawing stops at that route.
     */
    private void drawRoutesForType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db6d282f086e28b89ff7aef7d635ae12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db6d282f086e28b89ff7aef7d635ae12");
        } else if (this.ridingRoutes != null && this.ridingRoutes.size() > 0) {
            try {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i2 = 0; i2 < this.ridingRoutes.size(); i2++) {
                    List<LatLng> latlngs = this.ridingRoutes.get(i2).getLatlngs();
                    drawTexturePolyLine(latlngs, i2 == i);
                    if (latlngs != null) {
                        for (LatLng latLng : latlngs) {
                            builder.include(latLng);
                        }
                        if (i2 == i) {
                            updateStartEndMarker(latlngs.get(0), latlngs.get(latlngs.size() - 1));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each MTMOTORBIKE route has a lead-in leg (ori), a main leg (mid) and a lead-out leg (des).
     * Only the main leg and the start and end points go into the camera bounds. The start and end
     * markers use the first lead-in point and the last lead-out point, or null when a leg is
     * missing or empty.
     */
    private void fitMotorBikeRoute(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "15e06715c2b1db54e91787ff408db06a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "15e06715c2b1db54e91787ff408db06a");
        } else if (this.ridingRoutes == null || this.ridingRoutes.size() <= 0) {
        } else {
            try {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i2 = 0; i2 < this.ridingRoutes.size(); i2++) {
                    // A route that is not an MTRidingRoute throws ClassCastException here; the
                    // catch prints it and the camera is not moved.
                    MTRidingRoute mTRidingRoute = (MTRidingRoute) this.ridingRoutes.get(i2);
                    if (mTRidingRoute != null) {
                        List<LatLng> oripolyline = mTRidingRoute.getOripolyline();
                        List<LatLng> midpolyline = mTRidingRoute.getMidpolyline();
                        List<LatLng> despolyline = mTRidingRoute.getDespolyline();
                        LatLng latLng = oripolyline != null && oripolyline.size() > 0 ? oripolyline.get(0) : null;
                        includePoints(builder, midpolyline);
                        LatLng latLng2 = despolyline != null && despolyline.size() > 0 ? despolyline.get(despolyline.size() - 1) : null;
                        // Only the selected route gets parking regions, hidden point markers and
                        // visible phantom markers. The phantom markers also record the walking
                        // distances used by the labels.
                        if (i2 == i) {
                            List<LatLng> firstregion = mTRidingRoute.getFirstregion();
                            List<LatLng> lastregion = mTRidingRoute.getLastregion();
                            updateStartEndMarker(latLng, latLng2);
                            if (firstregion != null) {
                                this.firstRegionPolygon = buildRegionPolygon(firstregion, true);
                            }
                            if (mTRidingRoute.getFirstpoint() != null) {
                                this.firstPointMarker = createParkMarker(mTRidingRoute.getFirstpoint(), true);
                            }
                            if (mTRidingRoute.getFirstphantom() != null) {
                                this.firstPhantomMarker = addParkMarker(mTRidingRoute.getFirstphantom(), true);
                                // The distances are read only when a phantom marker exists, so a
                                // route without one keeps the previous value in the field.
                                this.firstDistance = (int) mTRidingRoute.getOridistance();
                            }
                            if (lastregion != null) {
                                this.lastRegionPolygon = buildRegionPolygon(lastregion, false);
                            }
                            if (mTRidingRoute.getLastpoint() != null) {
                                this.lastPointMarker = createParkMarker(mTRidingRoute.getLastpoint(), false);
                            }
                            if (mTRidingRoute.getLastphantom() != null) {
                                this.lastPhantomMarker = addParkMarker(mTRidingRoute.getLastphantom(), false);
                                this.lastDistance = (int) mTRidingRoute.getDesdistance();
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(this.startPoint)) {
                    builder.include(LocationUtils.parseLatLng(this.startPoint));
                }
                if (!TextUtils.isEmpty(this.endPoint)) {
                    builder.include(LocationUtils.parseLatLng(this.endPoint));
                }
                this.mLatLngBounds = builder.build();
                moveCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the main leg textured, highlighted for index i, and both lead legs dotted. Each leg is
     * drawn for every route, not only the selected one.
     */
    private void drawMotorBikePolylines(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "12b9439cfda29de2caafd51420b69b9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "12b9439cfda29de2caafd51420b69b9b");
        } else if (this.ridingRoutes == null || this.ridingRoutes.size() <= 0) {
        } else {
            try {
                for (int i2 = 0; i2 < this.ridingRoutes.size(); i2++) {
                    MTRidingRoute mTRidingRoute = (MTRidingRoute) this.ridingRoutes.get(i2);
                    if (mTRidingRoute != null) {
                        List<LatLng> oripolyline = mTRidingRoute.getOripolyline();
                        List<LatLng> midpolyline = mTRidingRoute.getMidpolyline();
                        List<LatLng> despolyline = mTRidingRoute.getDespolyline();
                        drawTexturePolyLine(midpolyline, i == i2);
                        drawDottedPolyline(oripolyline);
                        drawDottedPolyline(despolyline);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds each point to the bounds builder. A null or empty list adds nothing.
     */
    private void includePoints(LatLngBounds.Builder builder, List<LatLng> list) {
        Object[] objArr = {builder, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "02e2996868c256b3639aa7624b4e2e33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "02e2996868c256b3639aa7624b4e2e33");
        } else if (list == null || list.size() <= 0) {
        } else {
            for (LatLng latLng : list) {
                builder.include(latLng);
            }
        }
    }

    /**
     * Builds a textured dotted line at z-index 100 and records it in mPolylineList, which the
     * collision manager reads as obstacles.
     */
    private void drawDottedPolyline(List<LatLng> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39e2cc51fef26b9aa89a09ec3c9f46d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "39e2cc51fef26b9aa89a09ec3c9f46d9");
        } else if (list == null) {
        } else {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.setDottedLine(true);
            BitmapDescriptor fromResource = BitmapDescriptorFactory.fromResource(R.drawable.walk_dot);
            polylineOptions.setCustomTexture(fromResource);
            polylineOptions.color(7);
            polylineOptions.setDottedLine(true);
            polylineOptions.arrowSpacing(DensityUtils.dp2px(getContext(), 11.0f));
            // The width is half the texture's width, taken as dp and converted to pixels. For
            // example, a 30 px wide bitmap gives 15 dp; a missing or zero-width texture falls back
            // to 13.5 dp.
            if (fromResource != null && fromResource.getWidth() > 0) {
                polylineOptions.width(DensityUtils.dp2px(getContext(), fromResource.getWidth() / 2));
            } else {
                polylineOptions.width(DensityUtils.dp2px(getContext(), 13.5f));
            }
            polylineOptions.zIndex(100.0f);
            polylineOptions.addAll(list);
            this.mPolylineList.add(this.mMTMap.addPolyline(polylineOptions));
        }
    }

    /**
     * Adds a visible, centre-anchored parking marker: z-index 105 for the start and 106 for the
     * end, so the end draws above the start. Returns null when the map or the point is missing.
     */
    public final Marker addParkMarker(LatLng latLng, boolean z) {
        Object[] objArr = {latLng, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "00b9680a8fb475a62bffa81435857261", 4611686018427387904L)) {
            return (Marker) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "00b9680a8fb475a62bffa81435857261");
        } else if (this.mMTMap == null || latLng == null) {
            return null;
        } else {
            View iconView = MarkerViewFactory.createView(getContext(), R.drawable.unity_park_icon);
            Marker addMarker = this.mMTMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).zIndex(z ? 105.0f : 106.0f).icon(BitmapDescriptorFactory.fromView(iconView)));
            if (addMarker != null) {
                // The marker is also wrapped with its icon view's size and added to mMarkerList,
                // which the collision manager uses to keep labels clear of it.
                MarkerOverlay markerOverlay = new MarkerOverlay(addMarker);
                markerOverlay.width = iconView.getWidth();
                markerOverlay.height = iconView.getHeight();
                this.mMarkerList.add(markerOverlay);
            }
            return addMarker;
        }
    }

    @Override
    public void moveToCenter(LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bfef7a1174b4c26d5448746d505f1903", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bfef7a1174b4c26d5448746d505f1903");
            return;
        }
        // Zooms to 18 at once, then after half of MAP_ANIM_TIME posts a message carrying the point
        // and the fish-frame height. cameraCallback then animates the shifted point into view. For
        // example, if MAP_ANIM_TIME were 400 ms, the recentre would start after 200 ms.
        if (this.mMapView != null && this.mMTMap != null) {
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.route_fishframe_height);
            if (!this.mActivity.isFinishing()) {
                this.mActivity.getMap().moveCamera(CameraUpdateFactory.zoomTo(18.0f));
                int delay = Constants.MAP_ANIM_TIME / 2;
                Object[] objArr2 = {Integer.valueOf(1), Integer.valueOf(delay), latLng, Integer.valueOf(dimensionPixelSize)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                // A nested patch point can take over posting the message, and the return then
                // skips it.
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "5de59eafc55540dbdb027d424e55eff0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "5de59eafc55540dbdb027d424e55eff0");
                    return;
                }
                Message message = Message.obtain();
                message.what = 1;
                message.obj = latLng;
                message.arg1 = dimensionPixelSize;
                this.cameraHandler.sendMessageDelayed(message, delay);
            }
        }
    }

    @Override
    public void clearData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1196da5b2bab4ed4e805ae6e78237340", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1196da5b2bab4ed4e805ae6e78237340");
            return;
        }
        // Releases the labels first. It then empties the route list and removes the polygons, and
        // finally drops the references to the MTMOTORBIKE markers and regions so later camera
        // changes no longer touch them.
        clearCollisionManager();
        if (this.ridingRoutes != null) {
            this.ridingRoutes.clear();
        }
        clearPolygonsAndMarkers();
        this.firstPhantomMarker = null;
        this.lastPhantomMarker = null;
        this.firstRegionPolygon = null;
        this.lastRegionPolygon = null;
        this.firstPointMarker = null;
        this.lastPointMarker = null;
    }

    private void clearPolygonsAndMarkers() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e8d4906bbe86f1454794e3794754829", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e8d4906bbe86f1454794e3794754829");
            return;
        }
        // Removes every recorded polygon from the map, including enclosure polygons, because all
        // polygon helpers record into polygonList. The enclosure lists are then only emptied.
        if (this.polygonList != null) {
            for (Polygon polygon : this.polygonList) {
                if (polygon != null) {
                    polygon.remove();
                }
            }
            this.polygonList.clear();
        }
        this.optEnclosurePolygons.clear();
        this.stopEnclosurePolygons.clear();
        this.forbidStopEnclosurePolygons.clear();
        this.enclosureCenterMarkers.clear();
        this.forbidEnclosureMarkers.clear();
    }

    @Override
    public void drawPolyline(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3d32eafcc8002fd7113292b5bdf25d90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3d32eafcc8002fd7113292b5bdf25d90");
        } else if ("MTMOTORBIKE".equals(this.routeType)) {
            drawMotorBikePolylines(i);
        } else if ("MTBIKE".equals(this.routeType)) {
            Object[] objArr2 = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ddbbe23eaba110e532cdb8cfd70a979e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ddbbe23eaba110e532cdb8cfd70a979e");
            } else {
                drawRoutesForType(i);
            }
        } else {
            drawRoutesForType(i);
        }
    }

    @Override
    public void getRouteBounds(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46ef4c765269beb454c1b159a5349c74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46ef4c765269beb454c1b159a5349c74");
        } else if ("MTMOTORBIKE".equals(this.routeType)) {
            fitMotorBikeRoute(i);
        } else if ("MTBIKE".equals(this.routeType)) {
            drawMtBikeRoute(i);
        } else {
            fitBoundsForRoute(i);
        }
    }

    /**
     * Fits the camera to all MtBikeRidingRoute points (skipping null points) plus the start and
     * end, and decorates the selected route with markers, enclosures and the tip. Failures, such
     * as an empty point list or a route of another class, are logged under TAG, and the camera is
     * not moved.
     */
    private void drawMtBikeRoute(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bea30338ab47ba8b7ca28c767450fcf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bea30338ab47ba8b7ca28c767450fcf7");
        } else if (this.ridingRoutes == null || this.ridingRoutes.isEmpty()) {
        } else {
            try {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i2 = 0; i2 < this.ridingRoutes.size(); i2++) {
                    if (this.ridingRoutes.get(i2) != null) {
                        MtBikeRidingRoute mtBikeRidingRoute = (MtBikeRidingRoute) this.ridingRoutes.get(i2);
                        List<LatLng> latlngs = mtBikeRidingRoute.getLatlngs();
                        LatLng latLng = null;
                        LatLng latLng2 = null;
                        if (latlngs != null) {
                            latLng = latlngs.get(0);
                            latLng2 = latlngs.get(latlngs.size() - 1);
                            for (LatLng latLng3 : latlngs) {
                                if (latLng3 != null) {
                                    builder.include(latLng3);
                                }
                            }
                        }
                        // The selected route's start and end markers come from its first and last
                        // point, and stay null when it has no point list.
                        if (i2 == i) {
                            updateStartEndMarker(latLng, latLng2);
                            addMtBikeEnclosure(mtBikeRidingRoute);
                            Object[] objArr2 = {mtBikeRidingRoute};
                            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "2be90430c2278a53462759fc3f051fdd", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "2be90430c2278a53462759fc3f051fdd");
                            } else if (mtBikeRidingRoute != null && this.tipView != null) {
                                // The not-in-operation-area text takes priority over the
                                // end-point-in-stopping-zone text. When both are empty, the tip is
                                // hidden.
                                String notInOptAreaText = mtBikeRidingRoute.getNotInOptAreaText();
                                if (!TextUtils.isEmpty(notInOptAreaText)) {
                                    this.tipView.setTipText(notInOptAreaText);
                                    setTipVisible(true);
                                } else {
                                    String endPointInStoppingZoneText = mtBikeRidingRoute.getEndPointInStoppingZoneText();
                                    if (!TextUtils.isEmpty(endPointInStoppingZoneText)) {
                                        this.tipView.setTipText(endPointInStoppingZoneText);
                                        setTipVisible(true);
                                    } else {
                                        setTipVisible(false);
                                    }
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(this.startPoint)) {
                    builder.include(LocationUtils.parseLatLng(this.startPoint));
                }
                if (!TextUtils.isEmpty(this.endPoint)) {
                    builder.include(LocationUtils.parseLatLng(this.endPoint));
                }
                this.mLatLngBounds = builder.build();
                moveCamera();
            } catch (Exception e) {
                LogUtils.logError(TAG, e);
            }
        }
    }

    private void setTipVisible(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae382f50ec81da03a5982429c1e040d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae382f50ec81da03a5982429c1e040d2");
        } else if (this.tipView != null) {
            this.tipView.setTipShow(z);
        }
    }

    private void updateBikeMapIcon(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f8e2778b6284c2176021a6d934f23d3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f8e2778b6284c2176021a6d934f23d3a");
            return;
        }
        // The icon goes in the top drawable slot, above the toggle's text.
        Drawable drawable = getResources().getDrawable(z ? R.drawable.ic_route_bike_map_open : R.drawable.ic_route_bike_map_close);
        this.bikeMapModeView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable, (Drawable) null, (Drawable) null);
    }

    private void updateBikeMapText(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e2bef1ddb0b86f26165d9dfe7d145904", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e2bef1ddb0b86f26165d9dfe7d145904");
        } else {
            // 0 and 8 are View.VISIBLE and View.GONE.
            this.bikeMapModeView.setVisibility(z ? 0 : 8);
        }
    }

    private void addMtBikeEnclosure(MtBikeRidingRoute mtBikeRidingRoute) {
        Object[] objArr = {mtBikeRidingRoute};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f4f2297cbc7ea9ca87801c013df4a333", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f4f2297cbc7ea9ca87801c013df4a333");
        } else if (mtBikeRidingRoute == null) {
        } else {
            // Order per end: operation areas, then stopping zones, then no-stopping zones, first
            // for the start and then for the end. The boolean marks start (true) or end (false).
            addOptEnclosures(mtBikeRidingRoute.getStartOptEnclosure());
            addStopEnclosures(mtBikeRidingRoute.getStartStopEnclosure(), true);
            addForbidEnclosures(mtBikeRidingRoute.getStartForbidStopEnclosure(), true);
            addOptEnclosures(mtBikeRidingRoute.getEndOptEnclosure());
            addStopEnclosures(mtBikeRidingRoute.getEndStopEnclosure(), false);
            addForbidEnclosures(mtBikeRidingRoute.getEndForbidStopEnclosure(), false);
        }
    }

    /**
     * Operation areas get a polygon only, with no centre marker.
     */
    private void addOptEnclosures(List<Enclosure> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7e0b997d3cd278578425e7780a313118", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7e0b997d3cd278578425e7780a313118");
        } else if (list == null) {
        } else {
            for (Enclosure enclosure : list) {
                if (enclosure != null) {
                    Polygon addOptPolygon = addOptPolygon(enclosure.getLatLngs());
                    if (addOptPolygon != null) {
                        this.optEnclosurePolygons.add(addOptPolygon);
                    }
                }
            }
        }
    }

    /**
     * Each stopping zone gets a blue polygon at z-index 89 and a hidden centre marker at z-index
     * 101, both shown later by zoom.
     */
    private void addStopEnclosures(List<Enclosure> list, boolean z) {
        Object[] objArr = {list, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c878c8fd0f6c116e9e2cc8a15a6b42bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c878c8fd0f6c116e9e2cc8a15a6b42bf");
        } else if (list == null) {
        } else {
            for (Enclosure enclosure : list) {
                if (enclosure != null) {
                    Polygon createPolygon = createPolygon(enclosure.getLatLngs(), z, true);
                    if (createPolygon != null) {
                        this.stopEnclosurePolygons.add(createPolygon);
                    }
                    Marker createEnclosureMarker = createEnclosureMarker(enclosure.getCenterLatLng(), z, true);
                    if (createEnclosureMarker != null) {
                        this.enclosureCenterMarkers.add(createEnclosureMarker);
                    }
                }
            }
        }
    }

    /**
     * Each no-stopping zone gets a red polygon at z-index 90 and a hidden marker at z-index 102.
     */
    private void addForbidEnclosures(List<Enclosure> list, boolean z) {
        Object[] objArr = {list, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "32617ad722216bb80c82741b49d1e27b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "32617ad722216bb80c82741b49d1e27b");
        } else if (list == null) {
        } else {
            for (Enclosure enclosure : list) {
                if (enclosure != null) {
                    Polygon addStopPolygon = addStopPolygon(enclosure.getLatLngs(), z);
                    if (addStopPolygon != null) {
                        this.forbidStopEnclosurePolygons.add(addStopPolygon);
                    }
                    Marker createForbidMarker = createForbidMarker(enclosure.getCenterLatLng(), z);
                    if (createForbidMarker != null) {
                        this.forbidEnclosureMarkers.add(createForbidMarker);
                    }
                }
            }
        }
    }

    /**
     * Operation-area polygon: hidden at first, 1.5 dp stroke, z-index 88, so it sits under the
     * stopping and no-stopping polygons. Returns null for a null point list.
     */
    private Polygon addOptPolygon(List<LatLng> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "69951b50c512be7c72485ed68f0da838", 4611686018427387904L)) {
            return (Polygon) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "69951b50c512be7c72485ed68f0da838");
        }
        if (list == null) {
            return null;
        }
        // Every enclosure polygon starts hidden; setPolygonsVisible shows it on the next camera
        // change.
        PolygonOptions visible = new PolygonOptions().addAll(list).strokeWidth(DensityUtils.dp2px(getContext(), 1.5f)).visible(false);
        PolygonOptions fillColor = visible.fillColor(ContextCompat.getColor(getContext(), R.color.color_0D0963DA));
        PolygonOptions zIndex = fillColor.zIndex(88.0f);
        zIndex.strokeColor(ContextCompat.getColor(getContext(), R.color.color_0A71FA));
        Polygon addPolygon = this.mMTMap.addPolygon(visible);
        this.polygonList.add(addPolygon);
        return addPolygon;
    }

    /**
     * No-stopping polygon in red tones at z-index 90, above both the operation and stopping
     * polygons. Hidden at first; returns null for a null list.
     */
    private Polygon addStopPolygon(List<LatLng> list, boolean z) {
        Object[] objArr = {list, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c6b8e23b3fe21c2ec234a29503337497", 4611686018427387904L)) {
            return (Polygon) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c6b8e23b3fe21c2ec234a29503337497");
        }
        if (list == null) {
            return null;
        }
        PolygonOptions visible = new PolygonOptions().addAll(list).strokeWidth(DensityUtils.dp2px(getContext(), 1.5f)).visible(false);
        PolygonOptions fillColor = visible.fillColor(ContextCompat.getColor(getContext(), R.color.color_0FD63A2F));
        PolygonOptions zIndex = fillColor.zIndex(90.0f);
        zIndex.strokeColor(ContextCompat.getColor(getContext(), R.color.color_D6D63A2F));
        Polygon addPolygon = this.mMTMap.addPolygon(visible);
        this.polygonList.add(addPolygon);
        return addPolygon;
    }

    /**
     * Parking region for an MTMOTORBIKE route end, drawn as a non-enclosure polygon so it gets
     * z-index 101 for the start or 102 for the end.
     */
    private Polygon buildRegionPolygon(List<LatLng> list, boolean z) {
        Object[] objArr = {list, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ca41458f48aa5290fba26141f0d3dd0", 4611686018427387904L)) {
            return (Polygon) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ca41458f48aa5290fba26141f0d3dd0");
        }
        return createPolygon(list, z, false);
    }

    /**
     * Blue polygon built from mActivity's colours. Enclosure polygons (z2 true) use z-index 89.
     * Other polygons use 101 for the start and 102 for the end. Hidden at first and recorded in
     * polygonList.
     */
    private Polygon createPolygon(List<LatLng> list, boolean z, boolean z2) {
        Object[] objArr = {list, Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01937e64110d511042ceb2bc95db4e9d", 4611686018427387904L)) {
            return (Polygon) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01937e64110d511042ceb2bc95db4e9d");
        }
        if (list == null) {
            return null;
        }
        PolygonOptions visible = new PolygonOptions().addAll(list).strokeWidth(DensityUtils.dp2px(getContext(), 1.5f)).visible(false);
        PolygonOptions fillColor = visible.fillColor(this.mActivity.getResources().getColor(R.color.color_0F0A70F5));
        fillColor.strokeColor(this.mActivity.getResources().getColor(R.color.color_B80A70F5));
        if (z2) {
            visible.zIndex(89.0f);
        } else {
            visible.zIndex(z ? 101.0f : 102.0f);
        }
        Polygon addPolygon = this.mMTMap.addPolygon(visible);
        this.polygonList.add(addPolygon);
        return addPolygon;
    }

    public final Marker createParkMarker(LatLng latLng, boolean z) {
        Object[] objArr = {latLng, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f66d0122f48b5ea4689ff7f11455ab8a", 4611686018427387904L)) {
            return (Marker) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f66d0122f48b5ea4689ff7f11455ab8a");
        }
        // A parking point is a non-enclosure centre marker, so it gets z-index 103 for the start
        // or 104 for the end.
        return createEnclosureMarker(latLng, z, false);
    }

    public final Marker createEnclosureMarker(LatLng latLng, boolean z, boolean z2) {
        Object[] objArr = {latLng, Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7d1329cf6f1e19604b08d412df8beff", 4611686018427387904L)) {
            return (Marker) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7d1329cf6f1e19604b08d412df8beff");
        } else if (this.mMTMap == null || latLng == null) {
            return null;
        } else {
            View iconView = MarkerViewFactory.createView(getContext(), R.drawable.unity_park_region_center);
            // The z-index is chosen by the two flags. An enclosure marker (z2 true) gets 101.
            // Otherwise the start gets 103 and the end 104. For example, z false and z2 false
            // gives 104.
            int i = 103;
            if (!z2) {
                if (!z) {
                    i = 104;
                }
            } else {
                i = 101;
            }
            // Bottom-centre anchored and hidden at first. Zoom handling makes it visible later.
            Marker addMarker = this.mMTMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 1.0f).visible(false).zIndex(i).icon(BitmapDescriptorFactory.fromView(iconView)));
            if (addMarker != null) {
                // Tagged with the object "keep" and made non-clickable, then tracked in
                // mMarkerList with its icon size for the collision manager.
                addMarker.setObject("keep");
                addMarker.setClickable(false);
                MarkerOverlay markerOverlay = new MarkerOverlay(addMarker);
                markerOverlay.width = iconView.getWidth();
                markerOverlay.height = iconView.getHeight();
                this.mMarkerList.add(markerOverlay);
            }
            return addMarker;
        }
    }

    /**
     * No-stopping centre marker: fixed z-index 102 for both ends, bottom-centre anchored, hidden
     * at first. Returns null without a map or point.
     */
    public final Marker createForbidMarker(LatLng latLng, boolean z) {
        Object[] objArr = {latLng, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77ebf9d7e1a47e48c2b7a8908386bfc9", 4611686018427387904L)) {
            return (Marker) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77ebf9d7e1a47e48c2b7a8908386bfc9");
        } else if (this.mMTMap == null || latLng == null) {
            return null;
        } else {
            View iconView = MarkerViewFactory.createView(getContext(), R.drawable.unity_forbid_stop_region_center);
            Marker addMarker = this.mMTMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 1.0f).visible(false).zIndex(102.0f).icon(BitmapDescriptorFactory.fromView(iconView)));
            if (addMarker != null) {
                addMarker.setObject("keep");
                addMarker.setClickable(false);
                MarkerOverlay markerOverlay = new MarkerOverlay(addMarker);
                markerOverlay.width = iconView.getWidth();
                markerOverlay.height = iconView.getHeight();
                this.mMarkerList.add(markerOverlay);
            }
            return addMarker;
        }
    }

    /**
     * Operation polygons are always shown. Stopping polygons follow z (zoom 17 or closer) and
     * no-stopping polygons follow z2 (zoom 15 or closer). setVisible is called only when the state
     * actually changes.
     */
    private void setPolygonsVisible(boolean z, boolean z2) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb1af0d092ea3a499d40a56dd229741f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb1af0d092ea3a499d40a56dd229741f");
            return;
        }
        if (this.optEnclosurePolygons != null) {
            for (Polygon polygon : this.optEnclosurePolygons) {
                if (polygon != null && !polygon.isVisible()) {
                    polygon.setVisible(true);
                }
            }
        }
        if (this.stopEnclosurePolygons != null) {
            for (Polygon polygon2 : this.stopEnclosurePolygons) {
                if (polygon2 != null && polygon2.isVisible() != z) {
                    polygon2.setVisible(z);
                }
            }
        }
        if (this.forbidStopEnclosurePolygons != null) {
            for (Polygon polygon3 : this.forbidStopEnclosurePolygons) {
                if (polygon3 != null && polygon3.isVisible() != z2) {
                    polygon3.setVisible(z2);
                }
            }
        }
    }

    /**
     * Builds one icon per group for each call and shares it across that group's markers. Close
     * zoom uses the region-centre icon, and farther out the smaller park or forbid icon. All
     * markers become visible either way.
     */
    private void updateEnclosureIcons(boolean z, boolean z2) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b68e2ebfab8b25bba34ad89eaa0be1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b68e2ebfab8b25bba34ad89eaa0be1a");
            return;
        }
        if (this.enclosureCenterMarkers != null) {
            BitmapDescriptor fromView = BitmapDescriptorFactory.fromView(MarkerViewFactory.createView(getContext(), z ? R.drawable.unity_park_region_center : R.drawable.unity_park_icon));
            for (Marker marker : this.enclosureCenterMarkers) {
                if (marker != null) {
                    marker.setIcon(fromView);
                    if (!marker.isVisible()) {
                        marker.setVisible(true);
                    }
                }
            }
        }
        if (this.forbidEnclosureMarkers != null) {
            BitmapDescriptor fromView2 = BitmapDescriptorFactory.fromView(MarkerViewFactory.createView(getContext(), z2 ? R.drawable.unity_forbid_stop_region_center : R.drawable.unity_forbid_stop_icon));
            for (Marker marker2 : this.forbidEnclosureMarkers) {
                if (marker2 != null) {
                    marker2.setIcon(fromView2);
                    if (!marker2.isVisible()) {
                        marker2.setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * Riding routes have no taxi cost, so this does nothing.
     */
    @Override
    public void updateTaxiCost(TaxiState taxiState) {
    }

    @Override
    public void updateRoute(int i, boolean z) {
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "95f89702d99f0a4e03ce579ed870390b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "95f89702d99f0a4e03ce579ed870390b");
        } else if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
        } else {
            // Same liveness check as updateRoute(int), then delegates to it; the boolean is not
            // used.
            updateRoute(i);
        }
    }

    @Override
    public void bubbleReport(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77c7198b9749607447d420a2cd7a268a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77c7198b9749607447d420a2cd7a268a");
        } else if (i == 0) {
            HashMap hashMap = new HashMap();
            hashMap.put("routetype", this.mType + "");
            hashMap.put("markertype", i2 + "");
            viewReport("b_ditu_xd5gafeq_mv", hashMap);
        } else if (i == 1) {
            clickReport("b_ditu_xd5gafeq_mc", null);
        }
    }

    private boolean isBikeTabEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7b06e5ec07740fb163c217a23ba42ff", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7b06e5ec07740fb163c217a23ba42ff")).booleanValue();
        }
        EBikeModelConfig routePage = ConfigManager.INSTANCE.getOnOffData(getContext()).getRoutePage();
        // Bike tabs are on only when the route page config exists and its show flag equals 1.
        return routePage != null && routePage.getShowBikeTabs() == 1;
    }

    private void clearCollisionManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75f5877396f6bcf11accf736bb3e553a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75f5877396f6bcf11accf736bb3e553a");
        } else if (this.collisionManager != null) {
            this.collisionManager.release();
            this.collisionManager = null;
        }
    }

    @Override
    public void onCameraChangeFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f8f4ad969197b3deb2bb7bec6b158f9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f8f4ad969197b3deb2bb7bec6b158f9a");
            return;
        }
        // Zoom thresholds: 17 for MTMOTORBIKE parking details and MTBIKE stopping zones, 15 for
        // MTBIKE no-stopping zones. For example, at zoom 16 an MTBIKE route shows no-stopping
        // polygons with their region icons, hides the stopping polygons and gives their markers
        // the small park icon.
        float zoomLevel = this.mMTMap.getZoomLevel();
        Object[] objArr2 = {Float.valueOf(zoomLevel)};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "4ba0f5f642a2e4abee5945c9d591195f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "4ba0f5f642a2e4abee5945c9d591195f");
        } else if ("MTMOTORBIKE".equals(this.routeType) || "MTBIKE".equals(this.routeType)) {
            if ("MTMOTORBIKE".equals(this.routeType)) {
                Object[] objArr3 = {Float.valueOf(zoomLevel)};
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "969e406906552e3ca7d168d897636da5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "969e406906552e3ca7d168d897636da5");
                } else {
                    boolean z = zoomLevel >= 17.0f;
                    if (this.firstPointMarker != null && z != this.firstPointMarker.isVisible()) {
                        this.firstPointMarker.setVisible(z);
                    }
                    if (this.lastPointMarker != null && z != this.lastPointMarker.isVisible()) {
                        this.lastPointMarker.setVisible(z);
                    }
                    if (this.firstRegionPolygon != null) {
                        this.firstRegionPolygon.setVisible(z);
                    }
                    if (this.lastRegionPolygon != null) {
                        this.lastRegionPolygon.setVisible(z);
                    }
                    // Phantom markers always stay visible. Close up they show the waypoint icon
                    // and ignore taps; farther out they show the park icon and can be tapped to
                    // zoom in through onMarkerClick.
                    if (this.firstPhantomMarker != null) {
                        this.firstPhantomMarker.setVisible(true);
                        View iconView = MarkerViewFactory.createView(getContext(), z ? R.drawable.unity_waypoint : R.drawable.unity_park_icon);
                        this.firstPhantomMarker.setIcon(BitmapDescriptorFactory.fromView(iconView));
                        this.firstPhantomMarker.setClickable(!z);
                    }
                    if (this.lastPhantomMarker != null) {
                        this.lastPhantomMarker.setVisible(true);
                        View iconView2 = MarkerViewFactory.createView(getContext(), z ? R.drawable.unity_waypoint : R.drawable.unity_park_icon);
                        this.lastPhantomMarker.setIcon(BitmapDescriptorFactory.fromView(iconView2));
                        this.lastPhantomMarker.setClickable(!z);
                    }
                }
            } else if ("MTBIKE".equals(this.routeType)) {
                Object[] objArr4 = {Float.valueOf(zoomLevel)};
                ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "ac11840f278ef9d55d5552ff91119b2f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "ac11840f278ef9d55d5552ff91119b2f");
                } else {
                    boolean z2 = zoomLevel >= 17.0f;
                    boolean z3 = zoomLevel >= 15.0f;
                    setPolygonsVisible(z2, z3);
                    updateEnclosureIcons(z2, z3);
                }
            }
        }
        // The distance labels exist only while the fragment is visible and zoomed out below 17. In
        // any other case they are released. Below 17 with another route type, the existing manager
        // is left as it is.
        if (!isHidden() && this.mMTMap.getZoomLevel() < 17.0f) {
            if ("MTMOTORBIKE".equals(this.routeType)) {
                Object[] objArr5 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect6 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect6, false, "c090268c065b6a387527338292e434ed", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect6, false, "c090268c065b6a387527338292e434ed");
                } else if (this.firstPhantomMarker != null || this.lastPhantomMarker != null) {
                    ArrayList arrayList = new ArrayList();
                    // A label is built only for a visible phantom marker with a positive distance.
                    // The end label gets z-index 302, above the start label's 301.
                    if (this.lastPhantomMarker != null && this.lastPhantomMarker.isVisible() && this.lastDistance > 0) {
                        CollisionItem collisionItem = new CollisionTextItem(this.lastPhantomMarker.getPosition(), this.parkEndTip, this.lastDistance + "");
                        collisionItem.anchorX = 0.5f;
                        collisionItem.anchorY = 0.5f;
                        collisionItem.zIndex = 302;
                        arrayList.add(collisionItem);
                    }
                    if (this.firstPhantomMarker != null && this.firstPhantomMarker.isVisible() && this.firstDistance > 0) {
                        CollisionItem collisionItem2 = new CollisionTextItem(this.firstPhantomMarker.getPosition(), this.parkStartTip, this.firstDistance + "");
                        collisionItem2.anchorX = 0.5f;
                        collisionItem2.anchorY = 0.5f;
                        collisionItem2.zIndex = 301;
                        arrayList.add(collisionItem2);
                    }
                    if (arrayList.size() != 0) {
                        // Created once and reused across camera changes. It reads the shared
                        // marker and polyline lists as obstacles, uses the screen width and the
                        // map view's bottom height as padding, and tries label positions bottom,
                        // top, left, then right.
                        if (this.collisionManager == null) {
                            this.collisionManager = new CollisionManager(getContext(), this.mMTMap);
                            this.collisionManager.setPadding(new Point(DensityUtils.getScreenWidth(), 0), new Point(0, getCollisionBottomHeightByMapView()));
                            this.collisionManager.markers = this.mMarkerList;
                            this.collisionManager.polylines = this.mPolylineList;
                            int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.transit_marker_name_padding);
                            CollisionManager collisionManager = this.collisionManager;
                            collisionManager.padding = new int[]{dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize};
                            ArrayList arrayList2 = new ArrayList();
                            arrayList2.add(Direction.BOTTOM);
                            arrayList2.add(Direction.TOP);
                            arrayList2.add(Direction.LEFT);
                            arrayList2.add(Direction.RIGHT);
                            CollisionManager collisionManager2 = this.collisionManager;
                            collisionManager2.directions = arrayList2;
                            collisionManager2.defaultDirection = Direction.BOTTOM;
                        }
                        this.collisionManager.addItems(arrayList);
                    }
                }
            }
        } else {
            clearCollisionManager();
        }
        // Arrival-time detection runs only for a visible plain RIDING route and is stopped in
        // every other case.
        if (!isHidden() && "RIDING".equals(this.routeType)) {
            startArriveTimeDetect();
        } else {
            stopArriveTimeDetect();
        }
    }

    @Override
    public boolean isPolylineClickEnable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a06226f974594c917054d6fdb2077b1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a06226f974594c917054d6fdb2077b1")).booleanValue();
        }
        // Route lines can be tapped only for RIDING and MTBIKE routes, not MTMOTORBIKE.
        return "RIDING".equals(this.routeType) || "MTBIKE".equals(this.routeType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void drawArriveMarker() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "012a21cdafee194aab8a949403c5e116", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "012a21cdafee194aab8a949403c5e116");
        } else if (getActivity() == null || getActivity().isFinishing() || this.ridingRoutes == null || this.ridingRoutes.size() <= this.mSelected || this.ridingRoutes.get(this.mSelected) == null || !"RIDING".equals(this.routeType)) {
        } else {
            // Needs a live activity, a non-null selected route within range, and the RIDING type;
            // any other case does nothing. The arrival time is formatted from the selected route's
            // duration.
            this.desAddressName = ((MainRouteActivity) getActivity()).getDestinationName();
            this.desArriveTime = TimeFormatUtils.formatArriveTime(this.ridingRoutes.get(this.mSelected).getDuration());
            // Detection is always stopped first and restarted only when this is not the first
            // route, so two detections never run at once.
            stopArriveTimeDetect();
            if (!this.mIsFirstRoute) {
                startArriveTimeDetect();
            }
            // Any pending arrive-time messages are dropped, and a fresh message 1 is scheduled 30
            // seconds (30000 ms) later.
            this.mArriveTimeHandler.removeCallbacksAndMessages(null);
            this.mArriveTimeHandler.sendEmptyMessageDelayed(1, 30000L);
        }
    }
}
