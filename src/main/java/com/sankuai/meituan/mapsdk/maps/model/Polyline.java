package com.sankuai.meituan.mapsdk.maps.model;

import java.util.List;

/**
 * 地图上的一条折线
 */
public class Polyline {
    private static int nextId;
    private final String id;
    public final PolylineOptions options;
    private final List<Polyline> owner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.id = "polyline_" + (nextId++);
        this.options = options;
        this.owner = owner;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void remove() {
        owner.remove(this);
    }
}
