package com.meituan.sankuai.map.unity.lib.cluster.render;

import com.meituan.sankuai.map.unity.lib.cluster.ClusterManager;
import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterItem;
import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterMarkerGroup;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 把聚合结果画成地图标记：多项的组用图标提供者的聚合图标，单项用它自己的图标（没有则不画）；锚点 (x, y)
 */
public class ClusterMarkerRender<T extends ClusterItem<T>> {
    public float x = 0.5f;
    public float y = 1f;
    public final MTMap map;
    public final List<Marker> markers = new ArrayList<>();

    public ClusterMarkerRender(MTMap map) {
        this.map = map;
    }

    public void render(List<ClusterItem<T>> clusters, ClusterManager.ClusterIconProvider<T> iconProvider) {
        clear();
        for (ClusterItem<T> cluster : clusters) {
            BitmapDescriptor icon = null;
            if (cluster instanceof ClusterMarkerGroup && ((ClusterMarkerGroup) cluster).items.size() > 1) {
                icon = iconProvider == null ? null : iconProvider.obtainIcon(cluster);
            } else if (cluster.getItem() instanceof IconItem) {
                icon = ((IconItem) cluster.getItem()).getIcon();
            }
            if (icon != null && cluster.getPosition() != null) {
                markers.add(map.addMarker(new MarkerOptions().position(cluster.getPosition()).anchor(x, y).icon(icon)));
            }
        }
    }

    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** 自带标记图标的项 */
    public interface IconItem {
        BitmapDescriptor getIcon();
    }
}
