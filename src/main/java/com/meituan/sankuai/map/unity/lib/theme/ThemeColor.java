package com.meituan.sankuai.map.unity.lib.theme;

import com.sankuai.youxuan.R;

/**
 * Colours and backgrounds of the map channel's two themes (0 the default, else blue).
 */
public class ThemeColor {
    private static final ThemeColor INSTANCE = new ThemeColor();

    public static ThemeColor getInstance() {
        return INSTANCE;
    }

    public Theme getTheme(int theme) {
        return theme == 0 ? new Theme(R.color.color_CC000000, R.drawable.poi_detail_tab_indicator_bg)
                : new Theme(R.color.map_theme_blue, R.drawable.poi_detail_tab_indicator_bg_blue);
    }

    /** 1 为主题色按钮上的文字色（白），其余为主题色 */
    public ColorItem getColorItem(int item) {
        return new ColorItem(item == 1 ? R.color.white : R.color.map_theme_blue);
    }

    public static class ColorItem {
        private final int colorRes;

        ColorItem(int colorRes) {
            this.colorRes = colorRes;
        }

        public int getColor(android.content.Context context) {
            return context.getResources().getColor(colorRes);
        }
    }

    public static class Theme {
        private final int color;
        private final int indicatorBackground;

        Theme(int color, int indicatorBackground) {
            this.color = color;
            this.indicatorBackground = indicatorBackground;
        }

        public int getColor() {
            return color;
        }

        public int getIndicatorBackground() {
            return indicatorBackground;
        }
    }
}
