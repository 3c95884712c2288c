/*
 * Base activity for map screens: it sets up the map view and its map type, watches the GPS
 * provider, asks for location permission and sends location fixes to the map and to subclasses. A
 * subclass must call initMapView with its view, because mapView and mtMap stay null until then and
 * every lifecycle forward and marker helper checks them first. Permission state
 * (hasLocationPermission) and GPS state (gpsProviderEnabled) are shared by onResume, the
 * permission callbacks and the provider broadcast, and enableMyLocation runs only when both are
 * true. Fixes from the continuous loader and from one-shot locates both go through
 * noticeLocationComplete, which feeds the map's location listener and then the delegate or the
 * onLoadComplete hook. Touch events are sorted into move and zoom gestures for reporting, and
 * camera callbacks start and stop timing metrics.
 */
package com.meituan.sankuai.map.unity.lib.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.sniffer.SnifferReporter;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.common.MapTraceKeys;
import com.meituan.sankuai.map.unity.lib.common.MockLocationConstants;
import com.meituan.sankuai.map.unity.lib.manager.privacy.OnceLocationComponent;
import com.meituan.sankuai.map.unity.lib.manager.privacy.OnceLocationComponent.OnceLocateCallback;
import com.meituan.sankuai.map.unity.lib.manager.privacy.PrivacyLocation;
import com.meituan.sankuai.map.unity.lib.manager.privacy.PrivacyLocationManager;
import com.meituan.sankuai.map.unity.lib.modules.search.SearchActivity;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.statistics.PageStatistics;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics2;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.meituan.sankuai.map.unity.lib.utils.MapTypeResolver;
import com.meituan.sankuai.map.unity.lib.utils.MarkerViewFactory;
import com.meituan.sankuai.map.unity.lib.utils.PermissionUtils;
import com.meituan.sankuai.map.unity.lib.utils.StatConstants;
import com.meituan.sankuai.map.unity.lib.utils.ToastUtils;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.v;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.youxuan.R;
import com.sankuai.youxuan.hook.LocationHook;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply the privacy business id used for every permission check and location request,
 * and decide whether the map centre and zoom are saved on pause.
 */
