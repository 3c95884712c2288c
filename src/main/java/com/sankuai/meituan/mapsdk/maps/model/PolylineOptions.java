package com.sankuai.meituan.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线的配置：坐标、宽度、颜色（整条或分段）、描边、纹理、虚线、层级与沿线文字
 */
public class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();
    public float width;
    public int color;
    public List<Integer> colorValues;
    public float borderWidth;
    public int borderColor;
    public List<Integer> borderColors;
    public float zIndex;
    public boolean clickable;
    public float alpha = 1f;
    public boolean useTexture;
    public boolean dottedLine;
    public BitmapDescriptor customTexture;
    public Text text;

    public PolylineOptions addAll(List<LatLng> latLngs) {
        points.addAll(latLngs);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions colorValues(List<Integer> colors) {
        colorValues = colors;
        return this;
    }

    public PolylineOptions borderWidth(float width) {
        borderWidth = width;
        return this;
    }

    public PolylineOptions borderColor(int color) {
        borderColor = color;
        return this;
    }

    public PolylineOptions borderColors(List<Integer> colors) {
        borderColors = colors;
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

    public PolylineOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public PolylineOptions setUseTexture(boolean useTexture) {
        this.useTexture = useTexture;
        return this;
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        customTexture = texture;
        return this;
    }

    public PolylineOptions setText(Text text) {
        this.text = text;
        return this;
    }

    /** 文字的避让优先级 */
    public enum TextPriority {
        NORMAL, HIGH
    }

    /** 一段路上的文字：起止点序号与文字 */
    public static class SegmentText {
        public final int startIndex;
        public final int endIndex;
        public final String text;

        public SegmentText(int startIndex, int endIndex, String text) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.text = text;
        }
    }

    /** 沿线文字 */
    public static class Text {
        public final List<SegmentText> segments;
        public int color;
        public int strokeColor;
        public int size;
        public TextPriority priority = TextPriority.NORMAL;

        Text(List<SegmentText> segments) {
            this.segments = segments;
        }

        public static class Builder {
            private final Text text;

            public Builder(List<SegmentText> segments) {
                text = new Text(segments);
            }

            public Builder color(int color) {
                text.color = color;
                return this;
            }

            public Builder strokeColor(int color) {
                text.strokeColor = color;
                return this;
            }

            public Builder size(int size) {
                text.size = size;
                return this;
            }

            public Builder priority(TextPriority priority) {
                text.priority = priority;
                return this;
            }

            public Text build() {
                return text;
            }
        }
    }

    /** 单色线样式：颜色、描边与箭头纹理 */
    public PolylineOptions pattern(SingleColorPatten pattern) {
        color = pattern.color;
        borderColor = pattern.borderColor;
        borderWidth = pattern.borderWidth;
        customTexture = pattern.arrowTexture;
        return this;
    }

    public static class SingleColorPatten {
        int color;
        int borderColor;
        int borderWidth;
        BitmapDescriptor arrowTexture;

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
