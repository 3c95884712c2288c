package com.meituan.sankuai.map.unity.lib.collision;

import android.content.Context;
import android.graphics.Point;
import android.widget.TextView;

import android.graphics.Rect;
import android.view.View;

import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.Direction;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.SearchBounds;
import com.meituan.sankuai.map.unity.lib.overlay.MarkerOverlay;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.Projection;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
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
    public List<SearchBounds> searchBounds = new ArrayList<>();
    /** 气泡可以出现的屏幕范围：右上角与左下角 */
    public Point visibleRightTop;
    public Point visibleLeftBottom;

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

    public void setVisibleRegion(Point rightTop, Point leftBottom) {
        visibleRightTop = rightTop;
        visibleLeftBottom = leftBottom;
    }

    /**
     * 避让着放气泡：每个气泡依次试下、右、左、上四个方位，放在第一个不出可见范围、
     * 不压已放的气泡、路线标记和 searchBounds 的方位；四个方位都不行就不放
     */
    public void detect(List<CollisionItem> items) {
        release();
        Projection projection = map.getProjection();
        List<Rect> taken = new ArrayList<>();
        if (markers != null) {
            for (MarkerOverlay overlay : markers) {
                if (overlay != null && overlay.marker != null && overlay.marker.getPosition() != null) {
                    Point p = projection.toScreenLocation(overlay.marker.getPosition());
                    int left = p.x - (int) (overlay.width * overlay.anchorX);
                    int top = p.y - (int) (overlay.height * overlay.anchorY);
                    taken.add(new Rect(left, top, left + overlay.width, top + overlay.height));
                }
            }
        }
        if (searchBounds != null) {
            for (SearchBounds bounds : searchBounds) {
                Point a = projection.toScreenLocation(new LatLng(bounds.maxLat, bounds.minLng));
                Point b = projection.toScreenLocation(new LatLng(bounds.minLat, bounds.maxLng));
                taken.add(new Rect(a.x, a.y, b.x, b.y));
            }
        }
        Direction[] order = {Direction.BOTTOM, Direction.RIGHT, Direction.LEFT, Direction.TOP};
        for (CollisionItem item : items) {
            if (item.position == null) {
                continue;
            }
            TextView label = label(item);
            label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = label.getMeasuredWidth();
            int h = label.getMeasuredHeight();
            Point p = projection.toScreenLocation(item.position);
            for (Direction direction : order) {
                int left = direction == Direction.LEFT ? p.x - w : direction == Direction.RIGHT ? p.x : p.x - w / 2;
                int top = direction == Direction.TOP ? p.y - h : direction == Direction.BOTTOM ? p.y : p.y - h / 2;
                Rect rect = new Rect(left, top, left + w, top + h);
                if (!visible(rect) || intersects(rect, taken)) {
                    continue;
                }
                taken.add(rect);
                float anchorX = direction == Direction.LEFT ? 1f : direction == Direction.RIGHT ? 0f : 0.5f;
                float anchorY = direction == Direction.TOP ? 1f : direction == Direction.BOTTOM ? 0f : 0.5f;
                bubbles.add(map.addMarker(new MarkerOptions().position(item.position).anchor(anchorX, anchorY)
                        .zIndex(item.zIndex).icon(BitmapDescriptorFactory.fromView(label))));
                break;
            }
        }
    }

    private TextView label(CollisionItem item) {
        TextView label = new TextView(context);
        label.setText(item.desc == null || item.desc.isEmpty() ? item.name : item.name + "\n" + item.desc);
        label.setPadding(padding[0], padding[1], padding[2], padding[3]);
        return label;
    }

    private boolean visible(Rect rect) {
        if (visibleRightTop == null || visibleLeftBottom == null) {
            return true;
        }
        return rect.left >= visibleLeftBottom.x && rect.right <= visibleRightTop.x
                && rect.top >= visibleRightTop.y && rect.bottom <= visibleLeftBottom.y;
    }

    private static boolean intersects(Rect rect, List<Rect> taken) {
        for (Rect other : taken) {
            if (Rect.intersects(rect, other)) {
                return true;
            }
        }
        return false;
    }

    public void clear() {
        release();
    }
}
