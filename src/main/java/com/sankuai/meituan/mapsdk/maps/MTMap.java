package com.sankuai.meituan.mapsdk.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.sankuai.meituan.mapsdk.core.MapImpl;
import com.sankuai.meituan.mapsdk.core.MapViewImpl;
import com.sankuai.meituan.mapsdk.maps.interfaces.v;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;

/**
 * 地图的操作入口：相机、覆盖物、"我的位置"与监听，作用于地图内核（MapImpl）
 */
public class MTMap implements MapImpl.OnCameraChangeListener {
    public static final float MIN_ZOOM_LEVEL = 3f;
    public static final float MAX_ZOOM_LEVEL = 20f;

    /** 相机变化；无动画时变化即结束 */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /** 相机动画的结束或取消 */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** 点击了标记；返回 true 表示已处理 */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** 地图截图 */
    public interface OnMapScreenShotListener {
        void onMapScreenShot(android.graphics.Bitmap bitmap);

        void onMapScreenShot(android.graphics.Bitmap bitmap, int status);
    }

    public OnMarkerClickListener markerClickListener;
    public final MapImpl map;
    public final java.util.List<Polyline> polylines = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final java.util.List<com.sankuai.meituan.mapsdk.maps.model.Polygon> polygons = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final MapViewImpl view;
    private int centerX = -1;
    private int centerY = -1;
    private final UiSettings uiSettings = new UiSettings();
    private final MarkerSelectHelper selectHelper = new MarkerSelectHelper();
    private OnCameraChangeListener cameraChangeListener;
    public v locationSource;
    public MyLocationStyle myLocationStyle;
    public boolean myLocationEnabled;
    public Marker myLocationMarker;
    public boolean show3dBuilding = true;

    public MTMap(MapViewImpl view) {
        this.view = view;
        this.map = view.map;
        map.cameraChangeListener = this;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        view.onCameraChange(position);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }

    public CameraPosition getCameraPosition() {
        return map.getCameraPosition();
    }

    public LatLng getMapCenter() {
        return map.getCameraPosition().target;
    }

    public float getZoomLevel() {
        return map.getCameraPosition().zoom;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM_LEVEL;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM_LEVEL;
    }

    public void moveCamera(CameraUpdate update) {
        map.moveCamera(update.apply(map.getCameraPosition(), view.getWidth(), view.getHeight()));
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /** 地图内核不做动画：相机直接到位，随后回调结束 */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public com.sankuai.meituan.mapsdk.maps.model.Polygon addPolygon(com.sankuai.meituan.mapsdk.maps.model.PolygonOptions options) {
        com.sankuai.meituan.mapsdk.maps.model.Polygon polygon = new com.sankuai.meituan.mapsdk.maps.model.Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(map, map.addMarker(options), selectHelper, options);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** 地图内核在创建时已载入样式：下一轮消息时通知 */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    public void show3dBuilding(boolean show) {
        show3dBuilding = show;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /** 开启时激活定位来源，定位结果移动"我的位置"图标 */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(new v.b() {
                @Override
                public void onLocationChanged(Location location) {
                    showMyLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                }
            });
        } else {
            locationSource.deactivate();
            if (myLocationMarker != null) {
                myLocationMarker.remove();
                myLocationMarker = null;
            }
        }
    }

    public void setLocationSource(v source) {
        locationSource = source;
        if (myLocationEnabled) {
            setMyLocationEnabled(true);
        }
    }

    private void showMyLocation(LatLng position) {
        if (!myLocationEnabled) {
            return;
        }
        if (myLocationMarker == null) {
            MarkerOptions options = new MarkerOptions().position(position).anchor(0.5f, 0.5f);
            if (myLocationStyle != null) {
                options.icon(myLocationStyle.getMyLocationIcon());
            }
            myLocationMarker = addMarker(options);
        } else {
            myLocationMarker.setPosition(position);
        }
    }

    /** 是否显示实时路况 */
    public boolean trafficEnabled;

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setCameraCenterProportion(float x, float y) {
        setCameraCenterProportion((int) x, (int) y);
    }

    public void setCameraCenterProportion(int x, int y) {
        centerX = x;
        centerY = y;
    }

    /** 视图未布局时按屏幕大小换算（与页面取屏幕中心的做法一致） */
    public Projection getProjection() {
        int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        int x = centerX > 0 ? centerX : width / 2;
        int y = centerY > 0 ? centerY : height / 2;
        return new Projection(map.getCameraPosition(), x, y);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** 地图内核什么也不画：截图是地图视图大小的空白图 */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        listener.onMapScreenShot(android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888));
    }
}
