/*
 * Hosts a map view inside a fragment, feeds it the device location, and reports map usage events.
 * onCreate builds the MapView. onViewCreated creates the location loader, seeds currentLocation
 * and the city ids from cached values, configures the map and wires the touch, load and camera
 * listeners. Each onResume runs checkPermission, which may post a delayed permission request,
 * listens for location provider changes, and starts the loader once permission and GPS are both
 * present; onPause tears all of that down again. Loader results flow through onLoadComplete into
 * currentLocation and the location marker, while onTouch sorts gestures into move or zoom for
 * click reporting.
 */
package com.meituan.sankuai.map.unity.lib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.common.babel.BabelLogger;
import com.meituan.android.common.sniffer.SnifferReporter;
import com.meituan.android.singleton.q;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.common.MockLocationConstants;
import com.meituan.sankuai.map.unity.lib.manager.privacy.PrivacyLocationManager;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.TravelModelActivity;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.statistics.PageStatistics;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics3;
import com.meituan.sankuai.map.unity.lib.utils.LogUtils;
import com.meituan.sankuai.map.unity.lib.utils.MarkerViewFactory;
import com.meituan.sankuai.map.unity.lib.utils.StatConstants;
import com.sankuai.meituan.mapsdk.api.MapViewOptions;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.youxuan.R;
import com.sankuai.youxuan.hook.LocationHook;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses reach the map through getMapView and getMTMap; mMTMap is only set once onViewCreated
 * has called mMapView.onCreate, so it is null before that.
 */
public class MapFragment extends BaseFragment implements Loader.OnLoadCompleteListener<Location>, MTMap.OnCameraChangeListener, MTMap.OnMapLoadedListener, MapView.OnMapTouchListener {
    /**
     * When PatchProxy.isSupport returns true at the top of a method, the call is handed to
     * PatchProxy.accessDispatch and the method body below it is skipped; every guarded method here
     * follows that pattern.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gesture states held in currentStatus; 1 (STATUS_INIT) is the idle value that onTouch resets
     * to after a pointer goes down or the gesture ends.
     */
    public static final int STATUS_INIT = 1;
    public static final int STATUS_ZOOM_OUT = 2;
    public static final int STATUS_ZOOM_IN = 3;
    public static final int STATUS_MOVE = 4;
    /**
     * Passed to requestPermission and checked again in onPermissionsResult, so a result for any
     * other request code never sets hasAllLocationPermission.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 30009;
    public MapView mMapView;
    public MTMap mMTMap;
    public TextView zoomLevelView;
    /**
     * Only coarse location is checked and requested; hasAllLocationPermission reflects this single
     * permission.
     */
    public String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Refreshed in checkPermission and in the provider-change receiver; checkLocationInfoEnable
     * reads this stored value rather than querying the LocationManager again.
     */
    public boolean gpsProviderEnabled = false;
    public int hornConfigMapType = -1;
    public boolean isOverseasChannel = false;
    public Loader<Location> loader;
    /**
     * Starts from the cached fix in initCacheLocation and is replaced by each valid loader result
     * in onLoadComplete.
     */
    public Location currentLocation = null;
    /**
     * Stays -1 until initCacheLocation reads CitySingleton; onLoadComplete may later replace it
     * with a city id taken from the location extras.
     */
    public long currentLocationCityId = -1;
    public long homePageCityId = -1;
    public boolean hasAllLocationPermission;
    /**
     * Keeps checkPermission from posting the delayed request a second time during the life of this
     * instance, even if the posted task was removed in onPause before it ran.
     */
    public boolean hasRequestPermission = false;
    public Marker mCurrentLocationMarker;
    public boolean shouldShowLocationMarker = false;
    /**
     * True while this fragment is registered on the loader; registerLocation returns early when it
     * is set, and onPause clears it while detaching.
     */
    public boolean locationEnableFlag = false;
    public Handler mHandler;
    /**
     * Registered in checkPermission and unregistered in onPause, so it only reacts while the
     * fragment is resumed.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            // GPS turning on starts location updates only if permission was already confirmed; GPS
            // turning off only reports a view event and leaves the loader running.
            if ("android.location.PROVIDERS_CHANGED".equals(intent.getAction())) {
                LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                gpsProviderEnabled = LocationHook.isProviderEnabled(locationManager, "gps");
                if (gpsProviderEnabled) { //gps开启
                    if (hasAllLocationPermission) {
                        registerLocation();
                    }
                } else {
                    if (getCurrentActivity() != null) {
                          Statistics3.reportView(getCurrentActivity().pageInfoKey, "b_ditu_l69et43q_mv",
                            "c_ditu_l3soir55",
                            new HashMap<String, Object>());
                    }
                }
            }
        }
    };
    /**
     * Set just before the map is created in onViewCreated and subtracted from the current time in
     * onMapLoaded to get the load duration.
     */
    public long startLoadTimeStamp = 0;
    /**
     * Cleared by the first recentering on a real fix in updateLocationMarker and by any touch in
     * onTouch, so the camera is never pulled back after the user has moved it.
     */
    public boolean mNeedMoveToCurrentPosition = false;
    /**
     * Non-null only while a delayed permission request is pending; onPause removes it from
     * mHandler and clears it.
     */
    public Runnable permissionTask;
    /**
     * -1 in both coordinates means there is no previous single-finger point yet; the next
     * ACTION_MOVE seeds them.
     */
    public float lastXMove = -1;
    public float lastYMove = -1;
    /**
     * Captured when the second finger goes down and compared against during ACTION_MOVE; it is not
     * updated while moving, so the zoom direction is measured against the start of the pinch.
     */
    public double lastFingerDis;
    public int currentStatus;
    /**
     * Ensures only the first loader fix is compared with the cached location and reported.
     */
    public boolean mLocationReported = false;

