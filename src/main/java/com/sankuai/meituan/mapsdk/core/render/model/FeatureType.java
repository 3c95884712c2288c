package com.sankuai.meituan.mapsdk.core.render.model;

/**
 * GeoJSON 要素的几何类型
 */
public enum FeatureType {
    Point, Line, Polygon, MultiPolygon
}