public abstract class BaseMapActivity extends BaseActivity implements Loader.OnLoadCompleteListener<MtLocation>, MTMap.OnCameraChangeListener,
        MTMap.OnMapLoadedListener, MapView.OnMapTouchListener {
    public static final String KEY_LOCAL_CITY = "local_city";

    public static final String KEY_MAP_SOURCE = "key_access_key";

    public static final String KEY_OVERSEAS = "key_overseas";

    /**
     * A grant turns location on in onRequestPermissionsResult only when it carries this code; the
     * storage code is declared but is never checked here.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 30009;    //请求权限
    public static final int REQUEST_STORAGE_PERMISSIONS = 30010; //请求sd卡权限

    /**
     * Gesture states for onTouch. Pointer-down and finger-up reset the state to STATUS_INIT, and a
     * finished MOVE or ZOOM state is reported once on ACTION_UP.
     */
    public static final int STATUS_INIT = 1;
    public static final int STATUS_ZOOM_OUT = 2;
    public static final int STATUS_ZOOM_IN = 3;
    public static final int STATUS_MOVE = 4;
    public static final int STATUS_FLING = 5;

    public String currentLocationAddress;
    public MapView mapView;
    public MTMap mtMap;
    public Runnable permissionRunnable;
    public Handler mHandler;
    public double lastFingerDis;
    public boolean mMapLocationEnable;
    public float scaledRatio;
    public Marker mLocationMarker;
    public Marker mCompassMarker;
    public int currentStatus;
    public Loader<MtLocation> loader;
    public Bundle savedInstanceState;
    public MapActivityDelegate mMapActivityDelegate;
    public String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
    public int mMapType;
    public int hornConfigMapType = -1;
    public boolean isOverseasChannel = false;
    public boolean hasLocationPermission;
    public MyLocationStyle locationStyle;
    /**
     * Captured when the map activates the location source; fixes are pushed to the map only while
     * this is set and GPS is on.
     */
    public v.b locationChangedListener;
    /**
     * Read once in onCreate, then kept current by broadcastReceiver on every provider change.
     */
    public boolean gpsProviderEnabled = false;
    /**
     * Stays -1 until the city singleton or a fix's extras bundle gives a positive id.
     */
    public long locateCityId = -1;

    public boolean mIsLoadedSucess = false;

    public boolean mIsFirstLocate = true;
    public String mMapABKey = "";
    public com.meituan.metrics.speedmeter.b_2 mLoadTask = null;

    /**
     * Set once the delayed permission request is scheduled, so requestLocationPermission schedules
     * it at most once per instance.
     */
    public boolean hasRequestPermission = false;
    /**
     * True while this activity is registered on the loader; it blocks double registration and
     * gates the unregister in onPause.
     */
    public boolean locationEnableFlag = false;

    /**
     * Lets onCameraChange send its start metric only on the first change after a finish;
     * onCameraChangeFinish sets it back.
     */
    public boolean mIsRecord = true;

    /**
     * False by default, so enableMyLocation does not register on the loader unless a subclass sets
     * this or overrides useContinueLocation.
     */
    public boolean mIsUseContinueLocation = false;

    public OnceLocationComponent mOnceLocationComponent;

    /**
     * -1 marks "no previous single-finger position", so the next move seeds the position instead
     * of comparing against a stale one.
     */
    public float lastXMove = -1.0F;
    public float lastYMove = -1.0F;
    public String nearbyCategory = "";

    public BaseMapActivity() {
        hasRequestPermission = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The handler must exist before requestLocationPermission, which posts a delayed runnable
        // on it; the receiver registered here is unregistered unconditionally in onDestroy.
        super.onCreate(savedInstanceState);
        // SearchActivity is left out of page statistics; onDestroy makes the same check, so
        // register and unregister stay paired.
        if (!(this instanceof SearchActivity)) {
            PageStatistics.register(this);
        }
        mHandler = new Handler();
        this.savedInstanceState = savedInstanceState;
        initMarsLocation();
        hornConfigMapType = ConfigManager.INSTANCE.getMapType();
        if (CitySingleton.getInstance() != null) {
            locateCityId = CitySingleton.getInstance().getCityId();
        }
        IntentFilter localIntentfilter = new IntentFilter();
        localIntentfilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(broadcastReceiver, localIntentfilter);
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Initial GPS state only; later changes reach gpsProviderEnabled through
        // broadcastReceiver.
        if (lm != null) {
            gpsProviderEnabled = LocationHook.isProviderEnabled(lm, LocationManager.GPS_PROVIDER);
        }
        //请求定位权限
        requestLocationPermission();
    }

    @Override
    public void parsingIntent() {
        isOverseasChannel = getIntent().getBooleanExtra(KEY_OVERSEAS, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (mMapActivityDelegate != null) {
            mMapActivityDelegate.initView();
        }
    }

    /**
     * Returns a fixed name for map types 1 and 3 and an empty string for any other type.
     */
    public String getMapName() {
        if (getMapType() == 1) {
            return "Tengxun";
        } else if (getMapType() == 3) {
            return "Meituan";
        }
        return "";
    }

    /**
     * Overrides are checked in order: the mock map type first (mock 0 gives 1, mock 1 gives 3),
     * then the overseas channel, which is always 1, then the A/B resolver keyed by mMapABKey. For
     * example, a mock type of 1 returns 3 even on the overseas channel.
     */
    public int getMapType() {
        if (MockLocationConstants.mapType == 0) {
            return 1;
        }
        if (MockLocationConstants.mapType == 1) {
            return 3;
        }

        if (isOverseasChannel) {
            //海外只能走TX地图
            return 1;
        } else {
            return MapTypeResolver.getAbTestMapType(this, mMapABKey);
        }
    }

    /**
     * A null view is stored and the method returns, leaving mtMap and mMapType unset.
     * startLoadTimeStamp is taken just before mapView.onCreate, so onMapLoaded measures the load
     * from that point. getMap is called only after onCreate has received the saved state.
     */
    public void initMapView(MapView mapView) {
        this.mapView = mapView;
        if (mapView == null) {
            return;
        }
        mapView.setOnMapTouchListener(this);
        mMapType = getMapType();
        mapView.setMapType(mMapType);
        mapView.setMapKey(getString(R.string.map_unity_map_key));
        // 耗时计算埋点
        com.meituan.metrics.speedmeter.b_2 computeTask;
        // The timing key depends only on whether the type is 3; every other type uses the second
        // key.
        if (mMapType == 3) {
            computeTask = com.meituan.metrics.speedmeter.b_2.a(MapTraceKeys.MT_COMPUTE);
        } else {
            computeTask = com.meituan.metrics.speedmeter.b_2.a(MapTraceKeys.TX_COMPUTE);
        }
        computeTask.d("data prepared");
        SnifferReporter.reportNormal(StatConstants.CATEGORY, mMapType == 3 ? StatConstants.MT_KEY : StatConstants.TX_KEY, StatConstants.ACTION);
        startLoadTimeStamp = System.currentTimeMillis();
        mapView.onCreate(savedInstanceState);
        computeTask.d("compute done").a(null, null);
        // 地图加载埋点
        if (mMapType == 3) {
            mLoadTask = com.meituan.metrics.speedmeter.b_2.a(MapTraceKeys.MT_LOAD);
        } else {
            mLoadTask = com.meituan.metrics.speedmeter.b_2.a(MapTraceKeys.TX_LOAD);
        }
        // If getMap returns null, neither the camera listener nor the load listener, UI settings
        // or location source is attached.
        mtMap = mapView.getMap();
        if (mtMap != null) {
            mtMap.setOnCameraChangeListener(this);
            // setLocationStyle must run before addMyLocationIcon, which takes its icon from
            // locationStyle.
            setLocationStyle();
        }
        if (mtMap != null) {
            UiSettings uiSettings = mtMap.getUiSettings();
            if (uiSettings != null) {
                // 隐藏缩放加减号
                uiSettings.setZoomControlsEnabled(false);
                // 隐藏比例尺
                uiSettings.setScaleControlsEnabled(false);
                // 隐藏我的位置按钮
                uiSettings.setMyLocationButtonEnabled(false);
                uiSettings.setRotateGesturesEnabled(false);
                uiSettings.setTiltGesturesEnabled(false);
                uiSettings.setGestureScaleByMapCenter(false);
            }

            mtMap.show3dBuilding(false);
            mtMap.setOnMapLoadedListener(this);
            // This source only stores the listener handed to activate, and only when it is a v.b;
            // deactivate keeps that reference. onDestroy detaches the source with
            // setLocationSource(null).
            mtMap.setLocationSource(new v() {
                @Override
                public void activate(final v.a onLocationChangedListener) {
                    if (onLocationChangedListener instanceof v.b) {
                        locationChangedListener = (v.b) onLocationChangedListener;
                    }
                }

                @Override
                public void deactivate() {

                }
            });
        }
    }

    /**
     * The fill and stroke share one colour, and the stroke width is 0. The icon is drawn from a
     * view and reused by addMyLocationIcon and updateMyLocationIcon. The enable call at the end
     * has an effect only if mtMap already exists.
     */
    public void setLocationStyle() {
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        locationStyle.radiusFillColor(getResources().getColor(R.color.color_location_circle));
        locationStyle.strokeColor(getResources().getColor(R.color.color_location_circle));
        locationStyle.strokeWidth(0);
        BitmapDescriptor b = BitmapDescriptorFactory.fromView(MarkerViewFactory.createView(BaseMapActivity.this, R.drawable.ic_my_location));
        locationStyle.myLocationIcon(b);
        if (mtMap != null) {
            mtMap.setMyLocationStyle(locationStyle);
        }
        setMyLocationEnable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // Location starts here only when permission and GPS are both present; otherwise the
        // permission callbacks or the provider broadcast start it later.
        if (hasLocationPermission && gpsProviderEnabled) {
            enableMyLocation();
        }

        //信息打印
        Statistics2.logger.log("BaseMapActivity: current map type is " + getMapType());
        Statistics2.logger.log("BaseMapActivity: current map source is " + mMapSource);
    }

    /**
     * Creates the loader lazily; once it exists, later calls keep the same instance.
     */
    private void initMarsLocation() {
        if (loader == null) {
            loader = PrivacyLocationManager.createLoader(this, getLocationPrivacyBusinessId());
        }
    }

    /**
     * Called on resume, on a granted permission and when GPS turns on; the locationEnableFlag
     * check in regiserLocation stops repeated registration.
     */
    private void enableMyLocation() {
        initMarsLocation();
        if (useContinueLocation()) {
            //开启定位权限，执行加载定位回调
            regiserLocation();
        }
        if (mtMap == null) {
            return;
        }
    }

    /**
     * Any value outside the map's min–max zoom range is replaced by the constant fallback. For
     * example, with a range of 3–20, 25 becomes Constants.ZOOM_LEVEL_TENCENT and 12 is returned as
     * is.
     */
    public float getDefaultZoomLevel(float currentValue) {
        if (currentValue < mtMap.getMinZoomLevel() || currentValue > mtMap.getMaxZoomLevel()) {
            currentValue = Constants.ZOOM_LEVEL_TENCENT;
        }
        return currentValue;
    }

    /**
     * The flag is set only after registerListener returns, so a throw there leaves it false and a
     * later call can retry; every exception is swallowed.
     */
    private void regiserLocation() {
        if (locationEnableFlag) {
            return;
        }

        if (hasLocationPermission && loader != null) {
            try {
                loader.registerListener(0, this);
                locationEnableFlag = true;
                loader.startLoading();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The centre and zoom are saved to preferences before mapView.onPause, and only when the
        // subclass opts in.
        if (mtMap != null && shouldSaveMapState()) {
            setMapCenter(LocationUtils.formatLatLng(mtMap.getMapCenter()));
            setZoomLevel(mtMap.getZoomLevel());
        }

        if (mapView != null) {
            mapView.onPause();
        }
        // Drops a pending delayed permission request. hasRequestPermission stays true, so
        // requestLocationPermission will not schedule it again on this instance.
        if (permissionRunnable != null) {
            mHandler.removeCallbacks(permissionRunnable);
        }

        // The flag is cleared before unregistering, so even an IllegalStateException leaves it
        // false, onResume can register again, and stopLoading still runs.
        if (loader != null && locationEnableFlag) {
            //取消loader
            try {
                locationEnableFlag = false;
                loader.unregisterListener(this);
            } catch (IllegalStateException ignored) {
                //do nothing
            }
            loader.stopLoading();
        }
        if (mMapActivityDelegate != null) {
            mMapActivityDelegate.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
        if (mMapActivityDelegate != null) {
            mMapActivityDelegate.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The delegate is torn down before the map view, and the receiver from onCreate is
        // unregistered here.
        if (!(this instanceof SearchActivity)) {
            PageStatistics.unregister();
        }
        if (mMapActivityDelegate != null) {
            mMapActivityDelegate.onDestroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        unregisterReceiver(broadcastReceiver);
        if (mtMap != null) {
            mtMap.setLocationSource(null);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapActivityDelegate != null) {
            mMapActivityDelegate.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mMapActivityDelegate != null) {
            mMapActivityDelegate.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
        if (mMapActivityDelegate != null) {
            mMapActivityDelegate.onStart();
        }
    }

    /**
     * Calls the BaseActivity back handling directly, skipping any onBackPressed override in a
     * subclass.
     */
    public void onSuperBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (verifyPermissions(grantResults)) {
            if (requestCode == REQUEST_CODE_PERMISSIONS) {
                hasLocationPermission = true;
                enableMyLocation();
            }
        } else {
            MapStatistics.reportPermissionDenied(pageInfoKey, mCid);
        }
    }

    /**
     * 检测定位权限
     */
    public boolean checkLocationInfoEnable() {
        return checkLocationInfoEnable(true);
    }

    /**
     * 检测定位权限
     */
    public boolean checkLocationInfoEnable(boolean showChecks) {
        boolean result = true;
        boolean hasFineLocationPermission = PermissionUtils.hasFinePermission(BaseMapActivity.this, getLocationPrivacyBusinessId());
        boolean hasCoarseLocationPermission = PermissionUtils.hasCoarsePermission(BaseMapActivity.this, getLocationPrivacyBusinessId());
        boolean hasLocationPermission = hasFineLocationPermission || hasCoarseLocationPermission;

        if (!hasLocationPermission) {
            this.hasLocationPermission = false;
            if (showChecks) {
                requestPermission("Locate.once", getLocationPrivacyBusinessId());
            }
            result = false;
        } else if (!gpsProviderEnabled) {
            if (showChecks) {
                showOpenGPSDialog();
            }
            result = gpsProviderEnabled;
        }
        return result;
    }

    /**
     * Checks only fine or coarse permission for the given business id; GPS and map state are not
     * considered.
     */
    public boolean isMyLocationEnable(String privacyBid) {
        return PermissionUtils.hasFinePermission(mContext, privacyBid) || PermissionUtils.hasCoarsePermission(mContext, privacyBid);
    }

    /**
     * mMapLocationEnable changes only when a map exists, so it cannot claim enabled without one.
     */
    public void setMyLocationEnable(boolean enable) {
        if (mtMap != null) {
            mtMap.setMyLocationEnabled(enable);
            mMapLocationEnable = enable;
        }
    }

    /**
     * Does nothing while the activity is finishing. The positive button reports the choice and
     * opens the system location-source settings; the negative button only dismisses.
     */
    public void showOpenGPSDialog() {
        if (isFinishing()) {
            return;
        }
        showAlertDialog(getString(R.string.location_permission_not_allow),
                getString(R.string.require_location_permission_des), getString(R.string.go_to_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MapStatistics.reportGoToSettings(pageInfoKey, mCid);
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }, getString(R.string.not_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                });
    }

    /**
     * The buttons are in the opposite order to the GPS dialog: "not now" comes first, and the
     * second button opens this app's details page through a package: URI.
     */
    public void showAlbumPermissionDialog(boolean isSDCard) {
        if (isFinishing()) {
            return;
        }
        showAlertDialog(isSDCard ? getString(R.string.mapchannel_sd_permission_not_open_title) : getString(R.string.mapchannel_camera_permission_not_open_title),
                isSDCard ? getString(R.string.mapchannel_sd_permission_not_open_content) : getString(R.string.mapchannel_camera_permission_not_open_content),
                getString(R.string.not_now),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                },
                getString(R.string.go_to_setting),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        startActivity(intent);
                    }
                });
    }

    /**
     * 添加位置内部三角
     *
     * @param location 中心点
     */
    public void addLocationCompass(LatLng location) {
        if (mtMap != null) {
            if (mCompassMarker == null) {
                BitmapDescriptor b = BitmapDescriptorFactory.fromView(MarkerViewFactory.createView(BaseMapActivity.this, R.drawable.unity_icon_location_compass));

                MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f).infoWindowEnable(false).
                        zIndex(300.0f).icon(b).position(location);
                mCompassMarker = mtMap.addMarker(options);
            } else {
                mCompassMarker.setPosition(location);
            }
        }
    }

    /**
     * 移除内部指南针
     */
    public void removeLocationCompass(){
        // Nulling the field makes the next addLocationCompass create a fresh marker.
        if(mCompassMarker != null){
            mCompassMarker.remove();
            mCompassMarker = null;
        }
    }

    /**
     * 添加定位点
     *
     * @param location 定位点
     * @param rotate   定位点箭头角度
     */
    public void addMyLocationIcon(LatLng location, float rotate) {
        if (mtMap != null && mLocationMarker == null) {
            mLocationMarker = mtMap.addMarker(new MarkerOptions().
                    anchor(0.5f, 0.5f).
                    icon(locationStyle.getMyLocationIcon()).
                    infoWindowEnable(false).
                    zIndex(300.0f).
                    position(location));
        }

        mMapLocationEnable = true;
        mLocationMarker.setPosition(location);
        mLocationMarker.setZIndex(300.0f);
        mLocationMarker.setClickable(false);
        mLocationMarker.setRotateAngle(rotate);
    }

    /**
     * Reapplies the style's current icon to an existing location marker.
     */
    public void updateMyLocationIcon() {
        if (mtMap != null && mLocationMarker != null && locationStyle != null) {
            mLocationMarker.setIcon(locationStyle.getMyLocationIcon());
        }
    }

    /**
     * 移除定位点
     */
    public void removeMyLocationIcon() {
        // Clearing the field lets addMyLocationIcon create the marker again; the flag is reset
        // together with it.
        if (mtMap != null && mLocationMarker != null) {
            mLocationMarker.remove();
            mLocationMarker = null;
            mMapLocationEnable = false;
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                lastXMove = -1;
                lastYMove = -1;
                if (currentStatus == STATUS_ZOOM_IN || currentStatus == STATUS_ZOOM_OUT) {
                    // "1" is sent for STATUS_ZOOM_IN and "O" for STATUS_ZOOM_OUT.
                    MapStatistics.reportMapZoom(pageInfoKey, mCid, mMapSource, currentStatus == STATUS_ZOOM_IN ? "1" : "O", nearbyCategory, getStatisticType());
                } else if (currentStatus == STATUS_MOVE) {
                    MapStatistics.reportMapMove(pageInfoKey, mCid, mMapSource, nearbyCategory, getStatisticType());
                }
                currentStatus = STATUS_INIT;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {//单指滑动地图
                    float currentX = event.getX();
                    float currentY = event.getY();

                    // The first move after a reset compares the position with itself, so it can
                    // never count as movement.
                    if (lastXMove == -1 && lastYMove == -1) {
                        lastXMove = currentX;
                        lastYMove = currentY;
                    }

                    // Example: last position (100,100) and current (103,107) give dy = 7 > 5, so
                    // the state becomes MOVE unless it already holds a zoom state.
                    if (Math.abs(currentX - lastXMove) > 5 || Math.abs(currentY - lastYMove) > 5) {
                        if (currentStatus != STATUS_ZOOM_OUT && currentStatus != STATUS_ZOOM_IN) {
                            currentStatus = STATUS_MOVE;
                        }
                    }
                    lastXMove = currentX;
                    lastYMove = currentY;
                } else if (event.getPointerCount() == 2) {
                    // The ratio is taken against the distance saved on POINTER_DOWN. For example,
                    // fingers 200 px apart that grow to 300 give scaledRatio 1.5 and
                    // STATUS_ZOOM_OUT, while any distance not greater gives STATUS_ZOOM_IN.
                    double distance = distanceBetweenFingers(event);
                    scaledRatio = (float) (distance / lastFingerDis);
                    if (distance > lastFingerDis) {
                        currentStatus = STATUS_ZOOM_OUT;
                    } else {
                        currentStatus = STATUS_ZOOM_IN;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                currentStatus = STATUS_INIT;
                if (event.getPointerCount() == 2) {
                    lastFingerDis = distanceBetweenFingers(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifting pointer is still counted during POINTER_UP, so a count of 2 means
                // one finger remains. Its position is reseeded so it does not register as a jump.
                if (event.getPointerCount() == 2) {
                    lastXMove = -1;
                    lastYMove = -1;
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_HOVER_MOVE:
            case MotionEvent.ACTION_SCROLL:
            case MotionEvent.ACTION_HOVER_ENTER:
            case MotionEvent.ACTION_HOVER_EXIT:
                break;
        }

        if (mMapActivityDelegate != null) {
            mMapActivityDelegate.onTouch(event);
        }
    }

    /**
     * Straight-line distance between pointers 0 and 1; offsets of 3 and 4 give 5.
     */
    private double distanceBetweenFingers(MotionEvent event) {
        float disX = Math.abs(event.getX(0) - event.getX(1));
        float disY = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(disX * disX + disY * disY);
    }

    @Override
    public void onMapLoaded() {
        Map<String, Object> map = new HashMap<>();
        map.put("mmc_value", System.currentTimeMillis() - startLoadTimeStamp);
        map.put("mmc_sdk", "3.9.1.29-youxuan");
        map.put("mmc_page", getClass().getSimpleName());
        com.meituan.android.common.babel.BabelLogger.log("mmc_data_map", "地图加载时长", map);
        MapStatistics.reportMapLoaded(pageInfoKey, mCid, mMapSource, getStatisticType());
        mIsLoadedSucess = true;
        if (mLoadTask != null) {
            if (mMapType == 3) {
                mLoadTask.d("compute done").a(null, null);
            } else {
                mLoadTask = com.meituan.metrics.speedmeter.b_2.a(MapTraceKeys.TX_LOAD);
                mLoadTask.d("compute done").a(null, null);
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (mIsRecord) {
            if (mMapType == 3) {
                com.meituan.metrics.Metrics.getInstance().b(MapTraceKeys.MT_CAMERA);
            } else {
                com.meituan.metrics.Metrics.getInstance().b(MapTraceKeys.TX_CAMERA);
            }
        }
        mIsRecord = false;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        if (mMapType == 3) {
            com.meituan.metrics.Metrics.getInstance().c(MapTraceKeys.MT_CAMERA);
        } else {
            com.meituan.metrics.Metrics.getInstance().c(MapTraceKeys.TX_CAMERA);
        }
        mIsRecord = true;
        if (mMapActivityDelegate != null) {
            mMapActivityDelegate.onCameraChangeFinish(position);
        }
    }

    /**
     * The centre is stored as the string that onPause builds with LocationUtils.formatLatLng.
     */
    public String getMapCenter() {
        return PreferenceHelper.getInstance(mContext).getMapCenter();
    }

    public void setMapCenter(String mapCenter) {
        PreferenceHelper.getInstance(mContext).setMapCenter(mapCenter);
    }

    public float getZoomLevel() {
        return PreferenceHelper.getInstance(mContext).getZoomLevel();
    }

    public void setZoomLevel(float zoomLevel) {
        PreferenceHelper.getInstance(mContext).setZoomLevel(zoomLevel);
    }

    /**
     * Read from preferences, unlike isOverseasChannel, which comes from the launching intent.
     */
    public boolean isOverseas() {
        return PreferenceHelper.getInstance(mContext).getOverseas();
    }

    public void setCid(String cid) {
        this.mCid = cid;
    }

    public void setNearbyCategory(String nearbyCategory) {
        this.nearbyCategory = nearbyCategory;
    }

    /* 定位广播 */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                gpsProviderEnabled = LocationHook.isProviderEnabled(lm, LocationManager.GPS_PROVIDER);
                if (!gpsProviderEnabled) {
                    MapStatistics.reportGpsClosed(pageInfoKey, mCid);
                } else if (hasLocationPermission) {
                    enableMyLocation();
                }
            }
        }
    };

    public boolean isGpsProviderEnabled() {
        return gpsProviderEnabled;
    }

    public MTMap getMap() {
        return mtMap;
    }

    public boolean isOverseasChannel() {
        return isOverseasChannel;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public Marker getLocationMarker() {
        return mLocationMarker;
    }

    /**
     * Based on mMapType, which defaults to 0, so before initMapView this returns "GD". Types 1 and
     * 3 give "TX" and "MT", and any other value gives an empty string.
     */
    public String getStatisticType() {
        if (mMapType == 1) {
            return "TX";
        } else if (mMapType == 0) {
            return "GD";
        } else if (mMapType == 3) {
            return "MT";
        }
        return "";
    }

    /**
     * Positive ids become their decimal string (10 becomes "10"); zero and negative ids give an
     * empty string.
     */
    public String getPdcId(long dpCityId) {
        if (dpCityId > 0) {
            return dpCityId + "";
        }
        return "";
    }

    /**
     * Codes 3, 6 and 7 share one label; 5 and any unknown code give an empty string.
     */
    public String getTabName(int dist) {
        switch (dist) {
            case 0:
                return "打车";
            case 1:
                return "驾车";
            case 2:
                return "公交";
            case 3:
                return "骑行";
            case 4:
                return "步行";
            case 6:
                return "骑行";
            case 7:
                return "骑行";
        }
        return "";
    }

    /**
     * 触发单次定位
     */
    public void triggerOnceLocate(boolean manual) {
        if (mOnceLocationComponent == null) {
            mOnceLocationComponent = new OnceLocationComponent(this,
                    getLocationPrivacyBusinessId(), pageInfoKey, mCid);
            mOnceLocationComponent.callback = mOnceLocateCallback;
        }
        mOnceLocationComponent.locate(this, manual);
    }

    @Override
    public final void onLoadComplete(Loader<MtLocation> loader, final MtLocation location) {
        noticeLocationComplete(new PrivacyLocation(location));
    }

    /**
     * 定位数据分发
     *
     * @param location
     */
    public void noticeLocationComplete(final PrivacyLocation location) {
        /* 过滤无效定位数据 */
        if (!PrivacyLocationManager.isValid(location)) {
            return;
        }

        if (MockLocationConstants.isMockLocation) {
            location.setLatitude(Double.parseDouble(MockLocationConstants.lat));
            location.setLongitude(Double.parseDouble(MockLocationConstants.lon));
        }

        Bundle bundle = location.getExtras();
        if (bundle != null) {
            if (bundle.getLong("cityid_mt") > 0) {
                locateCityId = bundle.getLong("cityid_mt");
            }
            location.setHeading(bundle.getFloat("heading"));  //Mars定位-获取航向角

            if (MockLocationConstants.isMockLocation) {
                locateCityId = MockLocationConstants.cityId;
            }
        }

        // Without a captured listener or with GPS off, the map's my-location layer is switched off
        // instead of updated.
        if (locationChangedListener != null && gpsProviderEnabled) {
            setMyLocationEnable(true);
            locationChangedListener.onLocationChanged(location.toMapLocation());
        } else {
            setMyLocationEnable(false);
        }

        //打印含定位信息的日志
        if (mIsFirstLocate) {
            Statistics2.logger.log("BaseMapActivity: current location(from loader) is " + location.toString());
            mIsFirstLocate = false;
        }

        if (mMapActivityDelegate != null) {
            mMapActivityDelegate.onLoadComplete(location);
        } else {
            onLoadComplete(location);
        }
    }

    /**
     * Empty default, called only when no delegate is set.
     */
    public void onLoadComplete(PrivacyLocation location) {

    }

    /**
     * Called after noticeLocationComplete on one-shot success, so the map and the continuous path
     * have already seen the fix.
     */
    public void onOnceLocateComplete(@Nullable PrivacyLocation location) {

    }

    public boolean useContinueLocation() {
        return mIsUseContinueLocation;
    }

    @Override
    public void requestPermission(String permissionKey, String privacyBid) {
        PermissionGuard permissionGuard = Privacy.createPermissionGuard();
        if (permissionGuard == null) {
            return;
        }
        permissionGuard.requestPermission(this, permissionKey, privacyBid, mPermissionCallback);
    }

    @Override
    public void onRequestPrivacyPermissionsResult(String businessId, int permissionIssued) {
        super.onRequestPrivacyPermissionsResult(businessId, permissionIssued);
        if (permissionIssued > 0) {
            if (TextUtils.equals(businessId, "Locate.once")) {
                hasLocationPermission = true;
                enableMyLocation();
            }
        } else {
            MapStatistics.reportPermissionDenied(pageInfoKey, mCid);
        }
    }

    /**
     * With permission, only the field is set. Without it, a request is posted 500 ms later, and
     * only while the stored count is 0 or less. The runnable raises the count, so the prompt
     * appears once across launches: count 0 prompts and stores 1, and the next launch skips. If
     * onPause removes the runnable first, the count is not raised.
     */
    public void requestLocationPermission() {
        boolean hasCoarseLocationPermission = PermissionUtils.hasCoarsePermission(BaseMapActivity.this, getLocationPrivacyBusinessId());
        boolean hasFineLocationPermission = PermissionUtils.hasFinePermission(BaseMapActivity.this, getLocationPrivacyBusinessId());
        boolean hasLocationPermission = hasFineLocationPermission || hasCoarseLocationPermission;
        if (!hasLocationPermission) {

            if (!hasRequestPermission) {
                final int permissionRequestCount = PreferenceHelper.getInstance(getApplicationContext()).getPermissionRequestCount();
                if (permissionRequestCount <= 0) {
                    hasRequestPermission = true;
                    this.hasLocationPermission = false;
                    if (permissionRunnable == null) {
                        permissionRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PreferenceHelper.getInstance(getApplicationContext()).setPermissionRequestCount(permissionRequestCount + 1);
                                requestPermission("Locate.once", getLocationPrivacyBusinessId());
                            }
                        };
                        mHandler.postDelayed(permissionRunnable, 500);
                    }
                }
            }
        } else {
            this.hasLocationPermission = true;
        }
    }

    /**
     * On success the fix is dispatched like a loader fix and then the one-shot hook runs; on
     * timeout a toast is shown only when asked for.
     */
    public OnceLocateCallback mOnceLocateCallback = new OnceLocateCallback() {
        @Override
        public void onLoadSuccess(PrivacyLocation location) {
            noticeLocationComplete(location);
            onOnceLocateComplete(location);
        }

        @Override
        public void onLoadTimeout(boolean showToast) {
            if (showToast) {
                ToastUtils.showToast(BaseMapActivity.this,
                        mContext.getString(R.string.mapchannel_locate_failed_tips), true);
            }
        }
    };

    public abstract String getLocationPrivacyBusinessId();

    /**
     * Read in onPause to decide whether the centre and zoom go to preferences.
     */
    public abstract boolean shouldSaveMapState();

    /**
     * Set in initMapView just before mapView.onCreate and read by onMapLoaded to compute load
     * time.
     */
    public long startLoadTimeStamp = 0;

    /**
     * 隐私权限申请回调
     */
    public PermissionCallback mPermissionCallback = new PermissionCallback() {

        @Override
        public void onResult(String permissionKey, int permissionIssued) {
            onRequestPrivacyPermissionsResult(permissionKey, permissionIssued);
        }
    };

}
