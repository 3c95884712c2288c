package com.sankuai.meituan.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线的点、宽度、层级与样式
 */
public class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();
    public float width;
    public float zIndex;
    public boolean clickable;
    public SingleColorPatten pattern;

    public PolylineOptions addAll(List<LatLng> latLngs) {
        points.addAll(latLngs);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolylineOptions pattern(SingleColorPatten pattern) {
        this.pattern = pattern;
        return this;
    }

    /** 单色线：颜色、描边与箭头纹理 */
    public static class SingleColorPatten {
        public int color;
        public int borderColor;
        public int borderWidth;
        public BitmapDescriptor arrowTexture;

        public SingleColorPatten setColor(int color) {
            this.color = color;
            return this;
        }

        public SingleColorPatten setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public SingleColorPatten setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public SingleColorPatten setArrowTexture(BitmapDescriptor arrowTexture) {
            this.arrowTexture = arrowTexture;
            return this;
        }
    }
}
