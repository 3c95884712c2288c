package com.meituan.sankuai.map.unity.lib.utils;

/**
 * 驾车路线按路况着色：0 畅通、1 缓行、2 拥堵、3 严重拥堵，其余（-1）为无路况；未选中的路线为灰色
 */
public final class PolylineColorUtils {
    private static final int[] LINE = {0xFF1BB85B, 0xFFFFB600, 0xFFFF4D4D, 0xFFB31A1A};
    private static final int[] BORDER = {0xFF0E8F43, 0xFFCC9200, 0xFFCC3D3D, 0xFF801313};
    private static final int NO_TRAFFIC_LINE = 0xFF4797FF;
    private static final int NO_TRAFFIC_BORDER = 0xFF1464CC;
    private static final int UNSELECTED_LINE = 0xFFC0D3EB;
    private static final int UNSELECTED_BORDER = 0xFFA3B3C7;

    private PolylineColorUtils() {
    }

    public static int getLineColor(int level, boolean unselected) {
        if (unselected) {
            return UNSELECTED_LINE;
        }
        return level >= 0 && level < LINE.length ? LINE[level] : NO_TRAFFIC_LINE;
    }

    public static int getBorderColor(int level, boolean unselected) {
        if (unselected) {
            return UNSELECTED_BORDER;
        }
        return level >= 0 && level < BORDER.length ? BORDER[level] : NO_TRAFFIC_BORDER;
    }
}
