package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * 相机变化：移到一点、移到一点并缩放、平移像素、框住一个范围（留出边距）
 */
public final class CameraUpdateFactory {
    private static final double TILE_SIZE = 256;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            public CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight) {
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            public CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight) {
                return new CameraPosition(target, zoom, current.tilt, current.bearing);
            }
        };
    }

    /** 平移 x、y 像素 */
    public static CameraUpdate scrollBy(final float x, final float y) {
        return new CameraUpdate() {
            @Override
            public CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight) {
                double degreesPerPixel = 360 / (TILE_SIZE * Math.pow(2, current.zoom));
                LatLng target = new LatLng(current.target.latitude - y * degreesPerPixel, current.target.longitude + x * degreesPerPixel);
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    /** 让范围落在视图除去边距后的区域内：中心为范围中心，缩放为能容下范围的最大级别 */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right, final int top, final int bottom) {
        return new CameraUpdate() {
            @Override
            public CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight) {
                double width = Math.max(1, viewWidth - left - right);
                double height = Math.max(1, viewHeight - top - bottom);
                double lngSpan = Math.max(1e-6, bounds.northeast.longitude - bounds.southwest.longitude);
                double latSpan = Math.max(1e-6, bounds.northeast.latitude - bounds.southwest.latitude);
                double zoomX = Math.log(width * 360 / (lngSpan * TILE_SIZE)) / Math.log(2);
                double zoomY = Math.log(height * 360 / (latSpan * TILE_SIZE)) / Math.log(2);
                float zoom = (float) Math.max(MTMap.MIN_ZOOM_LEVEL, Math.min(MTMap.MAX_ZOOM_LEVEL, Math.min(zoomX, zoomY)));
                return new CameraPosition(bounds.getCenter(), zoom, current.tilt, current.bearing);
            }
        };
    }
}