    public MapFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86b46349ad10da37a4672874ac67e744", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "86b46349ad10da37a4672874ac67e744");
            return;
        }
    }

    public MapView getMapView() {
        return mMapView;
    }

    public MTMap getMTMap() {
        return mMTMap;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b23f17d39d6d03ea7866a3bdb41c0a04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b23f17d39d6d03ea7866a3bdb41c0a04");
            return;
        }
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, pairing page statistics with the
        // fragment's whole lifetime.
        PageStatistics.register(getActivity());

        hornConfigMapType = ConfigManager.INSTANCE.getMapType();
        if (getActivity() != null && getActivity().getIntent() != null) {
            isOverseasChannel = getActivity().getIntent().getBooleanExtra("key_overseas", false);
        }

        if (getActivity() != null) {
            // Built here rather than in onCreateView so that onCreateView can add it to the
            // layout; without an activity mMapView is left null.
            mMapView = new MapView(getActivity(), getMapType());
        }

        mHandler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "2a89e25ce246b52ed8eb7c64df02102d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "2a89e25ce246b52ed8eb7c64df02102d");
        }
        // A full-size FrameLayout holds the map, with an optional zoom label stacked on top of it.
        FrameLayout fl = new FrameLayout(getActivity());
        fl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fl.addView(mMapView);
        // The label is created only when MockLocationConstants.showLevel is set;
        // onCameraChangeFinish writes to it under the same flag, so the two checks must stay in
        // step.
        if (MockLocationConstants.showLevel) {
            zoomLevelView = new TextView(getActivity());
            fl.addView(zoomLevelView);
        }
        return fl;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "8f5890ee6a2449629392e6a4717c1cea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "8f5890ee6a2449629392e6a4717c1cea");
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // Order matters here: the loader and the cached location must exist before initMapViewOpt,
        // which centers the initial map options on currentLocation.
        initMarsLocation();
        initCacheLocation();

        mMapView.setMapType(getMapType());
        mMapView.setMapKey(getString(R.string.map_unity_map_key));
        // Taken before mMapView.onCreate so the measured load time in onMapLoaded covers the map's
        // creation.
        startLoadTimeStamp = System.currentTimeMillis();

        initMapViewOpt();

        // The MapView must receive onCreate before getMap is called, and the UI settings can only
        // be applied once mMTMap exists.
        mMapView.onCreate(savedInstanceState);

        mMTMap = mMapView.getMap();
        initMapUiSettings();

        // On the first view creation mMTMap is still null while initCacheLocation runs, so its own
        // camera move is skipped; this block performs the move once the map exists.
        if (mNeedMoveToCurrentPosition && mMTMap != null && currentLocation != null) {
            LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            mMTMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, Constants.ZOOM_LEVEL_TENCENT));
            LogUtils.log("animate user location(cache location) to center");
        }

        LogUtils.log("MapFragment : current map type is " + getMapType());
    }

    /**
     * Must be set before onViewCreated for the cached-location move; if set later, only the first
     * real fix in updateLocationMarker recenters the map.
     */
    public void setAutoMoveCurrentLocationToCenter(boolean move) {
        this.mNeedMoveToCurrentPosition = move;
    }

    /**
     * Applies an initial center and zoom only when the stored init mode is 1 and a location is
     * known; in every other case the MapView keeps its default options.
     */
    private void initMapViewOpt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac7f2a61857e8a0fd138f9841303577a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac7f2a61857e8a0fd138f9841303577a");
            return;
        }
        int level = PreferenceHelper.getInstance(getActivity()).getMapInitMode();
        if (level != 1) {
            return;
        }
        MapViewOptions mapViewOptions = new MapViewOptions();
        Location location = getCurrentLocation();
        if (location != null) {
            mapViewOptions.setMapCenter(new LatLng(location.getLatitude(), location.getLongitude()));
            mapViewOptions.setZoomLevel(Constants.ZOOM_LEVEL_TENCENT);
            mMapView.setMapViewOptions(mapViewOptions);
        }
    }

    /**
     * Turns off the built-in controls and the rotate and tilt gestures, makes pinch zoom scale
     * around the map center, and registers this fragment as the touch, load and camera listener.
     * If the map or its settings are null it returns before registering, so onMapLoaded and
     * onCameraChangeFinish will never fire.
     */
    public void initMapUiSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "019f728dfd935cd1ae42896269af9439", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "019f728dfd935cd1ae42896269af9439");
            return;
        }
        if (mMTMap == null || mMTMap.getUiSettings() == null) {
            return;
        }
        UiSettings uiSettings = mMTMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setGestureScaleByMapCenter(true);
        mMTMap.show3dBuilding(false);

        mMapView.setOnMapTouchListener(this);
        mMTMap.setOnMapLoadedListener(this);
        mMTMap.setOnCameraChangeListener(this);
    }

    /**
     * Fills currentLocation from q.a().a() when PrivacyLocationManager accepts it, then reads both
     * city ids from CitySingleton. Each step has its own try block so a failure in one still lets
     * the others run; a failure simply leaves the earlier value (null or -1).
     */
    private void initCacheLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6710370ff32f9ef76c3e2fcda61d264f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6710370ff32f9ef76c3e2fcda61d264f");
            return;
        }
        try {
            Location cachedLocation = q.a().a();
            // A cached fix that fails PrivacyLocationManager.isValid is ignored, leaving
            // currentLocation null until the loader delivers one.
            if (cachedLocation != null && PrivacyLocationManager.isValid(cachedLocation)) {
                currentLocation = cachedLocation;
                LogUtils.log("current location(from cache) is " + currentLocation.toString());
                if (mNeedMoveToCurrentPosition && getMTMap() != null) {
                    LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                    getMTMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, Constants.ZOOM_LEVEL_TENCENT));
                    LogUtils.log("animate user location(cache location) to center");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (CitySingleton.getInstance() != null) {
                currentLocationCityId = CitySingleton.getInstance().getCityId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (CitySingleton.getInstance() != null) {
                homePageCityId = CitySingleton.getInstance().getCityId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turning the marker on draws it at once from currentLocation if one is known; turning it off
     * removes any existing marker immediately rather than waiting for the next fix.
     */
    public void enableLocationMarker(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f7c21612da448edaa499df4fc114510d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f7c21612da448edaa499df4fc114510d");
            return;
        }
        if (enable) {
            shouldShowLocationMarker = true;
            updateLocationMarker(currentLocation);
        } else {
            shouldShowLocationMarker = false;
            if (mCurrentLocationMarker != null) {
                mCurrentLocationMarker.remove();
                mCurrentLocationMarker = null;
            }
        }
    }

    /**
     * Does nothing for a null location. When markers are disabled it removes any existing marker;
     * otherwise it creates the marker once and then moves and rotates it on each call.
     */
    private void updateLocationMarker(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "655e498fd564908bc28fee2ce0bff946", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "655e498fd564908bc28fee2ce0bff946");
            return;
        }
        if (location == null) {
            return;
        }
        if (!shouldShowLocationMarker) {
            if (mCurrentLocationMarker != null) {
                mCurrentLocationMarker.remove();
                mCurrentLocationMarker = null;
            }
            return;
        }
        if (mMTMap != null && mCurrentLocationMarker == null) {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(MarkerViewFactory.createView(getContext(), R.drawable.ic_my_location));
            // The icon is centered on the point (anchor 0.5, 0.5) and drawn at zIndex 300, and its
            // info window is disabled.
            MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f).icon(bitmapDescriptor).infoWindowEnable(false).zIndex(300).position(new LatLng(location.getLatitude(), location.getLongitude()));
            mCurrentLocationMarker = mMTMap.addMarker(options);
            mCurrentLocationMarker.setClickable(false);
        }

        if (mCurrentLocationMarker != null) {
            mCurrentLocationMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
            // The rotation comes from the bearing that onLoadComplete copies from the "heading"
            // extra.
            mCurrentLocationMarker.setRotateAngle(location.getBearing());

            if (mNeedMoveToCurrentPosition) {
                // Recentering waits until the view is attached (its handler is non-null); until
                // then the flag stays set and the next fix tries again.
                if (getMTMap() != null && getView() != null && getView().getHandler() != null) {
                    // Cleared before moving so the recentering happens only once; later fixes move
                    // the marker but not the camera.
                    mNeedMoveToCurrentPosition = false;

                    LatLng latLng = mCurrentLocationMarker.getPosition();
                    if(latLng != null && latLng.isValid()) {
                        getMTMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, Constants.ZOOM_LEVEL_TENCENT));
                        LogUtils.log("animate user location(real location) to center");
                    }
                }
            }
        }
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public long getCurrentLocationCityId() {
        return this.currentLocationCityId;
    }

    public long getHomePageCityId() {
        return this.homePageCityId;
    }

    /**
     * Returns 3 only when MockLocationConstants.mapType is 1; mapType 0, any other value, overseas
     * or not, all give 1. The same value is used for the MapView constructor and for setMapType.
     */
    public int getMapType() {
        if (MockLocationConstants.mapType == 0) {
            return 1;
        } else if (MockLocationConstants.mapType == 1) {
            return 3;
        }
        if (isOverseasChannel) {
            return 1;
        }
        return 1;
    }

    private void initMarsLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6093f102439d5f539b3a884d64b1fa48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6093f102439d5f539b3a884d64b1fa48");
            return;
        }
        // The loader is only created here; it starts delivering locations only after
        // registerLocation registers this fragment and calls startLoading.
        loader = (Loader) PrivacyLocationManager.createLoader(getContext(), null);
    }

    /**
     * Runs on each onResume. It decides whether to request permission, registers the
     * provider-change receiver, refreshes the GPS state, and starts location updates when both
     * permission and GPS are available.
     */
    public void checkPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6478d67c2fc5a20eaf85deff8b1b4879", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6478d67c2fc5a20eaf85deff8b1b4879");
            return;
        }
        if (!checkPermission(permissions)) {
            if (!hasRequestPermission) {
                // The request count is kept in preferences, so the permission prompt is posted
                // only while the stored count is 0 or less. The count is raised only when the task
                // actually runs; a task removed in onPause before it runs leaves the count
                // unchanged.
                final int permissionRequestCount = PreferenceHelper.getInstance(getContext().getApplicationContext()).getPermissionRequestCount();
                if (permissionRequestCount <= 0) {
                    hasRequestPermission = true;
                    hasAllLocationPermission = false;

                    if (permissionTask == null) {
                        permissionTask = new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                PreferenceHelper.getInstance(getContext().getApplicationContext()).setPermissionRequestCount(permissionRequestCount + 1);
                                requestPermission(permissions, REQUEST_CODE_PERMISSIONS);
                            }
                        };
                        // The 500 ms delay lets onPause cancel the request if the fragment leaves
                        // the screen first.
                        mHandler.postDelayed(permissionTask, 500);
                    }
                }
            }
        } else {
            hasAllLocationPermission = true;
        }

        // Registered on each resume and unregistered on each pause, which keeps the registrations
        // balanced.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.location.PROVIDERS_CHANGED");
        getContext().registerReceiver(broadcastReceiver, filter);

        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            gpsProviderEnabled = LocationHook.isProviderEnabled(locationManager, "gps");
        }
        // If permission is still missing, updates are started later by the receiver once GPS
        // changes, or by a later onResume.
        if (hasAllLocationPermission && gpsProviderEnabled) {
            registerLocation();
        }
    }

    /**
     * Returns true only when the permission is held and GPS was last seen enabled. With
     * requestPermission set, a missing permission triggers the system prompt and disabled GPS
     * opens the settings dialog; the result is false in both cases.
     */
    public boolean checkLocationInfoEnable(boolean requestPermission) {
        if (PatchProxy.isSupport(new Object[]{new Byte(requestPermission ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5577ef159475ef0816388ec36f1a53a0", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(requestPermission ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5577ef159475ef0816388ec36f1a53a0");
        }
        if (!checkPermission(permissions)) {
            hasAllLocationPermission = false;

            if (requestPermission) {
                requestPermission(permissions, REQUEST_CODE_PERMISSIONS);
            }
            return false;
        }
        if (!gpsProviderEnabled) {
            if (requestPermission) {
                showOpenGPSDialog();
            }
            return gpsProviderEnabled;
        }
        return true;
    }

    /**
     * Any denied entry makes ret false. An empty grantResults array leaves ret true. A successful
     * result only sets the flag; updates start at the next checkPermission or provider change.
     */
    public void onPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), grantResults}, this, changeQuickRedirect, false, "8c83d2ccaa348675ae4b890bf97f9f9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), grantResults}, this, changeQuickRedirect, false, "8c83d2ccaa348675ae4b890bf97f9f9c");
            return;
        }
        boolean ret = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ret = false;
                break;
            }
        }
        if (ret && requestCode == REQUEST_CODE_PERMISSIONS) {
            hasAllLocationPermission = true;
        }
    }


    /**
     * The positive button opens the system location settings; the negative button only closes the
     * dialog. The dialog is skipped when the host is not an active TravelModelActivity.
     */
    public void showOpenGPSDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "993a0661e1c176a15f4de716a63626f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "993a0661e1c176a15f4de716a63626f0");
            return;
        }
        if (getCurrentActivity() == null) {
            return;
        }
        getCurrentActivity().showAlertDialog(getString(R.string.location_permission_not_allow),
                getString(R.string.require_location_permission_des),
                getString(R.string.go_to_setting),
                new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Settings are opened, and the event reported, only when the activity has
                        // a non-empty pageInfoKey.
                        if (getCurrentActivity() != null && !TextUtils.isEmpty(getCurrentActivity().pageInfoKey)) {
                            MapStatistics.reportGoToSettings(getCurrentActivity().pageInfoKey, "c_ditu_l3soir55");
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            getCurrentActivity().startActivity(intent);
                        }
                    }
                }, getString(R.string.not_now), new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * Idempotent while locationEnableFlag is set. The flag is set only after both loader calls
     * succeed, so a thrown exception leaves it false and a later call retries.
     */
    private void registerLocation() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b376cd28f8a0ca24f11e71d25b572eb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b376cd28f8a0ca24f11e71d25b572eb0");
            return;
        }
        if (locationEnableFlag) {
            return;
        }
        if (hasAllLocationPermission) {
            try {
                // Registered with id 0. The loader then calls onLoadComplete for each location it
                // delivers.
                loader.registerListener(0, this);
                loader.startLoading();
                locationEnableFlag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55c7565d35f4c787549c968988c95f52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55c7565d35f4c787549c968988c95f52");
            return;
        }
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b32516ecdcd6c82e8298acc14952c102", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b32516ecdcd6c82e8298acc14952c102");
            return;
        }
        super.onResume();
        mMapView.onResume();
        checkPermission();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0609aed6fc5d273ded5cc7944e931f2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0609aed6fc5d273ded5cc7944e931f2b");
            return;
        }
        super.onPause();
        // Teardown mirrors onResume: the pending permission request, the receiver and the loader
        // are all released here.
        mMapView.onPause();

        if (permissionTask != null) {
            mHandler.removeCallbacks(permissionTask);
            permissionTask = null;
        }

        try {
            // Wrapped in try because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            getContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (loader != null && locationEnableFlag) {
            try {
                // The flag is cleared first so registerLocation can register again on the next
                // resume even if the unregister below throws. stopLoading sits outside the try so
                // it runs in either case.
                locationEnableFlag = false;
                if (mMTMap != null) {
                    mMTMap.setLocationSource(null);
                }
                loader.unregisterListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            loader.stopLoading();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7590b53baa11b34f24d0f01c3d5a3912", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7590b53baa11b34f24d0f01c3d5a3912");
            return;
        }
        super.onStop();

        mMapView.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6262eb3c8a7d54f11507d6b29abc9d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6262eb3c8a7d54f11507d6b29abc9d6");
            return;
        }
        // Paired with PageStatistics.register in onCreate.
        PageStatistics.unregister();
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Ignores null or invalid fixes. It optionally replaces the coordinates with mock values,
     * takes the city id and heading from the extras, reports once how far the first fix lies from
     * the cached location, then stores the fix and moves the marker.
     */
    @Override
    public void onLoadComplete(Loader<Location> loader, Location currentLocation) {
        if (PatchProxy.isSupport(new Object[]{loader, currentLocation}, this, changeQuickRedirect, false, "40a923ac20e01dce198867d835f7b461", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader, currentLocation}, this, changeQuickRedirect, false, "40a923ac20e01dce198867d835f7b461");
            return;
        }
        if (currentLocation == null || !PrivacyLocationManager.isValid(currentLocation)) {
            return;
        }
        if (MockLocationConstants.isMockLocation) {
            // With mock location enabled, lat and lon are parsed from strings, so a value that is
            // not a number throws NumberFormatException out of this callback.
            currentLocation.setLatitude(Double.parseDouble(MockLocationConstants.lat));
            currentLocation.setLongitude(Double.parseDouble(MockLocationConstants.lon));
        }
        Bundle data = currentLocation.getExtras();
        if (data != null) {
            // Bundle.getLong returns 0 for a missing key, so only a positive city id replaces
            // currentLocationCityId.
            if (data.getLong("cityid_mt") > 0) {
                currentLocationCityId = data.getLong("cityid_mt");
            }
            if (MockLocationConstants.isMockLocation) {
                currentLocationCityId = MockLocationConstants.cityId;
            }
            // A missing "heading" extra gives a bearing of 0.
            currentLocation.setBearing(data.getFloat("heading"));
        }

        // Runs only once, and only if a cached location existed. For example, a cache point 120 m
        // from the first real fix gives d = 120, which is over 50, so an abnormal report carrying
        // both locations is sent; a 30 m gap sends a normal report.
        if (!mLocationReported && this.currentLocation != null) {
            mLocationReported = true;
            float d = MapUtils.calculateLineDistance(new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude()),
                    new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
            if (d > 50) {
                SnifferReporter.reportAbnormal(StatConstants.CATEGORY,
                        "map_channel_location",
                        "accuracy",
                        "缓存与实际定位超过50m",
                        "diff is " + d + "m, cache location is " + this.currentLocation.toString()
                                + "; real location is " + currentLocation.toString());
            } else {
                SnifferReporter.reportNormal(StatConstants.CATEGORY,
                        "map_channel_location",
                        "accuracy");
            }
        }
        // The field is replaced only after the comparison above, which needs the old cached value.
        this.currentLocation = currentLocation;
        updateLocationMarker(this.currentLocation);

        LogUtils.log("MapFragment: current location(from loader) is " + this.currentLocation.toString());
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Updates the debug zoom label under the same showLevel flag that decides whether onCreateView
     * created it.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition}, this, changeQuickRedirect, false, "f8a602207513cd0bde2709ec28358232", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, changeQuickRedirect, false, "f8a602207513cd0bde2709ec28358232");
            return;
        }
        if (MockLocationConstants.showLevel) {
            zoomLevelView.setText("缩放级别：" + cameraPosition.zoom);
        }
    }

    /**
     * Logs the load duration with the SDK label and the page class name. For example, a start at
     * 1000 ms and a load at 2500 ms give mmc_value 1500. The view event is reported only when the
     * host is a TravelModelActivity.
     */
    @Override
    public void onMapLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f133d68afd7965c7678d1fc9e9f5ae3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f133d68afd7965c7678d1fc9e9f5ae3");
            return;
        }
        long loadTime = System.currentTimeMillis() - startLoadTimeStamp;
        Map<String, Object> map = new HashMap<>();
        map.put("mmc_value", loadTime);
        map.put("mmc_sdk", "3.9.1.29-youxuan");
        map.put("mmc_page", getClass().getSimpleName());
        BabelLogger.log("mmc_data_map", "地图加载时长", map);

        HashMap<String, Object> val = new HashMap<>();
        if (getCurrentActivity() != null) {
            val.put("mapsource", getCurrentActivity().getMapSource());
            val.put(Statistics3.KEY_TITLE, getCurrentActivity().getCurrentTitleName());
            Statistics3.reportView(getCurrentActivity().pageInfoKey, "b_ditu_j6gjz0as_mv",
                    "c_ditu_l3soir55",
                    val);
        }
    }

    /**
     * Returns null when there is no activity, when it is finishing, or when it is not a
     * TravelModelActivity; every caller treats null as "skip reporting".
     */
    private TravelModelActivity getCurrentActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10b6bb45a88dadc55a64eda55b24afca", 4611686018427387904L)) {
            return (TravelModelActivity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10b6bb45a88dadc55a64eda55b24afca");
        }
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof TravelModelActivity) {
            return (TravelModelActivity) getActivity();
        }
        return null;
    }

    /**
     * Any touch cancels the pending auto-recenter. The rest of the method tracks the gesture so
     * that ACTION_UP can report a drag or a pinch.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "edc6cd5181aa119ee585b041bc48c736", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "edc6cd5181aa119ee585b041bc48c736");
            return;
        }
        mNeedMoveToCurrentPosition = false;
        float x;
        float y;
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_UP:
                // getPointerCount still includes the lifting finger, so 2 means one finger
                // remains; clearing the last point stops that finger's next move from counting as
                // a jump.
                if (motionEvent.getPointerCount() == 2) {
                    lastXMove = -1;
                    lastYMove = -1;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger resets the state to idle, and for exactly two fingers records
                // their starting distance for the zoom test.
                currentStatus = 1;
                if (motionEvent.getPointerCount() == 2) {
                    lastFingerDis = distanceBetweenFingers(motionEvent);
                }
                break;
            case MotionEvent.ACTION_UP:
                lastXMove = -1;
                lastYMove = -1;
                // Only a gesture classed as a move or a zoom is reported, each with its own event
                // id. A plain tap keeps status 1 and sends nothing.
                if (currentStatus == STATUS_MOVE) {
                    HashMap<String, Object> val = new HashMap<>();
                    if (getCurrentActivity() != null) {
                        val.put("mapsource", getCurrentActivity().getMapSource());
                        val.put(Statistics3.KEY_TITLE, getCurrentActivity().getCurrentTitleName());
                        Statistics3.reportClick(getCurrentActivity().pageInfoKey, "b_ditu_7pcte7lr_mc",
                                "c_ditu_l3soir55",
                                val);
                    }
                } else if (currentStatus == STATUS_ZOOM_IN || currentStatus == STATUS_ZOOM_OUT) {
                    HashMap<String, Object> val = new HashMap<>();
                    if (getCurrentActivity() != null) {
                        val.put("mapsource", getCurrentActivity().getMapSource());
                        val.put(Statistics3.KEY_TITLE, getCurrentActivity().getCurrentTitleName());
                        Statistics3.reportClick(getCurrentActivity().pageInfoKey, "b_ditu_1f7b6ddz_mc",
                                "c_ditu_l3soir55",
                                val);
                    }
                }
                currentStatus = 1;
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // A single finger counts as a move once it shifts by more than 5 px on either axis
                // between events. For example, going from (100, 100) to (104, 107) gives a 7 px
                // change in y, which is a move.
                if (motionEvent.getPointerCount() == 1) {
                    x = motionEvent.getX();
                    y = motionEvent.getY();
                    if (lastXMove == -1 && lastYMove == -1) {
                        lastXMove = x;
                        lastYMove = y;
                    }
                    if (Math.abs(x - lastXMove) > 5 || Math.abs(y - lastYMove) > 5) {
                        // Once a pinch has set a zoom state, later single-finger movement in the
                        // same gesture does not turn it into a move.
                        if (currentStatus != STATUS_ZOOM_IN && currentStatus != STATUS_ZOOM_OUT) {
                            currentStatus = STATUS_MOVE;
                        }
                    }
                    lastXMove = x;
                    lastYMove = y;
                } else if (motionEvent.getPointerCount() == 2) {
                    double newFingerDis = distanceBetweenFingers(motionEvent);
                    // A larger distance than at pointer-down sets STATUS_ZOOM_OUT and anything
                    // else STATUS_ZOOM_IN. Only the last evaluated value counts at ACTION_UP.
                    if (newFingerDis > lastFingerDis) {
                        currentStatus = STATUS_ZOOM_OUT;
                    } else {
                        currentStatus = STATUS_ZOOM_IN;
                    }
                }
                break;
            default:
                break;
        }
        LogUtils.log("MapFragment onTouch");
    }


    /**
     * Straight-line distance between the first two pointers. For example, pointers at (0, 0) and
     * (3, 4) give sqrt(9 + 16) = 5. The caller must ensure at least two pointers are down, since
     * index 1 must exist.
     */
    private double distanceBetweenFingers(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "c95b06b2692c0a8a235f7cdad9c11255", 4611686018427387904L)) {
            return (double) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "c95b06b2692c0a8a235f7cdad9c11255");
        }
        float disX = Math.abs(motionEvent.getX(0) - motionEvent.getX(1));
        float disY = Math.abs(motionEvent.getY(0) - motionEvent.getY(1));
        return Math.sqrt(disX * disX + disY * disY);
    }
}
