package com.sankuai.meituan.mapsdk.mapcore.outline;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sankuai.meituan.mapsdk.core.render.model.FeatureType;

import java.util.List;

/**
 * GeoJSON 要素集合（区域轮廓），判断点是否落在其面要素内
 */
public class GeoJson {
    public String type;
    public List<Feature> features;

    public static class Feature {
        public Geometry geometry;
    }

    public static class Geometry {
        public String type;
        public JsonElement coordinates;
    }

    public boolean contains(double longitude, double latitude) {
        if (features == null) {
            return false;
        }
        for (Feature feature : features) {
            Geometry geometry = feature == null ? null : feature.geometry;
            if (geometry == null || geometry.coordinates == null || !geometry.coordinates.isJsonArray()) {
                continue;
            }
            JsonArray coordinates = geometry.coordinates.getAsJsonArray();
            FeatureType featureType = featureTypeOf(geometry.type);
            if (featureType == null) {
                continue;
            }
            switch (featureType) {
                case Polygon:
                    if (inPolygon(coordinates, longitude, latitude)) {
                        return true;
                    }
                    break;
                case MultiPolygon:
                    for (JsonElement polygon : coordinates) {
                        if (inPolygon(polygon.getAsJsonArray(), longitude, latitude)) {
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    private static FeatureType featureTypeOf(String type) {
        if (type == null) {
            return null;
        }
        try {
            return FeatureType.valueOf(type);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // 外环包含且不在任何内环（洞）中
    private static boolean inPolygon(JsonArray rings, double x, double y) {
        if (rings.size() == 0 || !inRing(rings.get(0).getAsJsonArray(), x, y)) {
            return false;
        }
        for (int i = 1; i < rings.size(); i++) {
            if (inRing(rings.get(i).getAsJsonArray(), x, y)) {
                return false;
            }
        }
        return true;
    }

    // 射线法
    private static boolean inRing(JsonArray ring, double x, double y) {
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            JsonArray a = ring.get(i).getAsJsonArray();
            JsonArray b = ring.get(j).getAsJsonArray();
            double xi = a.get(0).getAsDouble(), yi = a.get(1).getAsDouble();
            double xj = b.get(0).getAsDouble(), yj = b.get(1).getAsDouble();
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }
}
