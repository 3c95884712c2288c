package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.core.MapImpl;
import com.sankuai.meituan.mapsdk.core.annotations.MarkerHandle;
import com.sankuai.meituan.mapsdk.maps.BaseMarker;
import com.sankuai.meituan.mapsdk.maps.MarkerSelectHelper;

/**
 * 地图上的点标记：位置、图标、旋转、层级与可点击，状态存于地图内核的 MarkerHandle
 */
public class Marker extends BaseMarker {
    public final MarkerHandle handle;
    private final MapImpl map;
    public float zIndex;
    public boolean clickable = true;
    private Object object;

    public Marker(MapImpl map, MarkerHandle handle, MarkerSelectHelper helper, MarkerOptions options) {
        super(helper, options);
        this.map = map;
        this.handle = handle;
        this.zIndex = options.zIndex;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public LatLng getPosition() {
        return handle.getPosition();
    }

    public void setPosition(LatLng position) {
        handle.setPosition(position);
    }

    public void setIcon(BitmapDescriptor icon) {
        handle.setIcon(icon);
    }

    public void setRotateAngle(float angle) {
        handle.setRotateAngle(angle);
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public void remove() {
        super.remove();
        map.removeMarker(handle);
    }
}
