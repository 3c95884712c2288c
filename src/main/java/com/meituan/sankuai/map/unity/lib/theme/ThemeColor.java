package com.meituan.sankuai.map.unity.lib.theme;

import com.sankuai.youxuan.R;

/**
 * Colours of the map channel's two themes (0 the default, 1 blue).
 */
public class ThemeColor {
    private static final ThemeColor INSTANCE = new ThemeColor();

    public static ThemeColor getInstance() {
        return INSTANCE;
    }

    public Theme getTheme(int theme) {
        return new Theme(theme == 1 ? R.color.map_theme_blue : R.color.color_CC000000);
    }

    public static class Theme {
        private final int color;

        Theme(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }
}
