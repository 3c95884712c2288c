package com.sankuai.meituan.mapsdk.maps.model;

import java.util.List;

/**
 * 地图上的一个多边形
 */
public class Polygon {
    public final PolygonOptions options;
    private final List<Polygon> owner;
    private boolean visible;

    public Polygon(PolygonOptions options, List<Polygon> owner) {
        this.options = options;
        this.owner = owner;
        this.visible = options.visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        owner.remove(this);
    }
}
