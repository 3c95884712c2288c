package com.meituan.sankuai.map.unity.lib.cluster;

import android.content.Context;

import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterAlgorithm;
import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterItem;
import com.meituan.sankuai.map.unity.lib.cluster.render.ClusterMarkerRender;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一组点的聚合：加入点后按当前镜头聚合、画出（render 开启时），结果在 clusterItems，然后通知 finishListener；
 * 缩放级别变了再聚合一次
 */
public class ClusterManager<T extends ClusterItem<T>> {
    public final Context context;
    public final MTMap map;
    public final ClusterAlgorithm<T> algorithm;
    public final int clusterType;
    public ClusterMarkerRender<T> render;
    public boolean renderEnabled;
    public ClusterIconProvider<T> iconProvider;
    public ClusterFinishListener finishListener;
    public final List<T> items = new ArrayList<>();
    public final List<ClusterItem<T>> clusterItems = new ArrayList<>();
    /** 聚合成组的各项，按组的位置 */
    public final Map<ClusterItem<T>, List<T>> markerGroup = new HashMap<>();
    public boolean cameraIdleFinish;
    public float lastZoom = -1;

    public ClusterManager(Context context, MTMap map, ClusterAlgorithm<T> algorithm, int clusterType) {
        this.context = context;
        this.map = map;
        this.algorithm = algorithm;
        this.clusterType = clusterType;
        this.render = new ClusterMarkerRender<>(map);
    }

    public void setRenderEnabled(boolean renderEnabled) {
        this.renderEnabled = renderEnabled;
    }

    public void setClusterIconProvider(ClusterIconProvider<T> iconProvider) {
        this.iconProvider = iconProvider;
    }

    public void setCameraIdleFinish(boolean cameraIdleFinish) {
        this.cameraIdleFinish = cameraIdleFinish;
    }

    public void addItems(List<T> newItems) {
        items.addAll(newItems);
        cluster();
    }

    public void clearItems() {
        items.clear();
        clusterItems.clear();
        markerGroup.clear();
        if (render != null) {
            render.clear();
        }
    }

    public void onCameraChangeFinish(CameraPosition position) {
        if (position != null && position.zoom != lastZoom && !items.isEmpty()) {
            cluster();
        }
    }

    public void cluster() {
        if (map == null) {
            return;
        }
        lastZoom = map.getZoomLevel();
        List<ClusterItem<T>> result = algorithm.cluster(items, map.getProjection());
        clusterItems.clear();
        clusterItems.addAll(result);
        markerGroup.clear();
        for (ClusterItem<T> item : result) {
            if (item instanceof com.meituan.sankuai.map.unity.lib.cluster.core.ClusterMarkerGroup) {
                markerGroup.put(item, ((com.meituan.sankuai.map.unity.lib.cluster.core.ClusterMarkerGroup<T>) item).items);
            }
        }
        if (renderEnabled && render != null) {
            render.render(result, iconProvider);
        }
        if (finishListener != null) {
            finishListener.onClusterFinish();
        }
    }

    /** 聚合组的图标；同一组只取一次 */
    public abstract static class ClusterIconProvider<T> {
        public final Map<ClusterItem<T>, BitmapDescriptor> icons = new HashMap<>();

        public abstract BitmapDescriptor getIcon(ClusterItem<T> item);

        public BitmapDescriptor obtainIcon(ClusterItem<T> item) {
            BitmapDescriptor icon = icons.get(item);
            if (icon == null) {
                icon = getIcon(item);
                icons.put(item, icon);
            }
            return icon;
        }

        public void clear() {
            icons.clear();
        }
    }

    public interface ClusterFinishListener {
        void onClusterFinish();
    }

    public static class ClusterManagerBuilder<T extends ClusterItem<T>> {
        public final Context context;
        public final MapView mapView;
        public ClusterAlgorithm<T> algorithm = new ClusterAlgorithm<>(true);
        public int clusterType;

        public ClusterManagerBuilder(Context context, MapView mapView) {
            this.context = context;
            this.mapView = mapView;
        }

        public ClusterManagerBuilder<T> setAlgorithm(ClusterAlgorithm<T> algorithm) {
            this.algorithm = algorithm;
            return this;
        }

        public ClusterManagerBuilder<T> setClusterType(int clusterType) {
            this.clusterType = clusterType;
            return this;
        }

        public ClusterManager<T> build() {
            return new ClusterManager<>(context, mapView.getMap(), algorithm, clusterType);
        }
    }
}
