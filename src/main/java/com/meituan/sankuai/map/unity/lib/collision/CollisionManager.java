package com.meituan.sankuai.map.unity.lib.collision;

import android.content.Context;
import android.graphics.Point;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.Direction;
import com.meituan.sankuai.map.unity.lib.overlay.MarkerOverlay;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * 气泡的避让：每个气泡（名称与说明）放在其点的首选方位，画成地图标记；release 时移除
 */
public class CollisionManager {
    private final Context context;
    private final MTMap map;
    public List<MarkerOverlay> markers;
    public List<Polyline> polylines;
    public int[] padding = new int[4];
    public List<Direction> directions = new ArrayList<>();
    public Direction defaultDirection = Direction.BOTTOM;
    public Point leftTop = new Point();
    public Point rightBottom = new Point();
    public final List<Marker> bubbles = new ArrayList<>();

    public CollisionManager(Context context, MTMap map) {
        this.context = context;
        this.map = map;
    }

    public void setPadding(Point leftTop, Point rightBottom) {
        this.leftTop = leftTop;
        this.rightBottom = rightBottom;
    }

    public void addItems(List<CollisionItem> items) {
        for (CollisionItem item : items) {
            if (item.position == null) {
                continue;
            }
            TextView label = new TextView(context);
            label.setText(item.name + "\n" + item.desc);
            label.setPadding(padding[0], padding[1], padding[2], padding[3]);
            float anchorY = defaultDirection == Direction.TOP ? 1f : defaultDirection == Direction.BOTTOM ? 0f : 0.5f;
            float anchorX = defaultDirection == Direction.LEFT ? 1f : defaultDirection == Direction.RIGHT ? 0f : 0.5f;
            bubbles.add(map.addMarker(new MarkerOptions().position(item.position).anchor(anchorX, anchorY).zIndex(item.zIndex)
                    .icon(BitmapDescriptorFactory.fromView(label))));
        }
    }

    public void release() {
        for (Marker bubble : bubbles) {
            bubble.remove();
        }
        bubbles.clear();
    }
}
