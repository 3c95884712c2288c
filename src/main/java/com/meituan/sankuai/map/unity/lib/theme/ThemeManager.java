package com.meituan.sankuai.map.unity.lib.theme;

/**
 * The themes under the name the POI tabs use: the same store as {@link ThemeColor}.
 */
public class ThemeManager {

    public static ThemeColor getInstance() {
        return ThemeColor.getInstance();
    }
}
