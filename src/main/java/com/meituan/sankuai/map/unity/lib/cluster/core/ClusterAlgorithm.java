package com.meituan.sankuai.map.unity.lib.cluster.core;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.Projection;

import java.util.ArrayList;
import java.util.List;

/**
 * 按屏幕距离聚合：依次看每一项，离某组第一项不到 clusterDistance 像素就并入该组，否则自成一组；
 * keepSingle 时只有一项的组仍以该项本身交出
 */
public class ClusterAlgorithm<T extends ClusterItem<T>> {
    public static int clusterDistance = 60;
    public final boolean keepSingle;

    public ClusterAlgorithm(boolean keepSingle) {
        this.keepSingle = keepSingle;
    }

    public List<ClusterItem<T>> cluster(List<T> items, Projection projection) {
        List<ClusterMarkerGroup<T>> groups = new ArrayList<>();
        List<Point> groupPoints = new ArrayList<>();
        for (T item : items) {
            Point point = projection.toScreenLocation(item.getPosition());
            ClusterMarkerGroup<T> joined = null;
            for (int i = 0; i < groups.size(); i++) {
                Point first = groupPoints.get(i);
                if (Math.hypot(point.x - first.x, point.y - first.y) < clusterDistance) {
                    joined = groups.get(i);
                    break;
                }
            }
            if (joined != null) {
                joined.items.add(item);
            } else {
                groups.add(new ClusterMarkerGroup<>(item));
                groupPoints.add(point);
            }
        }
        List<ClusterItem<T>> result = new ArrayList<>();
        for (ClusterMarkerGroup<T> group : groups) {
            result.add(keepSingle && group.items.size() == 1 ? group.getItem() : group);
        }
        return result;
    }
}
